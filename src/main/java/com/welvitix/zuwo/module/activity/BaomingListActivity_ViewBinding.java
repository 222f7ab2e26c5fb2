/*
 * Looks up BaomingListActivity's list and title views in a root view and stores them in the
 * activity's fields, then sets those fields back to null when unbind runs. Binding happens once in
 * a constructor and unbinding once afterwards.
 */
package com.welvitix.zuwo.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.ui.pulltorefresh.PulltoRefreshRecyclerView;

/**
 * Binds listFollow and txt_title. There are no click bindings.
 */
public class BaomingListActivity_ViewBinding implements Unbinder {
  private BaomingListActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's layout must already be set
   * when this runs.
   */
  @UiThread
  public BaomingListActivity_ViewBinding(BaomingListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaomingListActivity_ViewBinding(BaomingListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so a layout change
    // shows up here at bind time.
    target.listFollow = Utils.findRequiredViewAsType(source, R.id.list_follow, "field 'listFollow'", PulltoRefreshRecyclerView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaomingListActivity target = this.target;
    // Because target is cleared before the fields, a second unbind fails here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listFollow = null;
    target.txt_title = null;
  }
}
