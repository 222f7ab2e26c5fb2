/*
 * Binds the five views of a ZhidingActivity layout to its fields and sends clicks on txtGuanzhu to
 * onViewClicked. unbind clears those fields and the one stored listener. Create it on the UI
 * thread after the layout is set, and unbind it once only.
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

public class ZhidingActivity_ViewBinding implements Unbinder {
  private ZhidingActivity target;

  /**
   * Holds txtGuanzhu's view so that unbind can remove its click listener.
   */
  private View view2131297605;

  @UiThread
  public ZhidingActivity_ViewBinding(ZhidingActivity target) {
    // By default, ids are looked up in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhidingActivity_ViewBinding(final ZhidingActivity target, View source) {
    this.target = target;

    View view;
    // Only this view gets a listener. The three CoustomZhidingView fields and rlGuanzhu are bound
    // without one.
    view = Utils.findRequiredView(source, R.id.txt_guanzhu, "field 'txtGuanzhu' and method 'onViewClicked'");
    target.txtGuanzhu = Utils.castView(view, R.id.txt_guanzhu, "field 'txtGuanzhu'", TextView.class);
    view2131297605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlGuanzhu = Utils.findRequiredViewAsType(source, R.id.rl_guanzhu, "field 'rlGuanzhu'", RelativeLayout.class);
    // Fails at once if the view with this id is not a CoustomZhidingView.
    target.zhidingV1 = Utils.findRequiredViewAsType(source, R.id.zhiding_v1, "field 'zhidingV1'", CoustomZhidingView.class);
    target.zhidingV2 = Utils.findRequiredViewAsType(source, R.id.zhiding_v2, "field 'zhidingV2'", CoustomZhidingView.class);
    target.zhidingV3 = Utils.findRequiredViewAsType(source, R.id.zhiding_v3, "field 'zhidingV3'", CoustomZhidingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhidingActivity target = this.target;
    // Makes unbind single use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtGuanzhu = null;
    target.rlGuanzhu = null;
    target.zhidingV1 = null;
    target.zhidingV2 = null;
    target.zhidingV3 = null;

    // The listener holds the activity, so it is detached before the view reference is dropped.
    view2131297605.setOnClickListener(null);
    view2131297605 = null;
  }
}
