/*
 * Holds app-wide static state: the merchant's id, key, nickname and related values, a shared card
 * list, flags and a selected index used across screens, key names matching those fields, and the
 * server endpoint addresses. Every field except the endpoint strings is non-final, so any class
 * can read or overwrite it. Values live only as long as the process, because nothing here saves
 * them.
 */
package com.uni.bcrmerchants.Utils;

import com.uni.bcrmerchants.Model.Card;

import java.util.ArrayList;

/*
 Constants
 Defines common constants and global variables
 */

public class Constants {
    public static String AppName = "BCRMerchants";
    /**
     * Mutable, and empty until some other code assigns them.
     */
    public static String MerchantId = "";
    public static String MerchantKey = "";
    public static String NickName = "";
    public static String UniqueId= "";
    public static String Code = "";
    public static String User_id = "";
    public static Boolean Authentication = false;
    /**
     * One list for the whole process; a change made by any screen is seen by all.
     */
    public static ArrayList<Card> cardList = new ArrayList<>();

    /**
     * Each key's text matches the name of the field above it, so each value can be stored and
     * looked up under its own name.
     */
    public static String kMerchantId = "MerchantId";
    public static String kMerchantKey = "MerchantKey";
    public static String kNickName = "NickName";
    public static String kUniqueId = "UniqueId";
    public static String kCode = "Code";

    /**
     * Shared across screens; they start at false and -1 and keep whatever value was last written.
     */
    public static Boolean QCodeRead = false;
    public static Integer SelectedIndex = -1;


    /**
     * Fixed endpoint addresses under one server directory; callAPI passes them to HttpUrl.parse,
     * which needs absolute addresses.
     */
    public static class APIs {
        public static final String registration = "https://www.loyalty-service.example/directory/api/merch/merch_reg.php";
        public static final String merchantRewards = "https://www.loyalty-service.example/directory/api/merch/merchant_rewards.php";
        public static final String cust_checkin = "https://www.loyalty-service.example/directory/api/merch/cust_checkin.php";
        public static final String getCustomerInfo = "https://www.loyalty-service.example/directory/api/merch/user_info.php";
        public static final String getCerts = "https://www.loyalty-service.example/directory/api/merch/getcert.php";
        public static final String showCheckIn = "https://www.loyalty-service.example/directory/api/merch/show_checkin.php";
        public static final String createCerts = "https://www.loyalty-service.example/directory/api/merch/create_certs.php";
        public static final String finalizeCert = "https://www.loyalty-service.example/directory/api/merch/finalize_cert.php";
        public static final String redeemCerts = "https://www.loyalty-service.example/directory/api/merch/redeem_cert.php";
        public static final String redeem_points = "https://www.loyalty-service.example/directory/api/merch/redeem_points.php";
        public static final String customerHistory = "https://www.loyalty-service.example/directory/api/merch/customer_history.php";
        public static final String givePoints = "https://www.loyalty-service.example/directory/api/merch/give_points.php";
    }

    /**
     * Customer profile values, all kept as strings, including points, so numbers must be parsed
     * before any arithmetic.
     */
    public static String fname = "";
    public static String lname = "";
    public static String date = "";
    public static String descr = "";
    public static String profile_pic = "";
    public static String points = "";
    public static String pass = "" ;
    public static String status = "";


}
