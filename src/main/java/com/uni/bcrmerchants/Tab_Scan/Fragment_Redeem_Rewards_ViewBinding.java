/*
 * Implements the view binding that ButterKnife.bind builds for Fragment_Redeem_Rewards: the
 * constructor looks up the six annotated widgets in the inflated view by id and stores them in the
 * fragment's fields, and unbind sets them back to null.
 */
package com.uni.bcrmerchants.Tab_Scan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uni.bcrmerchants.R;

public class Fragment_Redeem_Rewards_ViewBinding implements Unbinder {
  private Fragment_Redeem_Rewards target;

  @UiThread
  public Fragment_Redeem_Rewards_ViewBinding(Fragment_Redeem_Rewards target, View source) {
    this.target = target;

    // A required lookup fails at bind time if the layout lacks this id or the view has another
    // type, so the layout and the annotated fields must agree.
    target.lbl_name = Utils.findRequiredViewAsType(source, R.id.lbl_name, "field 'lbl_name'", TextView.class);
    target.lbl_point = Utils.findRequiredViewAsType(source, R.id.lbl_point, "field 'lbl_point'", TextView.class);
    target.lbl_date = Utils.findRequiredViewAsType(source, R.id.lbl_date, "field 'lbl_date'", TextView.class);
    target.lbl_descr = Utils.findRequiredViewAsType(source, R.id.lbl_descr, "field 'lbl_descr'", TextView.class);
    target.img_profile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'img_profile'", ImageView.class);
    target.lst_data = Utils.findRequiredViewAsType(source, R.id.lst_data, "field 'lst_data'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Redeem_Rewards target = this.target;
    // unbind may run only once per binding; a second call throws because target was already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lbl_name = null;
    target.lbl_point = null;
    target.lbl_date = null;
    target.lbl_descr = null;
    target.img_profile = null;
    target.lst_data = null;
  }
}
