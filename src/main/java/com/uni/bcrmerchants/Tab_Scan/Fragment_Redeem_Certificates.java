/*
 * Redeems value from a customer's certificate. On creation it shows $0.00 and requests the
 * certificates for the current merchant and code; the reply stores the pass and status in
 * Constants and shows the available amount and the pass. charge sends the typed amount and note
 * together with that stored pass, but only while the stored status is "1". A successful redeem
 * shows the remaining amount and posts a MessageEvent1 on the default EventBus.
 */
package com.uni.bcrmerchants.Tab_Scan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.uni.bcrmerchants.Model.MessageEvent1;
import com.uni.bcrmerchants.R;
import com.uni.bcrmerchants.Utils.BasicFragment;
import com.uni.bcrmerchants.Utils.Constants;

import okhttp3.FormBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class Fragment_Redeem_Certificates extends BasicFragment {

    /**
     * Request codes that route each reply to its branch in callSuccess.
     */
    public static final int Code_GetCerts = 0;
    public static final int Code_RedeemCert = 1;

    @BindView(R.id.lbl_available_amount) TextView lbl_available_amount;
    @BindView(R.id.txt_amount) EditText txt_amount;
    @BindView(R.id.txt_tnote) EditText txt_tnote;
    @BindView(R.id.lbl_pass) TextView lbl_pass;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate(R.layout.fragment_redeem_certificate, container, false);
        ButterKnife.bind(this, v);
        initComponents();
        return v;
    }

    private void initComponents()
    {
        // This placeholder stays until the certificate reply arrives, and stays for good if the
        // request fails.
        lbl_available_amount.setText("$0.00");

        RequestBody parameters = new FormBody.Builder()
                .add("merchant", Constants.MerchantId)
                .add("code", Constants.Code)
                .build();
        callAPI("https://www.loyalty-portal.example/directory/api/merch/getcert.php", parameters, Code_GetCerts);
    }

    @OnClick(R.id.btn_charge)
    void charge(){
        // The status comes from the latest certificate reply, or from an earlier value in
        // Constants. For example, with status "0" the tap does nothing and no message appears.
        if(!Constants.status.equals("1")){
            return;
        }
        // The amount text is sent as typed, with no local check of its format or its size against
        // the available amount.
        String amount = txt_amount.getText().toString();
        String tnote  = txt_tnote.getText().toString();
        RequestBody parameters = new FormBody.Builder()
                .add("merchant_id", Constants.MerchantId)
                .add("code", Constants.Code)
                .add("amount", amount)
                .add("pass", Constants.pass)
                .add("notes", tnote)
                .add("appid", Constants.UniqueId)
                .build();
        callAPI("https://www.loyalty-portal.example/directory/api/merch/redeem_cert.php", parameters, Code_RedeemCert);
    }

    @Override
    public void callSuccess(JSONObject jData, int callCode) {
        super.callSuccess(jData, callCode);
        String msg="";
        JSONArray arr;
        String pass = "";
        String curr_amt="";
        String status="";

        switch (callCode){
            case Code_GetCerts:
                msg = jData.getString("msg");

                arr = jData.getJSONArray("certList");
                // Each entry overwrites pass, status and curr_amt, so the last certificate wins.
                // With an empty list, curr_amt stays "" and the label reads just "$".
                for(int i=0;i<arr.size();i++){
                    JSONObject obj = arr.getJSONObject(i);

                    String user_id = obj.getString("user_id");
                    pass = obj.getString("pass");
                    String orig_amt = obj.getString("orig_amt");
                    status = obj.getString("status");
                    curr_amt = obj.getString("curr_amt");
                    String type = obj.getString("type");

                    Constants.pass = pass;
                    Constants.status = status;
                }
                // Copied into a local that is never reassigned, so the Runnable can capture it.
                String finalCurr_amt = curr_amt;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        lbl_available_amount.setText("$" + finalCurr_amt);
                        // This reads Constants.pass, so with an empty certList it shows whatever
                        // pass was stored before.
                        lbl_pass.setText("PASS: " + Constants.pass);
                    }
                });
                break;
            case Code_RedeemCert:
                final String mg = jData.getString("msg");
                // The server's remaining amount replaces the label; for example, "15.00" shows as
                // "$15.00".
                final String remain_amt = jData.getString("curr_amt");

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        lbl_available_amount.setText("$" + remain_amt);
                        if(mg!=null && !mg.isEmpty()){
                            Toast.makeText(getContext(), mg, Toast.LENGTH_LONG).show();
                        }
                        // Posted after every successful redeem, even without a message, so
                        // listeners can refresh.
                        EventBus.getDefault().post(new MessageEvent1());
                    }
                });
                break;
        }
    }

    @Override
    public void callError(JSONObject jData, int callCode) {
        super.callError(jData, callCode);
        // Error replies for either request show a short toast, but only when msg is non-empty.
        final String msg = jData.getString("msg");
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(msg!=null && !msg.isEmpty()){
                    Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
