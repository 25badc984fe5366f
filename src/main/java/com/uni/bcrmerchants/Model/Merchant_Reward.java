/*
 * String-only holder for one reward's id, title, cap, details, claim and code, each empty by
 * default.
 */
package com.uni.bcrmerchants.Model;

public class Merchant_Reward {
    public String id = "";
    public String title = "";
    public String cap = "";
    public String details = "";
    public String claim = "";
    public String code = "";

}
