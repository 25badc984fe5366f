/*
 * Registers this device for a merchant. It sends the merchant id, key, nickname and a newly
 * generated unique id, then opens the home screen. The id and key can be typed in or filled from a
 * QR scan: qr sets Authentication and opens QRActivity, which writes them to Constants, and
 * onResume copies them back into the fields. Values reach Constants before the request, but are
 * only written to Paper storage after a successful response, where SplashActivity reads them on
 * the next launch.
 */
package com.uni.bcrmerchants;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.uni.bcrmerchants.Utils.BasicActivity;
import com.uni.bcrmerchants.Utils.Constants;

import io.paperdb.Paper;

import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.RequestBody;

public class RegisterActivity extends BasicActivity {
    public static final int Code_RegDev = 0;
    @BindView(R.id.txt_id)
    EditText txt_id;
    @BindView(R.id.txt_key)
    EditText txt_key;
    @BindView(R.id.txt_nickname)
    EditText txt_nickname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);

        initComponents();
    }

    private void initComponents() {

    }

    @Override
    protected void onResume(){
        super.onResume();
        // onResume runs again when QRActivity closes, which is how scanned id and key appear in
        // the fields. This also overwrites anything typed earlier.
        txt_id.setText(Constants.MerchantId);
        txt_key.setText(Constants.MerchantKey);
    }
    @OnClick(R.id.btn_qr)
    void qr(){
        Constants.Authentication = true;
        Intent intent = new Intent(this, QRActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.txt_register)
    void register() {
        hideSoftKey();

        String id = txt_id.getText().toString();
        String key = txt_key.getText().toString();
        String nickName = txt_nickname.getText().toString();
        // A new random id is made on every attempt. A failed attempt still leaves it in Constants,
        // but it is only stored after success.
        String appID = UUID.randomUUID().toString();
        Constants.MerchantId = id;
        Constants.MerchantKey = key;
        Constants.UniqueId = appID;
        Constants.NickName = nickName;
        RequestBody parameters = new FormBody.Builder()
                .add("merchant_id", id)
                .add("merchant_key", key)
                .add("unique_id", appID)
                .add("nick", nickName)
                .build();
        callAPI("https://www.merchant-portal.example/directory/api/merch/merch_reg.php", parameters, Code_RegDev);
    }

    @Override
    public void callSuccess(final JSONObject jData, final int callCode) {
        super.callSuccess(jData, callCode);

        if (callCode == Code_RegDev) {
            // The code comes from the merchantList object in the response and is kept for later
            // screens.
            String code = jData.getJSONObject("merchantList").getString("code");
            Constants.Code = code;
            // Storing the values here is what lets SplashActivity skip registration on the next
            // launch.
            Paper.book().write(Constants.kMerchantId, Constants.MerchantId);
            Paper.book().write(Constants.kMerchantKey, Constants.MerchantKey);
            Paper.book().write(Constants.kUniqueId, Constants.UniqueId);
            Paper.book().write(Constants.kNickName, Constants.NickName);
            Paper.book().write(Constants.kCode, Constants.Code);


            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(RegisterActivity.this, HomeActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void callError(JSONObject jData, int callCode) {
        super.callError(jData, callCode);
    }
}
