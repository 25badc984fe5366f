/*
 * String-only holder for one customer check-in: ids, name, amount, description, points, date and
 * profile picture, each empty by default.
 */
package com.uni.bcrmerchants.Model;

public class Cust_Checkin {
    public String ckn_id = "";
    public String user_id = "";
    public String fname = "";
    public String lname = "";
    public String amount = "";
    public String desc = "";
    public String points = "";
    public String date = "";
    public String profile_pic = "";
}
