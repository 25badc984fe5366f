/*
 * String-only holder for one history entry's amount, description, points and date, each empty by
 * default.
 */
package com.uni.bcrmerchants.Model;

public class CustomerHistory {
    public String amount = "";
    public String desc = "";
    public String points = "";
    public String date = "";
}
