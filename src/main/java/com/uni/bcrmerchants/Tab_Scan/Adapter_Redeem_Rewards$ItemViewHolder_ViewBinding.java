/*
 * Fills the two label fields of an Adapter_Redeem_Rewards.ItemViewHolder from its cell view, and
 * nulls them again in unbind. A second unbind throws, because the target has already been cleared.
 */
package com.uni.bcrmerchants.Tab_Scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uni.bcrmerchants.R;

public class Adapter_Redeem_Rewards$ItemViewHolder_ViewBinding implements Unbinder {
    private Adapter_Redeem_Rewards.ItemViewHolder target;

    @UiThread
    public Adapter_Redeem_Rewards$ItemViewHolder_ViewBinding(Adapter_Redeem_Rewards.ItemViewHolder target, View source) {
        this.target = target;
        // Throws when the cell layout lacks lbl_cap or it is not a TextView, so a layout mismatch
        // fails at bind time.
        target.lbl_cap = Utils.findRequiredViewAsType(source, R.id.lbl_cap, "field 'lbl_cap'", TextView.class);
        target.lbl_desc = Utils.findRequiredViewAsType(source, R.id.lbl_desc, "field 'lbl_desc'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Adapter_Redeem_Rewards.ItemViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lbl_cap = null;
        target.lbl_desc = null;
    }
}
