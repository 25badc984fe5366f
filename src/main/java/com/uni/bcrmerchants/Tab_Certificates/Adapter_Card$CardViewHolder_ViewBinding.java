/*
 * Connects a card row's view to its holder. The constructor finds img_card in the row view and
 * stores it on the holder, and unbind later clears that field.
 */
package com.uni.bcrmerchants.Tab_Certificates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.uni.bcrmerchants.R;

public class Adapter_Card$CardViewHolder_ViewBinding implements Unbinder {
  private Adapter_Card.CardViewHolder target;

  @UiThread
  public Adapter_Card$CardViewHolder_ViewBinding(Adapter_Card.CardViewHolder target, View source) {
    this.target = target;

    target.img_card = Utils.findRequiredViewAsType(source, R.id.img_card, "field 'img_card'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Adapter_Card.CardViewHolder target = this.target;
    // A second unbind finds target already null and fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_card = null;
  }
}
