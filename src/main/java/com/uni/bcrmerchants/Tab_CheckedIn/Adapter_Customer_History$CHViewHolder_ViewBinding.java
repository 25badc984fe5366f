/*
 * Fills the date, amount and description labels of a history row holder from its view by id, and
 * nulls them again on unbind. The constructor throws if an id is missing or has the wrong view
 * type; unbind throws if the labels were already cleared.
 */
package com.uni.bcrmerchants.Tab_CheckedIn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uni.bcrmerchants.R;

public class Adapter_Customer_History$CHViewHolder_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as already cleared.
   */
  private Adapter_Customer_History.CHViewHolder target;

  @UiThread
  public Adapter_Customer_History$CHViewHolder_ViewBinding(Adapter_Customer_History.CHViewHolder target,
      View source) {
    this.target = target;

    target.lbl_date = Utils.findRequiredViewAsType(source, R.id.lbl_date, "field 'lbl_date'", TextView.class);
    target.lbl_amount = Utils.findRequiredViewAsType(source, R.id.lbl_amount, "field 'lbl_amount'", TextView.class);
    target.lbl_desc = Utils.findRequiredViewAsType(source, R.id.lbl_desc, "field 'lbl_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter_Customer_History.CHViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.lbl_date = null;
    target.lbl_amount = null;
    target.lbl_desc = null;
  }
}
