/*
 * Connects a Fragment_Redeem_Certificates to its layout. It stores four views in the fragment's
 * fields and makes btn_charge call charge through a debouncing listener. unbind nulls the fields
 * and removes the listener, and throws if the binding was already cleared.
 */
package com.uni.bcrmerchants.Tab_Scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uni.bcrmerchants.R;

public class Fragment_Redeem_Certificates_ViewBinding implements Unbinder {
    private Fragment_Redeem_Certificates target;

    /**
     * Kept only so that unbind can detach the charge listener.
     */
    private View chargeView;

    @UiThread
    public Fragment_Redeem_Certificates_ViewBinding(final Fragment_Redeem_Certificates target, View source) {
        this.target = target;
        // Throws, naming the field, when the layout lacks this id or the view is not a TextView.
        target.lbl_available_amount = Utils.findRequiredViewAsType(source, R.id.lbl_available_amount, "field 'lbl_available_amount'", TextView.class);
        target.txt_amount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txt_amount'", EditText.class);
        target.txt_tnote = Utils.findRequiredViewAsType(source, R.id.txt_tnote, "field 'txt_tnote'", EditText.class);
        target.lbl_pass = Utils.findRequiredViewAsType(source, R.id.lbl_pass, "field 'lbl_pass'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_charge, "method 'charge'");
        chargeView = view;
        // Debouncing ignores rapid repeat taps, so a double tap sends one redeem request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.charge();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Fragment_Redeem_Certificates target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lbl_available_amount = null;
        target.txt_amount = null;
        target.txt_tnote = null;
        target.lbl_pass = null;

        // Removing the listener drops the button's reference to the fragment.
        chargeView.setOnClickListener(null);
        chargeView = null;
    }
}
