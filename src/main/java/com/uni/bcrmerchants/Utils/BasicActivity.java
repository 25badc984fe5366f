/*
 * Base activity that sets up Paper storage on creation and gives subclasses one path for API
 * calls. callAPI shows a shared progress dialog and POSTs through APIClient. The response body
 * goes to callProcess, which parses it as JSON and calls callSuccess or callError depending on its
 * boolean success key. Subclasses override those two hooks and tell calls apart by the callCode
 * they passed in. The hooks run on the OkHttp callback thread, not the main thread.
 */
package com.uni.bcrmerchants.Utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.uni.bcrmerchants.R;

import java.io.IOException;

import io.paperdb.Paper;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;
import okhttp3.Response;

/*
 BasicActivity
 Common methods used by activities inheriting from BasicActivity, as BasicFragment is for fragments
 */
public class BasicActivity extends AppCompatActivity {

    public ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before any Paper.book() read or write, so subclasses need to call
        // super.onCreate first.
        Paper.init(this);
    }

    public void callAPI(String url, RequestBody parameters, final int callCode)
    {
        // A dialog already on screen is reused, so overlapping calls share it, and whichever
        // answer arrives first dismisses it.
        if (pd == null || !pd.isShowing()) {
            pd = ProgressDialog.show(this, "",
                    getResources().getString(R.string.loading));
        }
        HttpUrl urlBuilder = HttpUrl.parse(url).newBuilder().build();
        APIClient.POST(urlBuilder, parameters, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures only dismiss the dialog and log; neither hook is called.
                pd.dismiss();
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                pd.dismiss();
                if(response == null || response.body() == null || response.body().toString() == null || response.body().toString().isEmpty())
                {
                    Toast.makeText(BasicActivity.this,"API Error", Toast.LENGTH_LONG).show();
                    return;
                }
                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected code " + response);
                } else {
                    callProcess(response.body().string(), callCode);
                }
            }
        });
    }

    public void callProcess(String jsonDataString, int callCode)
    {
        Log.e("JSON RESPONSE: --- ", jsonDataString);
        if(jsonDataString.isEmpty())
            return;
        JSONObject jData = JSON.parseObject(jsonDataString);
        if(jData == null)
            return;
        // A reply with no success key, or with success false, goes to callError; for example,
        // {"success":true} reaches callSuccess and {"error":"x"} reaches callError.
        Boolean success = false;
        if(jData.containsKey("success"))
            success = jData.getBoolean("success");
        if(success){
            callSuccess(jData, callCode);
        }
        else{
            callError(jData, callCode);
        }
    }

    public void callSuccess(JSONObject jData, int callCode) {
    }

    public void callError(JSONObject jData, int callCode){}

    /**
     * Does nothing when no view has focus, because there is then no window token to hide the
     * keyboard from.
     */
    public void hideSoftKey() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
