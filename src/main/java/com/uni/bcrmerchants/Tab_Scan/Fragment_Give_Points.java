/*
 * Lets a merchant give points to a scanned customer. On creation it requests the customer's info
 * and shows the name, points, date, description and photo; the assign button then sends the typed
 * points, amount and description. Both requests go through BasicFragment.callAPI with a request
 * code, and the reply arrives in callSuccess or callError with that same code, which decides how
 * the JSON is read. Customer data is kept in static Constants fields, and a successful give posts
 * a MessageEvent on the default EventBus.
 */
package com.uni.bcrmerchants.Tab_Scan;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.squareup.picasso.Picasso;
import com.uni.bcrmerchants.Model.MessageEvent;
import com.uni.bcrmerchants.R;
import com.uni.bcrmerchants.Utils.BasicFragment;
import com.uni.bcrmerchants.Utils.Constants;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class Fragment_Give_Points extends BasicFragment {
    /**
     * Request codes passed to callAPI and matched in callSuccess; they only need to differ from
     * each other within this fragment.
     */
    public static final int CodeUserInfo = 0;
    public static final int CodePullData = 1;

    @BindView(R.id.lbl_name) TextView lbl_name;
    @BindView(R.id.lbl_point) TextView lbl_point;
    @BindView(R.id.lbl_date) TextView lbl_date;
    @BindView(R.id.lbl_descr) TextView lbl_descr;
    @BindView(R.id.img_profile) ImageView img_profile;
    @BindView(R.id.txt_tprice) EditText txt_tprice;
    @BindView(R.id.txt_tpoints) EditText txt_tpoints;
    @BindView(R.id.txt_pdesc) EditText txt_pdesc;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_give_points, container, false);
        // Binding happens before the request is sent, so the label fields are set by the time its
        // reply updates them.
        ButterKnife.bind(this, view);
        initComponents();
        return view;
    }

    private void initComponents()
    {
        // The customer and merchant come from Constants, so those fields must already hold the
        // current values when this fragment is created.
        RequestBody parameters = new FormBody.Builder()
                .add("user_id", Constants.User_id)
                .add("merchant_id", Constants.MerchantId)
                .build();
        callAPI("https://www.loyalty-portal.example/directory/api/merch/user_info.php", parameters, CodeUserInfo);
    }

    @OnClick(R.id.btn_updateAssign)
    void updateAssign()
    {
        // The typed text is sent as it is, with no check here that the fields are numeric or
        // non-empty.
        String points = txt_tpoints.getText().toString();
        String amount = txt_tprice.getText().toString();
        String pdesc = txt_pdesc.getText().toString();
        // code and appid are also read from Constants, so they must be set by earlier screens.
        RequestBody parameters = new FormBody.Builder()
                .add("user_id", Constants.User_id)
                .add("merchant_id", Constants.MerchantId)
                .add("code", Constants.Code)
                .add("appid", Constants.UniqueId)
                .add("points", points)
                .add("amount", amount)
                .add("descr", pdesc)
                .build();
        callAPI("https://www.loyalty-portal.example/directory/api/merch/give_points.php", parameters, CodePullData);
    }

    @Override
    public void callSuccess(JSONObject jData, int callCode) {
        // The superclass handler runs first, then this fragment reacts according to which request
        // answered.
        super.callSuccess(jData, callCode);

        switch (callCode){
            case CodeUserInfo:{
                {
                    JSONArray arrObj = jData.getJSONArray("userList");
                    // Each entry overwrites the same Constants fields, so the last entry wins; an
                    // empty userList leaves the earlier values, which are still displayed below.
                    for(int i=0; i<arrObj.size(); i++){
                        JSONObject obj = arrObj.getJSONObject(i);
                        Log.e("ABCABC:    ", obj.toJSONString());
                        String user_id = obj.getString("user_id");
                        // The stored user id is replaced only by a non-empty one, so a reply
                        // without user_id keeps the id that was sent.
                        if(user_id!=null && !user_id.isEmpty()){
                            Constants.User_id = user_id;
                        }
                        Constants.fname = obj.getString("fname");
                        Constants.lname = obj.getString("lname");
                        Constants.date = obj.getString("date");
                        Constants.descr = obj.getString("descr");
                        Constants.profile_pic = obj.getString("profile_pic");
                        Constants.points = obj.getString("points");
                    }
                    String code = jData.getString("code");
                    // The labels are changed inside runOnUiThread, so they are always touched on
                    // the main thread whichever thread delivers the reply.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Two missing name parts show as "null null", because string
                            // concatenation turns a null String into "null".
                            lbl_name.setText(Constants.fname + " " + Constants.lname);
                            lbl_date.setText(Constants.date);
                            lbl_point.setText(Constants.points);
                            lbl_descr.setText(Constants.descr);
                            // The photo is loaded only when a URL is present, so an empty
                            // profile_pic leaves the ImageView as it was.
                            if(!Constants.profile_pic.isEmpty()){
                                Picasso.with(mContext).load(Constants.profile_pic).into(img_profile);
                            }
                        }
                    });
                }
            }
            break;
            case CodePullData:{
                String points = jData.getString("points");
                String msg = jData.getString("msg");
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(msg!=null && !msg.isEmpty()){
                            Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
                        }
                        // The event is posted even when msg is empty, so subscribers are notified
                        // after every successful give.
                        EventBus.getDefault().post(new MessageEvent());
                    }
                });
            }
            break;
        }
    }

    @Override
    public void callError(JSONObject jData, int callCode) {
        super.callError(jData, callCode);
        // The error message is read on the calling thread; only the toast is posted to the UI
        // thread, and it is skipped when msg is empty.
        final String msg = jData.getString("msg");
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(msg!=null && !msg.isEmpty()){
                    Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
                }
            }
        });
    }
}
