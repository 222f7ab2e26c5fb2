/*
 * Connects RenZhengSettingActivity's annotated fields to views found under a root view, routes
 * clicks on the pay text to its onClick, and undoes both on unbind. The one-argument constructor
 * uses the window's decor view as that root. Each lookup fails with the quoted field description
 * if the id is missing or the view has the wrong type. unbind is meant to run once, because a
 * second call throws.
 */
package com.welvitix.zuwo.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.zuwo.R;

public class RenZhengSettingActivity_ViewBinding implements Unbinder {
  private RenZhengSettingActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View txtRenzhenView;

  @UiThread
  public RenZhengSettingActivity_ViewBinding(RenZhengSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenZhengSettingActivity_ViewBinding(final RenZhengSettingActivity target, View source) {
    this.target = target;

    View view;
    target.txtFee = Utils.findRequiredViewAsType(source, R.id.txt_fee, "field 'txtFee'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_renzhen, "field 'txtRenzhen' and method 'onClick'");
    target.txtRenzhen = Utils.castView(view, R.id.txt_renzhen, "field 'txtRenzhen'", TextView.class);
    txtRenzhenView = view;
    // The debouncing listener drops repeated clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.txtWhyPay = Utils.findRequiredViewAsType(source, R.id.txt_why_pay, "field 'txtWhyPay'", TextView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", RelativeLayout.class);
    target.ll_why = Utils.findRequiredViewAsType(source, R.id.ll_why, "field 'll_why'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenZhengSettingActivity target = this.target;
    // Because target is cleared below, a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFee = null;
    target.txtRenzhen = null;
    target.txtWhyPay = null;
    target.parentLayout = null;
    target.ll_why = null;

    txtRenzhenView.setOnClickListener(null);
    txtRenzhenView = null;
  }
}
