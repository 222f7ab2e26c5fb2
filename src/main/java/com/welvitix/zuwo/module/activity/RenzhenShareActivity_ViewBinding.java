/*
 * Connects RenzhenShareActivity's annotated fields to views under a root view and routes clicks on
 * the pay row and the three plan views to onViewClicked. The clicked view is passed along so that
 * method's switch can tell the four apart. unbind clears the fields and the listeners and throws
 * if called a second time.
 */
package com.welvitix.zuwo.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.ui.CoustomZhidingView;

public class RenzhenShareActivity_ViewBinding implements Unbinder {
  private RenzhenShareActivity target;

  /**
   * These four references exist only so unbind can remove the listeners set in the constructor.
   */
  private View rlGuanzhuView;

  private View zhidingV1View;

  private View zhidingV2View;

  private View zhidingV3View;

  @UiThread
  public RenzhenShareActivity_ViewBinding(RenzhenShareActivity target) {
    // With no explicit root, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenzhenShareActivity_ViewBinding(final RenzhenShareActivity target, View source) {
    this.target = target;

    View view;
    // txtGuanzhu is bound without a listener; clicks on the pay row are caught by rlGuanzhu
    // instead.
    target.txtGuanzhu = Utils.findRequiredViewAsType(source, R.id.txt_guanzhu, "field 'txtGuanzhu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_guanzhu, "field 'rlGuanzhu' and method 'onViewClicked'");
    target.rlGuanzhu = Utils.castView(view, R.id.rl_guanzhu, "field 'rlGuanzhu'", RelativeLayout.class);
    rlGuanzhuView = view;
    // Repeated clicks arriving before the last one is handled are dropped. The clicked view p0 is
    // forwarded so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhiding_v1, "field 'zhidingV1' and method 'onViewClicked'");
    target.zhidingV1 = Utils.castView(view, R.id.zhiding_v1, "field 'zhidingV1'", CoustomZhidingView.class);
    zhidingV1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhiding_v2, "field 'zhidingV2' and method 'onViewClicked'");
    target.zhidingV2 = Utils.castView(view, R.id.zhiding_v2, "field 'zhidingV2'", CoustomZhidingView.class);
    zhidingV2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhiding_v3, "field 'zhidingV3' and method 'onViewClicked'");
    target.zhidingV3 = Utils.castView(view, R.id.zhiding_v3, "field 'zhidingV3'", CoustomZhidingView.class);
    zhidingV3View = view;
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
    RenzhenShareActivity target = this.target;
    // Because target is cleared next, a second unbind fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtGuanzhu = null;
    target.rlGuanzhu = null;
    target.zhidingV1 = null;
    target.zhidingV2 = null;
    target.zhidingV3 = null;

    // Each listener is removed before the reference is dropped, so the views no longer call into
    // the activity.
    rlGuanzhuView.setOnClickListener(null);
    rlGuanzhuView = null;
    zhidingV1View.setOnClickListener(null);
    zhidingV1View = null;
    zhidingV2View.setOnClickListener(null);
    zhidingV2View = null;
    zhidingV3View.setOnClickListener(null);
    zhidingV3View = null;
  }
}
