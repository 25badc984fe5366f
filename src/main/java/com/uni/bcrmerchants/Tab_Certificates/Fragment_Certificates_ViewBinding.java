/*
 * Wires Fragment_Certificates to its layout. The constructor finds the three text fields and six
 * category tiles by id, stores them on the fragment, and attaches click listeners that call the
 * matching handler. Each clickable view is also kept in a field here, so unbind can later detach
 * its listener and drop every reference. unbind is expected once, after the constructor.
 */
package com.uni.bcrmerchants.Tab_Certificates;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.uni.bcrmerchants.R;

public class Fragment_Certificates_ViewBinding implements Unbinder {
  private Fragment_Certificates target;

  /**
   * Clickable views are kept so unbind can remove their listeners. The create button's view is
   * held only here, since the fragment has no field for it.
   */
  private View holidayTraditionsView;

  private View graduationCareerView;

  private View weddingAnniversaryView;

  private View newBabyView;

  private View birthdayView;

  private View justBecauseView;

  private View createGiftView;

  @UiThread
  public Fragment_Certificates_ViewBinding(Fragment_Certificates target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or of another type, so a layout change shows up as a
    // bind failure rather than a later null.
    target.txt_amount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txt_amount'", EditText.class);
    target.txt_email = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txt_email'", EditText.class);
    target.txt_message = Utils.findRequiredViewAsType(source, R.id.txt_message, "field 'txt_message'", EditText.class);
    View view;
    // Found once and used twice: cast into the fragment's LinearLayout field, and given a listener
    // that calls holiday_traditions. The next five blocks follow the same steps, the last without
    // a field.
    view = Utils.findRequiredView(source, R.id.ll_hoiday_traditions, "field 'll_hoiday_traditions' and method 'holiday_traditions'");
    target.ll_hoiday_traditions = Utils.castView(view, R.id.ll_hoiday_traditions, "field 'll_hoiday_traditions'", LinearLayout.class);
    holidayTraditionsView = view;
    // The listener captures target, so the view keeps a reference to the fragment until unbind
    // removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.holiday_traditions();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_graduation_career, "field 'll_graduation_career' and method 'graduation_career'");
    target.ll_graduation_career = Utils.castView(view, R.id.ll_graduation_career, "field 'll_graduation_career'", LinearLayout.class);
    graduationCareerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.graduation_career();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wedding_anniversary, "field 'll_wedding_anniversary' and method 'wedding_anniversary'");
    target.ll_wedding_anniversary = Utils.castView(view, R.id.ll_wedding_anniversary, "field 'll_wedding_anniversary'", LinearLayout.class);
    weddingAnniversaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wedding_anniversary();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_new_baby, "field 'll_new_baby' and method 'new_baby'");
    target.ll_new_baby = Utils.castView(view, R.id.ll_new_baby, "field 'll_new_baby'", LinearLayout.class);
    newBabyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.new_baby();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birthday, "field 'll_birthday' and method 'birthday'");
    target.ll_birthday = Utils.castView(view, R.id.ll_birthday, "field 'll_birthday'", LinearLayout.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.birthday();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_just_because, "field 'll_just_because' and method 'just_because'");
    target.ll_just_because = Utils.castView(view, R.id.ll_just_because, "field 'll_just_because'", LinearLayout.class);
    justBecauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.just_because();
      }
    });
    // ll_create_gift has no field on the fragment, so only its click handler is wired.
    view = Utils.findRequiredView(source, R.id.ll_create_gift, "method 'create_gift_certificate'");
    createGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.create_gift_certificate();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Fragment_Certificates target = this.target;
    // Fails on a second call because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared first, then each listener is removed, so the views stop holding
    // the fragment through their anonymous listeners.
    target.txt_amount = null;
    target.txt_email = null;
    target.txt_message = null;
    target.ll_hoiday_traditions = null;
    target.ll_graduation_career = null;
    target.ll_wedding_anniversary = null;
    target.ll_new_baby = null;
    target.ll_birthday = null;
    target.ll_just_because = null;

    holidayTraditionsView.setOnClickListener(null);
    holidayTraditionsView = null;
    graduationCareerView.setOnClickListener(null);
    graduationCareerView = null;
    weddingAnniversaryView.setOnClickListener(null);
    weddingAnniversaryView = null;
    newBabyView.setOnClickListener(null);
    newBabyView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    justBecauseView.setOnClickListener(null);
    justBecauseView = null;
    createGiftView.setOnClickListener(null);
    createGiftView = null;
  }
}
