/*
 * Finds the row's labels, image and three buttons in a check-in row view by id and stores them in
 * the holder's fields. It also attaches a click listener to each button that forwards the tap to
 * onHistory, onAssign or onRedeem. The constructor must run before the holder reads any field.
 * unbind undoes the work: it nulls the holder's fields and removes the listeners, and it throws if
 * called a second time. The three saved button views exist only so unbind can reach their
 * listeners.
 */
package com.uni.bcrmerchants.Tab_CheckedIn;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uni.bcrmerchants.R;

public class Adapter_CustCheckedin$ItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; unbind sets this to null, which is how a repeated unbind is detected.
   */
  private Adapter_CustCheckedin.ItemViewHolder target;

  /**
   * Kept only so unbind can remove this button's click listener.
   */
  private View historyView;

  private View assignView;

  private View redeemView;

  @UiThread
  public Adapter_CustCheckedin$ItemViewHolder_ViewBinding(
      final Adapter_CustCheckedin.ItemViewHolder target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source or the view is not a TextView; the quoted text names
    // the field in that error.
    target.lbl_name = Utils.findRequiredViewAsType(source, R.id.lbl_name, "field 'lbl_name'", TextView.class);
    target.lbl_point = Utils.findRequiredViewAsType(source, R.id.lbl_point, "field 'lbl_point'", TextView.class);
    target.lbl_date = Utils.findRequiredViewAsType(source, R.id.lbl_date, "field 'lbl_date'", TextView.class);
    target.lbl_descr = Utils.findRequiredViewAsType(source, R.id.lbl_descr, "field 'lbl_descr'", TextView.class);
    target.img_profile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'img_profile'", ImageView.class);
    // Buttons are found first and cast second, so the same View can be cast for the field, stored
    // for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.btn_history, "field 'btn_history' and method 'onHistory'");
    target.btn_history = Utils.castView(view, R.id.btn_history, "field 'btn_history'", Button.class);
    historyView = view;
    // A debouncing listener ignores a second tap that arrives in quick succession after the first.
    // The listener calls the final constructor parameter, not this.target, so it keeps working
    // however this.target changes.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_assign, "field 'btn_assign' and method 'onAssign'");
    target.btn_assign = Utils.castView(view, R.id.btn_assign, "field 'btn_assign'", Button.class);
    assignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAssign();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_redeem, "field 'btn_redeem' and method 'onRedeem'");
    target.btn_redeem = Utils.castView(view, R.id.btn_redeem, "field 'btn_redeem'", Button.class);
    redeemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRedeem();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter_CustCheckedin.ItemViewHolder target = this.target;
    // A second call finds null here and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lbl_name = null;
    target.lbl_point = null;
    target.lbl_date = null;
    target.lbl_descr = null;
    target.img_profile = null;
    target.btn_history = null;
    target.btn_assign = null;
    target.btn_redeem = null;

    // Removing the listeners stops taps from reaching a holder whose button fields are now null.
    historyView.setOnClickListener(null);
    historyView = null;
    assignView.setOnClickListener(null);
    assignView = null;
    redeemView.setOnClickListener(null);
    redeemView = null;
  }
}
