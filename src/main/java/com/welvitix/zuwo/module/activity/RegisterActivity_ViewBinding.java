/*
 * Connects a RegisterActivity to its views: the constructor looks up the phone, password and code
 * fields, the count-down text and the register button, stores them in the activity's fields, and
 * routes button clicks to onViewClicked. unbind reverses this by clearing those fields and the
 * button's listener. It works once, and a second call throws.
 */
package com.welvitix.zuwo.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.ui.CoutDownTextView;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View txtRegisterBtnView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no source view given, lookups start from the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.txtRegisterPhone = Utils.findRequiredViewAsType(source, R.id.txt_register_phone, "field 'txtRegisterPhone'", EditText.class);
    target.txtRegisterPassword = Utils.findRequiredViewAsType(source, R.id.txt_register_password, "field 'txtRegisterPassword'", EditText.class);
    target.txtRegisterCode = Utils.findRequiredViewAsType(source, R.id.txt_register_code, "field 'txtRegisterCode'", EditText.class);
    target.txtCountTime = Utils.findRequiredViewAsType(source, R.id.txt_count_time, "field 'txtCountTime'", CoutDownTextView.class);
    // The button view is also kept in txtRegisterBtnView so unbind can still reach it after the
    // activity's field is nulled.
    view = Utils.findRequiredView(source, R.id.txt_register_btn, "field 'txtRegisterBtn' and method 'onViewClicked'");
    target.txtRegisterBtn = Utils.castView(view, R.id.txt_register_btn, "field 'txtRegisterBtn'", Button.class);
    txtRegisterBtnView = view;
    // The debounced listener drops clicks that follow one another too quickly, so one tap cannot
    // register twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtRegisterPhone = null;
    target.txtRegisterPassword = null;
    target.txtRegisterCode = null;
    target.txtCountTime = null;
    target.txtRegisterBtn = null;

    // Detaching the listener drops its reference to the activity held by the anonymous class.
    txtRegisterBtnView.setOnClickListener(null);
    txtRegisterBtnView = null;
  }
}
