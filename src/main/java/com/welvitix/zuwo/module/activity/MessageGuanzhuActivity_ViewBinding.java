/*
 * Finds the required list_friend view as a PulltoRefreshRecyclerView, stores it in
 * MessageGuanzhuActivity.listFriend, and unbind sets that field back to null.
 */
package com.welvitix.zuwo.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class MessageGuanzhuActivity_ViewBinding implements Unbinder {
  private MessageGuanzhuActivity target;

  @UiThread
  public MessageGuanzhuActivity_ViewBinding(MessageGuanzhuActivity target) {
    // Searches from the window's decor view, so setContentView must come before binding, as it
    // does in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageGuanzhuActivity_ViewBinding(MessageGuanzhuActivity target, View source) {
    this.target = target;

    // Throws when the id is absent or the view has a different type; the field text is used in
    // that error.
    target.listFriend = Utils.findRequiredViewAsType(source, R.id.list_friend, "field 'listFriend'", PulltoRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageGuanzhuActivity target = this.target;
    // target is nulled by the first unbind, so any repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listFriend = null;
  }
}
