/*
 * Connects a Fragment_Customer_History to the views of its inflated layout. The constructor looks
 * up seven views by id, stores them in the fragment's fields, and wires three buttons to the
 * fragment's onAssign, onRedeem and back methods through debouncing click listeners. unbind
 * reverses all of this. It may run only once per binding, because a second call finds the target
 * already cleared and throws.
 */
package com.uni.bcrmerchants.Tab_CheckedIn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uni.bcrmerchants.R;

public class Fragment_Customer_History_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks a binding that has already been cleared.
     */
    private Fragment_Customer_History target;

    /**
     * These three views are kept only so that unbind can detach their click listeners.
     */
    private View assignView;
    private View redeemView;
    private View backView;

    @UiThread
    public Fragment_Customer_History_ViewBinding(final Fragment_Customer_History target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field from the description string, when the id
        // is missing from source or the view has another type, so a broken layout fails at bind
        // time rather than later.
        target.lbl_title = Utils.findRequiredViewAsType(source, R.id.lbl_title, "field 'lbl_title'", TextView.class);
        target.lbl_name = Utils.findRequiredViewAsType(source, R.id.lbl_name, "field 'lbl_name'", TextView.class);
        target.lbl_point = Utils.findRequiredViewAsType(source, R.id.lbl_point, "field 'lbl_point'", TextView.class);
        target.lbl_date = Utils.findRequiredViewAsType(source, R.id.lbl_date, "field 'lbl_date'", TextView.class);
        target.lbl_descr = Utils.findRequiredViewAsType(source, R.id.lbl_descr, "field 'lbl_descr'", TextView.class);
        target.img_profile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'img_profile'", ImageView.class);
        // The id r_data differs from the field name lst_data; the description string names the
        // field so that any error points at the Java side.
        target.lst_data = Utils.findRequiredViewAsType(source, R.id.r_data, "field 'lst_data'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_assign, "method 'onAssign'");
        assignView = view;
        // The debouncing listener ignores repeated rapid taps, so a quick double tap on the assign
        // button runs onAssign only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAssign();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_redeem, "method 'onRedeem'");
        redeemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRedeem();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Fragment_Customer_History target = this.target;
        // Calling unbind twice is a programming error: each binding must be matched by exactly one
        // unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are nulled, so a re-entrant call hits the guard
        // above.
        this.target = null;

        target.lbl_title = null;
        target.lbl_name = null;
        target.lbl_point = null;
        target.lbl_date = null;
        target.lbl_descr = null;
        target.img_profile = null;
        target.lst_data = null;

        // The anonymous listeners capture the fragment; removing them means views that outlive the
        // fragment no longer reach it.
        assignView.setOnClickListener(null);
        assignView = null;
        redeemView.setOnClickListener(null);
        redeemView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
