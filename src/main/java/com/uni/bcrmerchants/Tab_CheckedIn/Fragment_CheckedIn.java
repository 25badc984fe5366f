/*
 * Shows the merchant's current check-ins and opens history, give-points or redeem screens from a
 * tapped row. initComponents sets up the list with Adapter_CustCheckedin, then posts merch_id to
 * show_checkin through callAPI. The reply comes back to callSuccess or callError with the request
 * code. callSuccess rebuilds data from the "checkin" array and, on the UI thread, shows any
 * message and hands the list to the adapter. A row tap copies that row's fields into static
 * Constants fields for the next screen, then replaces main_content and adds the change to the back
 * stack.
 */
package com.uni.bcrmerchants.Tab_CheckedIn;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.uni.bcrmerchants.Model.Cust_Checkin;
import com.uni.bcrmerchants.R;
import com.uni.bcrmerchants.Tab_Scan.Fragment_Give_Points;
import com.uni.bcrmerchants.Tab_Scan.Fragment_Redeem_Rewards;
import com.uni.bcrmerchants.Utils.BasicFragment;
import com.uni.bcrmerchants.Utils.Constants;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class Fragment_CheckedIn extends BasicFragment {

    /**
     * Request code passed to callAPI and compared in callSuccess; this fragment makes only this
     * one request.
     */
    public static final int Code_CheckIn = 0;

    @BindView(R.id.r_data)
    RecyclerView lst_data;

    Adapter_CustCheckedin adapter;
    /**
     * This same list object goes to the adapter, so clearing or adding here changes what the
     * adapter holds. The adapter redraws only when refreshData is called.
     */
    List<Cust_Checkin> data = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_checkedin, container, false);
        // Must run before initComponents, which uses lst_data.
        ButterKnife.bind(this, v);

        initComponents(v);

        return v;
    }

    private void initComponents(View v) {
        RecyclerView.LayoutManager lmanager = new LinearLayoutManager(v.getContext());
        lst_data.setLayoutManager(lmanager);
        // Tells RecyclerView that changes to its content do not change its own size.
        lst_data.setHasFixedSize(true);
        adapter = new Adapter_CustCheckedin(v.getContext(), new Adapter_CustCheckedin.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int action) {
                Log.e("position, action: ", String.valueOf(position) + "," + String.valueOf(action));
                // position is the holder's last bound position and indexes data, the list the
                // adapter shows.
                Cust_Checkin item = data.get(position);

                // The Constants fields are shared static state, and Fragment_Customer_History
                // builds its header and request from them. They must be set before the transaction
                // below commits.
                Constants.fname = item.fname;
                Constants.lname = item.lname;
                Constants.date = item.date;
                Constants.points = item.points;
                Constants.descr = item.desc;
                Constants.profile_pic = item.profile_pic;
                Constants.User_id = item.user_id;

                FragmentTransaction fTransaction = getTransaction();
                Fragment frg = null;
                // Any code other than 1, 2 or 3 leaves frg null, and nothing is committed.
                switch (action) {
                    case 1:
                        frg = new Fragment_Customer_History();
                        break;
                    case 2:
                        frg = new Fragment_Give_Points();
                        break;
                    case 3:
                        frg = new Fragment_Redeem_Rewards();
                }

                if (frg != null) {
                    fTransaction.replace(R.id.main_content, frg);
                    // The back stack entry lets Back return to this list.
                    fTransaction.addToBackStack(null);
                    fTransaction.commit();
                }
            }
        });

        lst_data.setAdapter(adapter);

        RequestBody parameters = new FormBody.Builder().add("merch_id", Constants.MerchantId).build();
        // The reply arrives in callSuccess or callError, tagged with Code_CheckIn.
        callAPI("https://www.rewards-service.example/directory/api/merch/show_checkin.php", parameters, Code_CheckIn);
    }

    @Override
    public void callSuccess(JSONObject jData, int callCode) {
        super.callSuccess(jData, callCode);
        if (callCode == Code_CheckIn) {
            final String msg = jData.getString("msg");
            JSONArray arr = jData.getJSONArray("checkin");
            // Clearing first makes a repeated reply replace the rows instead of adding to them.
            data.clear();
            // Each object in "checkin" becomes one Cust_Checkin with every field kept as a string,
            // including ckn_id and amount, which the row does not show.
            for (int i = 0; i < arr.size(); i++) {
                JSONObject obj = arr.getJSONObject(i);

                String ckn_id = obj.getString("ckn_id");
                String user_id = obj.getString("user_id");
                String fname = obj.getString("fname");
                String lname = obj.getString("lname");
                String amount = obj.getString("amount");
                String desc = obj.getString("desc");
                String points = obj.getString("points");
                String date = obj.getString("date");
                String profile_pic = obj.getString("profile_pic");

                Cust_Checkin ccin = new Cust_Checkin();
                ccin.ckn_id = ckn_id;
                ccin.user_id = user_id;
                ccin.fname = fname;
                ccin.lname = lname;
                ccin.amount = amount;
                ccin.desc = desc;
                ccin.points = points;
                ccin.date = date;
                ccin.profile_pic = profile_pic;

                data.add(ccin);
            }

            // Toasts and adapter updates are posted to the main thread, whichever thread delivered
            // the reply.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (msg != null && !msg.isEmpty()) {
                        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
                    }

                    // An empty array does not call refreshData.
                    if (data.size() != 0) {
                        adapter.refreshData(data);
                    }
                }
            });
        }
    }

    @Override
    public void callError(JSONObject jData, int callCode) {
        super.callError(jData, callCode);
        // Reads "msg" whatever the callCode is, and shows it as a short toast only if it is
        // non-empty.
        final String msg = jData.getString("msg");
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (msg != null && !msg.isEmpty()) {
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
}
