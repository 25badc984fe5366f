/*
 * Shows one customer's header and transaction history, with buttons to give points, redeem or go
 * back. The header is filled from the static Constants fields that Fragment_CheckedIn set before
 * opening this screen. Constants.MerchantId and User_id also form the customer_history request.
 * The reply reaches callSuccess, which parses "checkinList" into CustomerHistory objects and, on
 * the UI thread, shows any message and passes the list to Adapter_Customer_History. The assign and
 * redeem handlers replace main_content and add to the back stack; back calls openPrevious.
 */
package com.uni.bcrmerchants.Tab_CheckedIn;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.uni.bcrmerchants.Model.CustomerHistory;
import com.uni.bcrmerchants.R;
import com.uni.bcrmerchants.Tab_Scan.Fragment_Give_Points;
import com.uni.bcrmerchants.Tab_Scan.Fragment_Redeem_Rewards;
import com.uni.bcrmerchants.Utils.BasicFragment;
import com.uni.bcrmerchants.Utils.Constants;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class Fragment_Customer_History extends BasicFragment {

    /**
     * Request code for this fragment's only request; compared in callSuccess.
     */
    public static final int Code_History = 0;
    @BindView(R.id.lbl_title)
    TextView lbl_title;
    @BindView(R.id.lbl_name)
    TextView lbl_name;
    @BindView(R.id.lbl_date)
    TextView lbl_date;
    @BindView(R.id.lbl_point)
    TextView lbl_point;
    @BindView(R.id.lbl_descr)
    TextView lbl_descr;
    @BindView(R.id.img_profile)
    ImageView img_profile;

    @BindView(R.id.r_data)
    RecyclerView lst_data;

    Adapter_Customer_History adapter;
    List<CustomerHistory> data = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_customer_history, container, false);
        // Must run before initComponents, which writes to the bound views.
        ButterKnife.bind(this, v);
        initComponents(v);
        return v;
    }

    private void initComponents(View v) {
        String title = "< CUSTOMER HISTORY";
        lbl_title.setText(Html.fromHtml(title));
        // These Constants values belong to the row last tapped in Fragment_CheckedIn.
        lbl_name.setText(Constants.fname + " " + Constants.lname);
        lbl_date.setText(Constants.date);
        lbl_point.setText(Constants.points);
        lbl_descr.setText(Constants.descr);

        // An empty profile_pic starts no load, so the image view keeps what the layout gives it.
        if (!Constants.profile_pic.isEmpty()) {
            Picasso.with(mContext).load(Constants.profile_pic).into(img_profile);
        }

        RecyclerView.LayoutManager lmanager = new LinearLayoutManager(v.getContext());
        lst_data.setLayoutManager(lmanager);
        lst_data.setHasFixedSize(true);
        // The adapter starts empty; loadData's reply fills it.
        adapter = new Adapter_Customer_History(v.getContext());
        lst_data.setAdapter(adapter);

        loadData();
    }

    private void loadData() {
        // Sends the keys merchant_id and user_id, both read from Constants.
        RequestBody parameters = new FormBody.Builder().add("merchant_id", Constants.MerchantId).add("user_id", Constants.User_id).build();
        callAPI("https://www.rewards-service.example/directory/api/merch/customer_history.php", parameters, Code_History);
    }

    @Override
    public void callSuccess(JSONObject jData, int callCode) {
        super.callSuccess(jData, callCode);

        if (callCode == Code_History) {

            final String msg = jData.getString("msg");
            String total = jData.getString("total");
            JSONArray arr = jData.getJSONArray("checkinList");
            // Clearing first makes a repeated reply replace the history instead of adding to it.
            data.clear();
            for (int i = 0; i < arr.size(); i++) {

                JSONObject obj = arr.getJSONObject(i);

                String amount = obj.getString("amount");
                // The JSON key "description" is stored in the model's desc field.
                String desc = obj.getString("description");
                String points = obj.getString("points");
                String date = obj.getString("date");

                CustomerHistory ch = new CustomerHistory();
                ch.amount = amount;
                ch.desc = desc;
                ch.points = points;
                ch.date = date;

                data.add(ch);
            }

            // Toasts and adapter updates are posted to the main thread, whichever thread delivered
            // the reply.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (msg != null && !msg.isEmpty()) {
                        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
                    }

                    // An empty list skips refreshData, so the adapter keeps any rows it already
                    // showed.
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
        // Shown for any callCode, as a short toast, only when non-empty.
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

    @OnClick(R.id.btn_assign)
    void onAssign() {

        FragmentTransaction fTransaction = getTransaction();
        Fragment frg = new Fragment_Give_Points();
        // Adding to the back stack lets Back return to this history screen.
        fTransaction.replace(R.id.main_content, frg);
        fTransaction.addToBackStack(null);
        fTransaction.commit();
    }

    @OnClick(R.id.btn_redeem)
    void onRedeem() {
        // Same navigation pattern as onAssign, opening the redeem screen.
        FragmentTransaction fTransaction = getTransaction();
        Fragment frg = new Fragment_Redeem_Rewards();
        fTransaction.replace(R.id.main_content, frg);
        fTransaction.addToBackStack(null);
        fTransaction.commit();
    }

    @OnClick(R.id.ll_back)
    void back() {
        this.openPrevious();
    }
}
