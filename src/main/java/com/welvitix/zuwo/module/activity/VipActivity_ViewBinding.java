/*
 * Looks up VipActivity's views in a given root and stores them in the activity's fields. It sends
 * clicks on the three vip cards and on rl_vip to the activity's single onViewClicked, which tells
 * them apart by the clicked view's id. The constructor does every lookup at once. unbind later
 * nulls those fields and detaches the four listeners, and it may run only once. The views that
 * take clicks are also kept in this object's own fields, so unbind can still reach them after the
 * activity's fields are cleared.
 */
package com.welvitix.zuwo.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.ui.CoustomVipView;

/**
 * Binds VipActivity's views. The three cards and rl_vip forward clicks to onViewClicked.
 */
public class VipActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds null here and throws.
   */
  private VipActivity target;

  /**
   * Kept apart from target.vip1 so that unbind can clear this view's listener after the activity's
   * field has been nulled.
   */
  private View vip1View;

  private View vip2View;

  private View vip3View;

  /**
   * rl_vip has no field in the activity, so this is the only reference unbind has for detaching
   * its listener.
   */
  private View rlVipView;

  @UiThread
  public VipActivity_ViewBinding(VipActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set;
    // otherwise the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    this.target = target;

    View view;
    target.ivTab1 = Utils.findRequiredViewAsType(source, R.id.iv_tab1, "field 'ivTab1'", ImageView.class);
    target.txtTab1 = Utils.findRequiredViewAsType(source, R.id.txt_tab1, "field 'txtTab1'", TextView.class);
    target.llHome = Utils.findRequiredViewAsType(source, R.id.ll_home, "field 'llHome'", LinearLayout.class);
    target.llFind = Utils.findRequiredViewAsType(source, R.id.ll_find, "field 'llFind'", LinearLayout.class);
    target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    target.txtTab4 = Utils.findRequiredViewAsType(source, R.id.txt_tab4, "field 'txtTab4'", TextView.class);
    // findRequiredView throws when the id is not in the tree. The text names the field and method
    // only for that error message.
    view = Utils.findRequiredView(source, R.id.vip1, "field 'vip1' and method 'onViewClicked'");
    target.vip1 = Utils.castView(view, R.id.vip1, "field 'vip1'", CoustomVipView.class);
    vip1View = view;
    // DebouncingOnClickListener ignores a click that arrives before an earlier one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip2, "field 'vip2' and method 'onViewClicked'");
    target.vip2 = Utils.castView(view, R.id.vip2, "field 'vip2'", CoustomVipView.class);
    vip2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip3, "field 'vip3' and method 'onViewClicked'");
    target.vip3 = Utils.castView(view, R.id.vip3, "field 'vip3'", CoustomVipView.class);
    vip3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTab2 = Utils.findRequiredViewAsType(source, R.id.iv_tab2, "field 'ivTab2'", ImageView.class);
    target.txtTab2 = Utils.findRequiredViewAsType(source, R.id.txt_tab2, "field 'txtTab2'", TextView.class);
    target.ivTab4 = Utils.findRequiredViewAsType(source, R.id.iv_tab4, "field 'ivTab4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_vip, "method 'onViewClicked'");
    rlVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VipActivity target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTab1 = null;
    target.txtTab1 = null;
    target.llHome = null;
    target.llFind = null;
    target.llMessage = null;
    target.txtTab4 = null;
    target.vip1 = null;
    target.vip2 = null;
    target.vip3 = null;
    target.ivTab2 = null;
    target.txtTab2 = null;
    target.ivTab4 = null;

    // Detaching the listeners stops the views from holding the anonymous classes, which in turn
    // reference the activity.
    vip1View.setOnClickListener(null);
    vip1View = null;
    vip2View.setOnClickListener(null);
    vip2View = null;
    vip3View.setOnClickListener(null);
    vip3View = null;
    rlVipView.setOnClickListener(null);
    rlVipView = null;
  }
}
