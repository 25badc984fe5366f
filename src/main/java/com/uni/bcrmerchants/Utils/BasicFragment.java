/*
 * Base fragment that runs HTTP calls through APIClient behind a shared progress dialog, parses
 * JSON replies with fastjson and hands the parsed object to subclass hooks along with the caller's
 * callCode. GET replies go straight to callSuccess. POST replies pass through callProcess, which
 * picks callSuccess or callError by the reply's "success" flag. Subclasses override both hooks and
 * switch on callCode to tell their requests apart. It also builds slide-animated fragment
 * transactions and pops the back stack.
 */
package com.uni.bcrmerchants.Utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.uni.bcrmerchants.R;
import com.uni.bcrmerchants.Tab_Certificates.Fragment_Complete_Creation_Certificate;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;
import okhttp3.Response;

/*
 BasicFragment
 Common methods used by fragments inheriting from BasicFragment
 */
public class BasicFragment extends Fragment {

    /**
     * Set in onCreateView, so it is null until the view is first created.
     */
    public Context mContext;
    /**
     * Holds the fragment's container view id as text, not a class name; set in onCreateView.
     */
    public String className;

    /**
     * Shared by both call methods; each callback dismisses it on failure or on response.
     */
    public ProgressDialog pd;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getId() returns the container id, so fragments placed in the same container get the same
        // value.
        className = String.valueOf(this.getId());
        mContext = this.getContext();

        // The base Fragment implementation returns null, so a subclass that shows a layout must
        // override this and inflate its own view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void callAPIGet(HttpUrl urlBuilder, final int callCode) {
        // A new dialog is created only when none is showing, so overlapping calls share one dialog
        // and the first reply to arrive dismisses it.
        if (pd == null || !pd.isShowing()) {
            pd = ProgressDialog.show(getActivity(), "",
                    getResources().getString(R.string.loading));
        }
        // callCode is captured by the callback so the reply can be matched to the request that
        // caused it.
        APIClient.GET(urlBuilder, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures are only logged; no hook is called, so the subclass is not told.
                pd.dismiss();
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                pd.dismiss();
                // body().toString() gives the object's text, not the payload, so this only
                // confirms that a body object exists.
                if(response == null || response.body() == null || response.body().toString() == null || response.body().toString().isEmpty())
                {
                    Toast.makeText(getActivity(),"API Error", Toast.LENGTH_LONG).show();
                    return;
                }
                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected code " + response);
                } else {
                    // string() reads and closes the body, so the body can be read only once.
                    String jsonDataString = response.body().string();
                    if(jsonDataString == "")
                        return;
                    JSONObject jData = JSON.parseObject(jsonDataString);
                    if(jData == null)
                        return;
                    // Stops if the fragment is no longer attached to an activity, so the hook
                    // never runs on a detached fragment.
                    if(getActivity() == null)
                        return;
                    // GET replies skip the success-flag check done in callProcess and go to
                    // callSuccess whenever they parse.
                    callSuccess(jData, callCode);

                }

            }
        });
    }

    public void callAPI(String url, RequestBody parameters, final int callCode)
    {
        if (pd == null || !pd.isShowing()) {
            pd = ProgressDialog.show(getActivity(), "",
                    getResources().getString(R.string.loading));
        }
        // HttpUrl.parse returns null for a malformed address, so url must be an absolute http or
        // https address.
        HttpUrl urlBuilder = HttpUrl.parse(url).newBuilder().build();
        APIClient.POST(urlBuilder, parameters, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                pd.dismiss();
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                pd.dismiss();
                if(response == null || response.body() == null || response.body().toString() == null || response.body().toString().isEmpty())
                {
                    Toast.makeText(getActivity(),"API Error", Toast.LENGTH_LONG).show();
                    return;
                }
                if (!response.isSuccessful()) {
                    throw new IOException("Unexpected code " + response);
                } else {
                    // The raw text is passed on so callProcess can read the success flag before
                    // choosing a hook.
                    callProcess(response.body().string(), callCode);
                }

            }
        });
    }

    /**
     * Routes a parsed reply by its "success" key: {"success":true} goes to callSuccess, while
     * {"success":false} or a reply with no such key goes to callError.
     */
    public void callProcess(String jsonDataString, int callCode)
    {
        // Logs every reply at error level under a fixed tag.
        Log.e("JSON RESPONSE: --- ", jsonDataString);
        if(jsonDataString == "")
            return;
        JSONObject jData = JSON.parseObject(jsonDataString);
        if(jData == null)
            return;
        if(getActivity() == null)
            return;
        // Starts false so a reply without the key is treated as an error.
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

    /**
     * Empty by default; subclasses override this and callError to act on results by callCode.
     */
    public void callSuccess(JSONObject jData, int callCode) {
    }

    public void callError(JSONObject jData, int callCode){}

    /**
     * Replaces the content of main_content with the certificate completion screen and adds it to
     * the back stack, so Back returns to the current screen.
     */
    public void openFragment_Complete_Creation_Certificate()
    {
        FragmentTransaction fTransaction = getTransaction();
        Fragment fragment = new Fragment_Complete_Creation_Certificate();
        fTransaction.replace(R.id.main_content, fragment);
        fTransaction.addToBackStack(null);
        fTransaction.commit();
    }

    /**
     * Sets enter, exit and pop animations; the caller adds its operations and must commit.
     */
    public FragmentTransaction getTransaction() {
        FragmentManager fManager = getFragmentManager();
        FragmentTransaction fTransaction = fManager.beginTransaction();
        fTransaction.setCustomAnimations(R.anim.slide_from_right, R.anim.slide_to_left,
                R.anim.slide_from_left, R.anim.slide_to_right);
        return fTransaction;
    }

    /**
     * Pops one entry only when the back stack is non-empty, so on the first screen it does
     * nothing.
     */
    public void openPrevious() {
        FragmentManager fm = getFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStack();
        }
    }
}
