/*
 * Shows one customer's profile and this merchant's rewards for them, and redeems a claimable
 * reward when the merchant taps it. Creating the view binds the widgets, sets up the list, and
 * sends two form-encoded requests through callAPI, each tagged with a request code. Replies come
 * back through callSuccess or callError with that code, and every screen update is posted with
 * runOnUiThread. The user and merchant ids sent with each request are read from static Constants
 * fields, and the user-info reply writes the profile fields back into Constants before the labels
 * read them. A redemption reply posts a MessageEvent on the default EventBus.
 */
package com.uni.bcrmerchants.Tab_Scan;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.uni.bcrmerchants.Model.Merchant_Reward;
import com.uni.bcrmerchants.Model.MessageEvent;
import com.uni.bcrmerchants.R;
import com.uni.bcrmerchants.Utils.BasicFragment;
import com.uni.bcrmerchants.Utils.Constants;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class Fragment_Redeem_Rewards extends BasicFragment {

    /**
     * Request codes passed to callAPI and switched on in callSuccess to tell replies apart, so the
     * three values must stay distinct.
     */
    public final static int CodeUserInfo = 0;
    public final static int CodePullData = 1;
    public final static int Code_RedeemPoints = 2;

    @BindView(R.id.lbl_name)
    TextView lbl_name;
    @BindView(R.id.lbl_point)
    TextView lbl_point;
    @BindView(R.id.lbl_date)
    TextView lbl_date;
    @BindView(R.id.lbl_descr)
    TextView lbl_descr;
    @BindView(R.id.img_profile)
    ImageView img_profile;
    @BindView(R.id.lst_data)
    RecyclerView lst_data;

    /**
     * Backing list for the adapter, indexed by the clicked position and rebuilt by each
     * CodePullData reply.
     */
    List<Merchant_Reward> data = new ArrayList<>();
    Adapter_Redeem_Rewards adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_redeem_rewards, container, false);
        // Binding must come before initComponents, which reads lst_data and would otherwise find
        // it null.
        ButterKnife.bind(this, v);
        initComponents(v);
        return v;
    }

    private void initComponents(View v) {

        RecyclerView.LayoutManager lmanager = new LinearLayoutManager(v.getContext());
        lst_data.setLayoutManager(lmanager);
        // Fixed size means the RecyclerView's own bounds do not depend on how many rewards it
        // holds.
        lst_data.setHasFixedSize(true);
        adapter = new Adapter_Redeem_Rewards(v.getContext(), new Adapter_Redeem_Rewards.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes data directly, so this relies on the adapter showing the
                // rows in the order of data, which refreshData is given.
                Merchant_Reward item = data.get(position);
                // only claimable rewards are redeemed
                if (item.claim.equals("1")) {
                    // The reward's cap goes out as the points value and its code as the claim
                    // code, and the app, user and merchant ids come from Constants.
                    RequestBody parameters = new FormBody.Builder()
                            .add("app_id", Constants.UniqueId)
                            .add("reward_id", item.id)
                            .add("points", item.cap)
                            .add("user_id", Constants.User_id)
                            .add("merchant_id", Constants.MerchantId)
                            .add("claim_code", item.code)
                            .build();
                    // The reply is handled under Code_RedeemPoints in callSuccess.
                    callAPI("https://www.merchant-portal.example/directory/api/merch/redeem_points.php", parameters, Code_RedeemPoints);
                }
            }
        });
        lst_data.setAdapter(adapter);
        // Both requests go out back to back with the same Constants.User_id, and each reply is
        // handled under its own code.
        loadCustomerInfo();
        loadRewards();
    }

    private void loadCustomerInfo() {
        // Asks for the profile of the current user at the current merchant, and the reply is read
        // as CodeUserInfo.
        RequestBody parameters = new FormBody.Builder()
                .add("user_id", Constants.User_id)
                .add("merchant_id", Constants.MerchantId)
                .build();
        callAPI("https://www.merchant-portal.example/directory/api/merch/user_info.php", parameters, CodeUserInfo);
    }

    private void loadRewards() {
        // Asks for the rewards this user holds at the current merchant, and the reply is read as
        // CodePullData.
        RequestBody parameters = new FormBody.Builder()
                .add("user_id", Constants.User_id)
                .add("merchant_id", Constants.MerchantId)
                .build();
        callAPI("https://www.merchant-portal.example/directory/api/merch/merchant_rewards.php", parameters, CodePullData);
    }

    @Override
    public void callSuccess(JSONObject jData, int callCode) {
        super.callSuccess(jData, callCode);
        switch (callCode) {
            case CodeUserInfo: {
                // Each entry of userList overwrites the same Constants fields, so with several
                // entries the last one wins; an empty or absent user_id keeps the previous
                // Constants.User_id.
                JSONArray arrObj = jData.getJSONArray("userList");
                for (int i = 0; i < arrObj.size(); i++) {
                    JSONObject obj = arrObj.getJSONObject(i);
                    Log.e("ABCABC:    ", obj.toJSONString());
                    String user_id = obj.getString("user_id");
                    if (user_id != null && !user_id.isEmpty()) {
                        Constants.User_id = user_id;
                    }
                    Constants.fname = obj.getString("fname");
                    Constants.lname = obj.getString("lname");
                    Constants.date = obj.getString("date");
                    Constants.descr = obj.getString("descr");
                    Constants.profile_pic = obj.getString("profile_pic");
                    Constants.points = obj.getString("points");
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The name label joins first and last name with one space, e.g. "Ann" and
                        // "Lee" give "Ann Lee".
                        lbl_name.setText(Constants.fname + " " + Constants.lname);
                        lbl_date.setText(Constants.date);
                        lbl_point.setText(Constants.points);
                        lbl_descr.setText(Constants.descr);
                        // Picasso is called only for a non-empty picture URL, so an empty one
                        // leaves the image view as it was.
                        if (!Constants.profile_pic.isEmpty()) {
                            Picasso.with(mContext).load(Constants.profile_pic).into(img_profile);
                        }
                    }
                });

            }
            break;
            case CodePullData: {
                // The msg field is optional and is shown as a toast only when non-empty.
                final String msg = jData.getString("msg");
                JSONArray usrObj = jData.getJSONArray("userList");
                // Clearing first keeps repeated pulls from adding the same rewards twice.
                data.clear();
                // Rewards from every userList entry are flattened into one list in order; two
                // entries holding 2 and 3 rewards give 5 rows.
                for (int i = 0; i < usrObj.size(); i++) {
                    JSONObject obj = usrObj.getJSONObject(i);
                    String user_id = obj.getString("user_id");
                    if (user_id != null && !user_id.isEmpty()) {
                        Constants.User_id = user_id;
                    }
                    JSONArray rArr = obj.getJSONArray("rewards");
                    for (int j = 0; j < rArr.size(); j++) {
                        JSONObject reward = rArr.getJSONObject(j);
                        String id = reward.getString("id");
                        String title = reward.getString("title");
                        String cap = reward.getString("cap");
                        String details = reward.getString("details");
                        String claim = reward.getString("claim");
                        String cCode = reward.getString("code");
                        Merchant_Reward mr = new Merchant_Reward();
                        mr.id = id;
                        mr.title = title;
                        mr.cap = cap;
                        mr.details = details;
                        mr.claim = claim;
                        mr.code = cCode;
                        data.add(mr);
                    }
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (msg != null && !msg.isEmpty()) {
                            Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
                        }
                        // refreshData is called only when at least one reward was parsed.
                        if (data.size() != 0) {
                            adapter.refreshData(data);
                        }
                    }
                });
            }
            break;
            case Code_RedeemPoints: {
                final String msg = jData.getString("msg");
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (msg != null && !msg.isEmpty()) {
                            Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
                        }
                        // Posts an empty MessageEvent after the toast, whether or not a message
                        // came back, so subscribers can react to the redemption.
                        EventBus.getDefault().post(new MessageEvent());
                    }
                });
            }
            break;
        }
    }

    @Override
    public void callError(JSONObject jData, int callCode) {
        // Errors from all three request codes are handled alike: only the reply's msg is shown, as
        // a toast.
        super.callError(jData, callCode);
        final String msg = jData.getString("msg");
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (msg != null && !msg.isEmpty()) {
                    Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
