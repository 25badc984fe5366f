/*
 * Implements the ButterKnife binding for Fragment_Scan's four buttons. The constructor finds each
 * button by id, keeps a reference to it, and sets a DebouncingOnClickListener that calls the
 * matching action method on the fragment. unbind clears the fragment reference and removes each
 * listener, so the views no longer hold the fragment after unbinding.
 */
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

  /**
   * Each button is kept so that unbind can remove its listener; the target field alone gives no
   * way to reach it.
   */
  private View givePointsView;

  private View redeemRewardsView;

  private View customerCheckinView;

  private View redeemCertificateView;

  @UiThread
  public Fragment_Scan_ViewBinding(final Fragment_Scan target, View source) {
    this.target = target;

    View view;
    // The lookup fails at bind time if the layout lacks this id; the message string names the
    // handler in that error.
    view = Utils.findRequiredView(source, R.id.btn_give_points, "method 'action_give_points'");
    givePointsView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, which keeps a burst
    // of taps from opening QRActivity more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.action_give_points();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_redeem_rewards, "method 'action_redeem_rewards'");
    redeemRewardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.action_redeem_rewards();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_customer_checkin, "method 'action_customer_checkin'");
    customerCheckinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.action_customer_checkin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_redeem_certificate, "method 'action_redeem_certificate'");
    redeemCertificateView = view;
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
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener drops the anonymous classes that capture the fragment, and nulling
    // the field frees the view.
    givePointsView.setOnClickListener(null);
    givePointsView = null;
    redeemRewardsView.setOnClickListener(null);
    redeemRewardsView = null;
    customerCheckinView.setOnClickListener(null);
    customerCheckinView = null;
    redeemCertificateView.setOnClickListener(null);
    redeemCertificateView = null;
  }
}
