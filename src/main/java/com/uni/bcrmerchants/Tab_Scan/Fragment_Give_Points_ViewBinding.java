/*
 * Connects a Fragment_Give_Points to its layout. The constructor stores eight labels, image and
 * input views in the fragment's fields, and makes the btn_updateAssign button call updateAssign
 * through a debouncing listener. unbind nulls those fields and detaches the listener; it throws if
 * the binding was already cleared, so it runs once per binding.
 */
package com.uni.bcrmerchants.Tab_Scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uni.bcrmerchants.R;

public class Fragment_Give_Points_ViewBinding implements Unbinder {
    private Fragment_Give_Points target;

    /**
     * The button is kept only so that unbind can remove its listener.
     */
    private View updateAssignView;

    @UiThread
    public Fragment_Give_Points_ViewBinding(final Fragment_Give_Points target, View source) {
        this.target = target;
        target.lbl_name = Utils.findRequiredViewAsType(source, R.id.lbl_name, "field 'lbl_name'", TextView.class);
        target.lbl_point = Utils.findRequiredViewAsType(source, R.id.lbl_point, "field 'lbl_point'", TextView.class);
        target.lbl_date = Utils.findRequiredViewAsType(source, R.id.lbl_date, "field 'lbl_date'", TextView.class);
        target.lbl_descr = Utils.findRequiredViewAsType(source, R.id.lbl_descr, "field 'lbl_descr'", TextView.class);
        target.img_profile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'img_profile'", ImageView.class);
        // Each lookup throws, naming the field, when the id is missing or the view has the wrong
        // type.
        target.txt_tprice = Utils.findRequiredViewAsType(source, R.id.txt_tprice, "field 'txt_tprice'", EditText.class);
        target.txt_tpoints = Utils.findRequiredViewAsType(source, R.id.txt_tpoints, "field 'txt_tpoints'", EditText.class);
        target.txt_pdesc = Utils.findRequiredViewAsType(source, R.id.txt_pdesc, "field 'txt_pdesc'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_updateAssign, "method 'updateAssign'");
        updateAssignView = view;
        // The debouncing listener ignores rapid repeat taps, so a double tap sends a single
        // give-points request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updateAssign();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Fragment_Give_Points target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so any later unbind hits the guard above.
        this.target = null;

        target.lbl_name = null;
        target.lbl_point = null;
        target.lbl_date = null;
        target.lbl_descr = null;
        target.img_profile = null;
        target.txt_tprice = null;
        target.txt_tpoints = null;
        target.txt_pdesc = null;

        // Dropping the listener releases the captured fragment from the button.
        updateAssignView.setOnClickListener(null);
        updateAssignView = null;
    }
}
