/*
 * Wires RegisterActivity to its layout. The constructor fills the three EditText fields and routes
 * taps on btn_qr and txt_register to the activity's qr() and register() methods through debouncing
 * listeners. It keeps those two views so that unbind() can detach the listeners and drop every
 * reference. Unbinding twice throws.
 */
package com.uni.bcrmerchants;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Held only so unbind can remove the click listener that was set on it.
   */
  private View qrView;

  private View registerView;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.txt_id = Utils.findRequiredViewAsType(source, R.id.txt_id, "field 'txt_id'", EditText.class);
    target.txt_key = Utils.findRequiredViewAsType(source, R.id.txt_key, "field 'txt_key'", EditText.class);
    target.txt_nickname = Utils.findRequiredViewAsType(source, R.id.txt_nickname, "field 'txt_nickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_qr, "method 'qr'");
    qrView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not run
    // qr() twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.qr();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_register, "method 'register'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.register();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_id = null;
    target.txt_key = null;
    target.txt_nickname = null;

    // Removing the listeners releases the anonymous classes, which still hold target.
    qrView.setOnClickListener(null);
    qrView = null;
    registerView.setOnClickListener(null);
    registerView = null;
  }
}
