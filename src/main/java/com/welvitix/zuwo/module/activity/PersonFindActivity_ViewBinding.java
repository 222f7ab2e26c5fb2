/*
 * Binds the list_friend view of PersonFindActivity into its listHome field and clears that field
 * on unbind.
 */
package com.welvitix.zuwo.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.ui.pulltorefresh.PulltoRefreshRecyclerView;

/**
 * Binds only listHome (list_friend). There are no click bindings.
 */
public class PersonFindActivity_ViewBinding implements Unbinder {
  private PersonFindActivity target;

  @UiThread
  public PersonFindActivity_ViewBinding(PersonFindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonFindActivity_ViewBinding(PersonFindActivity target, View source) {
    this.target = target;

    // The field name and the id differ, so a rename of either must keep this line in step. A
    // missing or wrongly typed view throws here.
    target.listHome = Utils.findRequiredViewAsType(source, R.id.list_friend, "field 'listHome'", PulltoRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonFindActivity target = this.target;
    // Reaching this point twice throws, because the first unbind set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listHome = null;
  }
}
