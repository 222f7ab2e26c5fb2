/*
 * Binds the ViewPager with id page_find in a FindFragment's layout to its pageFind field, and
 * nulls that field again on unbind.
 */
package com.welvitix.zuwo.module.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvitix.zuwo.R;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  @UiThread
  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    target.pageFind = Utils.findRequiredViewAsType(source, R.id.page_find, "field 'pageFind'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindFragment target = this.target;
    // The first unbind nulls target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pageFind = null;
  }
}
