/*
 * Finds the five views of ResetPasswordActivity and assigns them to its fields. Only the reset
 * button gets a debouncing click listener, which calls onViewClicked. The countdown view is bound
 * without a listener because the activity attaches its callback itself. unbind nulls all five
 * fields and detaches the button's listener.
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

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  private View view2131297658;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.txtResetPhone = Utils.findRequiredViewAsType(source, R.id.txt_reset_phone, "field 'txtResetPhone'", EditText.class);
    target.txtResetPassword = Utils.findRequiredViewAsType(source, R.id.txt_reset_password, "field 'txtResetPassword'", EditText.class);
    target.txtResetCode = Utils.findRequiredViewAsType(source, R.id.txt_reset_code, "field 'txtResetCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_reset_btn, "field 'txtResetBtn' and method 'onViewClicked'");
    target.txtResetBtn = Utils.castView(view, R.id.txt_reset_btn, "field 'txtResetBtn'", Button.class);
    view2131297658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // Only looked up and type-checked here; its click handling is attached in the activity's
    // onCreate through CoutDownTextView.setOnClick.
    target.btnCountCode = Utils.findRequiredViewAsType(source, R.id.btn_count_code, "field 'btnCountCode'", CoutDownTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // target is nulled on the first call, so unbind works only once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtResetPhone = null;
    target.txtResetPassword = null;
    target.txtResetCode = null;
    target.txtResetBtn = null;
    target.btnCountCode = null;

    view2131297658.setOnClickListener(null);
    view2131297658 = null;
  }
}
