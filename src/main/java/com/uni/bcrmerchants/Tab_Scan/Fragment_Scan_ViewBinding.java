package com.uni.bcrmerchants.Tab_Scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uni.bcrmerchants.R;

public class Fragment_Scan_ViewBinding implements Unbinder {
  private Fragment_Scan target;

  private View view2131296295;

  private View view2131296300;

  private View view2131296294;

  private View view2131296299;

  @UiThread
  public Fragment_Scan_ViewBinding(final Fragment_Scan target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_give_points, "method 'action_give_points'");
    view2131296295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.action_give_points();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_redeem_rewards, "method 'action_redeem_rewards'");
    view2131296300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.action_redeem_rewards();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_customer_checkin, "method 'action_customer_checkin'");
    view2131296294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.action_customer_checkin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_redeem_certificate, "method 'action_redeem_certificate'");
    view2131296299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.action_redeem_certificate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296295.setOnClickListener(null);
    view2131296295 = null;
    view2131296300.setOnClickListener(null);
    view2131296300 = null;
    view2131296294.setOnClickListener(null);
    view2131296294 = null;
    view2131296299.setOnClickListener(null);
    view2131296299 = null;
  }
}
