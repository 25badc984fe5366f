/*
 * Routes the merchant's main screen between tab fragments and QR scan results, swapping one
 * fragment at a time into main_content. Tab taps and EventBus messages both end in
 * replaceFragment. When QRActivity returns with a scan, onResume reads the shared Constants flags
 * to open the matching action screen. For a customer check-in it sends a request instead, and
 * callSuccess shows the checked-in view once the answer arrives. A tab's screen clears the back
 * stack and is not added to it; every other swap is, so Back steps through the screens opened
 * from the tab, then leaves the app.
 */
package com.uni.bcrmerchants;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.uni.bcrmerchants.Model.MessageEvent;
import com.uni.bcrmerchants.Model.MessageEvent1;
import com.uni.bcrmerchants.Tab_Certificates.Fragment_Certificates;
import com.uni.bcrmerchants.Tab_CheckedIn.Fragment_CheckedIn;
import com.uni.bcrmerchants.Tab_Scan.Fragment_Give_Points;
import com.uni.bcrmerchants.Tab_Scan.Fragment_Redeem_Certificates;
import com.uni.bcrmerchants.Tab_Scan.Fragment_Redeem_Rewards;
import com.uni.bcrmerchants.Tab_Scan.Fragment_Scan;
import com.uni.bcrmerchants.Utils.BasicActivity;
import com.uni.bcrmerchants.Utils.Constants;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BasicActivity {
    /**
     * Request code passed to callAPI and checked in callSuccess and callError to pick out check-in
     * responses. It differs from RegisterActivity's code 0.
     */
    public static final int Code_CustCheckin = 1;

    @BindView(R.id.tabBar)
    TabLayout tabBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        initComponents();
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Switches to the second tab. The tab listener then swaps in Fragment_CheckedIn, so
        // posting this event refreshes the checked-in list.
        tabBar.getTabAt(1).select();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent1 event1) {
        // Switches back to the first tab, which reloads Fragment_Scan through the tab listener.
        tabBar.getTabAt(0).select();
    }

    @Override
    protected void onResume(){
        super.onResume();

        if (Constants.QCodeRead) {
            // The flag is cleared before it is acted on, so a later resume without a new scan does
            // nothing.
            Constants.QCodeRead = false;

            Fragment fragment = null;
            // SelectedIndex picks the action: 1 give points, 2 redeem rewards, 3 check-in request,
            // 4 redeem certificates. Any other value leaves fragment null.
            switch(Constants.SelectedIndex) {
                case 1: {
                    fragment = new Fragment_Give_Points();
                    break;
                }
                case 2: {
                    fragment = new Fragment_Redeem_Rewards();
                    break;
                }
                case 3: {
                    // No fragment is made here, so the null check below returns. The checked-in
                    // view appears later, from callSuccess.
                    callCustCheckinAPI();
                    break;
                }
                case 4: {
                    fragment = new Fragment_Redeem_Certificates();
                    break;
                }
            }
            if(fragment == null)
                return;
            FragmentManager fmanager = getSupportFragmentManager();
            FragmentTransaction ftransaction = fmanager.beginTransaction();
            ftransaction.replace(R.id.main_content, fragment);
            ftransaction.addToBackStack(null);
            ftransaction.commit();
        }
    }

    private void callCustCheckinAPI() {
        // User_id is the part QRActivity took from the scanned text before the first '&'.
        RequestBody parameters = new FormBody.Builder()
                .add("merchant_id", Constants.MerchantId)
                .add("user_id", Constants.User_id)
                .build();
        callAPI("https://www.merchant-portal.example/directory/api/merch/cust_checkin.php", parameters, Code_CustCheckin);
    }

    @Override
    public void callSuccess(final JSONObject jData, final int callCode) {
        super.callSuccess(jData, callCode);

        if (callCode == Code_CustCheckin) {
            final String msg = jData.getString("msg");

            // Fragment transactions and toasts run on the main thread, so this callback posts its
            // work there whichever thread delivers the response.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The toast is skipped when the response has no msg or an empty one, but the
                    // checked-in view is shown either way.
                    if (msg != null && !msg.isEmpty()) {
                        Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                    // show checkedin view
                    Fragment fragment = new Fragment_CheckedIn();
                    FragmentManager fmanager = getSupportFragmentManager();
                    FragmentTransaction ftransaction = fmanager.beginTransaction();
                    ftransaction.replace(R.id.main_content, fragment);
                    ftransaction.addToBackStack(null);
                    ftransaction.commit();
                }
            });
        }
    }

    @Override
    public void callError(JSONObject jData, final int callCode) {
        super.callError(jData, callCode);

        if (callCode == Code_CustCheckin) {
            // On error only the server message is shown. The screen stays as it was.
            final String msg = jData.getString("msg");

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (msg != null && !msg.isEmpty()) {
                        Toast.makeText(getBaseContext(), msg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    private void initComponents() {
        // Both selecting and reselecting a tab build a new fragment, so tapping the current tab
        // reloads it.
        tabBar.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                replaceFragment(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                replaceFragment(tab.getPosition());
            }
        });

        // This runs after the listener is attached, so the first screen is loaded through the
        // listener whether tab 0 was already selected or not.
        tabBar.getTabAt(0).select();
    }

    private void replaceFragment(int position) {
        Fragment fragment = null;
        // Positions map to Scan (0), CheckedIn (1) and Certificates (2). An unknown position
        // changes nothing.
        switch(position) {
            case 0: {
                fragment = new Fragment_Scan();
                break;
            }
            case 1: {
                fragment = new Fragment_CheckedIn();
                break;
            }
            case 2: {
                fragment = new Fragment_Certificates();
                break;
            }
        }
        if(fragment == null)
            return;
        FragmentManager fmanager = getSupportFragmentManager();
        fmanager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction ftransaction = fmanager.beginTransaction();
        ftransaction.replace(R.id.main_content, fragment);
        ftransaction.commit();
    }
}
