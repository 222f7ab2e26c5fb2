/*
 * Binds AlipayRenZhenActivity's button, status text and layout fields and forwards button clicks
 * to onViewClicked through a debouncing listener. unbind nulls these fields and removes the
 * listener, and throws if called a second time.
 */
package com.welvitix.zuwo.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.zuwo.R;

public class AlipayRenZhenActivity_ViewBinding implements Unbinder {
  private AlipayRenZhenActivity target;

  private View viewBtnRenzhen;

  @UiThread
  public AlipayRenZhenActivity_ViewBinding(AlipayRenZhenActivity target) {
    // Searches from the window's decor view, so setContentView must have run first or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlipayRenZhenActivity_ViewBinding(final AlipayRenZhenActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click binding; castView checks that the view really
    // is a Button.
    view = Utils.findRequiredView(source, R.id.btn_renzhen, "field 'btnRenzhen' and method 'onViewClicked'");
    target.btnRenzhen = Utils.castView(view, R.id.btn_renzhen, "field 'btnRenzhen'", Button.class);
    viewBtnRenzhen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.txtRenzhenStatus = Utils.findRequiredViewAsType(source, R.id.txt_renzhen_status, "field 'txtRenzhenStatus'", TextView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlipayRenZhenActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnRenzhen = null;
    target.txtRenzhenStatus = null;
    target.parentLayout = null;

    // The listener is removed through the stored view because the field on the activity was
    // already nulled above.
    viewBtnRenzhen.setOnClickListener(null);
    viewBtnRenzhen = null;
  }
}
