/*
 * Binds the fragment's lst_data RecyclerView from the layout in the constructor and clears it in
 * unbind, which fails if called twice.
 */
package com.uni.bcrmerchants.Tab_Certificates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uni.bcrmerchants.R;

public class Fragment_Complete_Creation_Certificate_ViewBinding implements Unbinder {
  private Fragment_Complete_Creation_Certificate target;

  @UiThread
  public Fragment_Complete_Creation_Certificate_ViewBinding(
      Fragment_Complete_Creation_Certificate target, View source) {
    this.target = target;

    // Throws if lst_data is missing or not a RecyclerView, so initComponents never sees a null
    // list.
    target.lst_data = Utils.findRequiredViewAsType(source, R.id.lst_data, "field 'lst_data'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Complete_Creation_Certificate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lst_data = null;
  }
}
