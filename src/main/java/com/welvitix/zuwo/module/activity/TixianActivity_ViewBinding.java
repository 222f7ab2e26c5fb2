/*
 * Connects TixianActivity's annotated fields to views in its layout, and sends taps on the
 * rl_tixiaxn row to onViewClicked; unbind reverses both. Each view is looked up by ID under a root
 * view. The lookups are required, so a layout missing any of the four IDs fails at bind time with
 * a message naming the quoted field, rather than leaving a field null.
 */
package com.welvitix.zuwo.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.zuwo.R;

public class TixianActivity_ViewBinding implements Unbinder {
  private TixianActivity target;

  private View rlTixiaxnView;

  @UiThread
  public TixianActivity_ViewBinding(TixianActivity target) {
    // Searches from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TixianActivity_ViewBinding(final TixianActivity target, View source) {
    this.target = target;

    View view;
    target.txtZhifubao = Utils.findRequiredViewAsType(source, R.id.txt_zhifubao, "field 'txtZhifubao'", EditText.class);
    target.txtMoney = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txtMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_tixiaxn, "field 'rlTixiaxn' and method 'onViewClicked'");
    target.rlTixiaxn = Utils.castView(view, R.id.rl_tixiaxn, "field 'rlTixiaxn'", RelativeLayout.class);
    rlTixiaxnView = view;
    // The debouncing listener suppresses repeat taps that arrive before it re-arms, which limits
    // duplicate calls to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TixianActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtZhifubao = null;
    target.txtMoney = null;
    target.rlTixiaxn = null;
    target.parentLayout = null;

    rlTixiaxnView.setOnClickListener(null);
    rlTixiaxnView = null;
  }
}
