/*
 * Launch screen that loads the saved merchant details from Paper into Constants. After a three
 * second delay it opens HomeActivity if both the id and key are present, or RegisterActivity
 * otherwise.
 */
package com.uni.bcrmerchants;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.uni.bcrmerchants.Utils.BasicActivity;
import com.uni.bcrmerchants.Utils.Constants;

import io.paperdb.Paper;

public class SplashActivity extends BasicActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        initComponents();
    }

    private void initComponents() {
        // Each read returns an empty string when nothing is stored, so on a fresh install the
        // check below sends the user to registration.
        Constants.MerchantId = Paper.book().read(Constants.kMerchantId, "");
        Constants.MerchantKey = Paper.book().read(Constants.kMerchantKey, "");
        Constants.UniqueId = Paper.book().read(Constants.kUniqueId, "");
        Constants.NickName = Paper.book().read(Constants.kNickName, "");
        Constants.Code = Paper.book().read(Constants.kCode, "");

        Boolean userExist = false;
        if(!Constants.MerchantId.isEmpty() && !Constants.MerchantKey.isEmpty()) {
            userExist = true;
        }

        Handler handler = new Handler();
        final Boolean finalUserExist = userExist;
        // The Handler is made on the main thread, so the Runnable runs there after 3000 ms. This
        // activity is not finished, so it stays on the back stack.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(finalUserExist) {
                    Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(SplashActivity.this, RegisterActivity.class);
                    startActivity(intent);
                }
            }
        }, 3000);
    }
}
