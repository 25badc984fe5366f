/*
 * Shows the scan tab's four buttons for giving points, redeeming rewards, checking a customer in
 * and redeeming a certificate. Each click handler stores its action as 1 to 4 in the static
 * Constants.SelectedIndex and then opens QRActivity. The Intent carries no extras, so the index
 * has to be set before startActivity for the action to be known there.
 */
package com.uni.bcrmerchants.Tab_Scan;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.uni.bcrmerchants.QRActivity;
import com.uni.bcrmerchants.R;
import com.uni.bcrmerchants.Utils.BasicFragment;
import com.uni.bcrmerchants.Utils.Constants;

public class Fragment_Scan extends BasicFragment   {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.fragment_scan, container, false);
        ButterKnife.bind(this, v);

        return v;
    }

    /**
     * Hands out a new transaction on this fragment's FragmentManager; it does nothing until the
     * caller adds operations and commits it.
     */
    @Override
    public FragmentTransaction getTransaction() {
        FragmentManager fManager = getFragmentManager();
        FragmentTransaction fTransaction = fManager.beginTransaction();
        return fTransaction;
    }

    @OnClick(R.id.btn_give_points)
    void action_give_points(){
        // The number identifies the action, so the four handlers must keep distinct values.
        Constants.SelectedIndex = 1;
        startQRActivity();
    }

    @OnClick(R.id.btn_redeem_rewards)
    void action_redeem_rewards(){
        Constants.SelectedIndex = 2;
        startQRActivity();
    }

    @OnClick(R.id.btn_customer_checkin)
    void action_customer_checkin(){
        Constants.SelectedIndex = 3;
        startQRActivity();
    }

    @OnClick(R.id.btn_redeem_certificate)
    void action_redeem_certificate(){
        Constants.SelectedIndex = 4;
        startQRActivity();
    }


    /**
     * The intent is built from getActivity(), so this runs only while the fragment is attached.
     */
    private void startQRActivity(){
        Intent intent = new Intent(getActivity(), QRActivity.class);
        startActivity(intent);
    }
}
