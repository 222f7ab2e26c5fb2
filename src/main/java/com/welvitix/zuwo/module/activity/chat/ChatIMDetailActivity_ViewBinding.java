/*
 * Binds the views of ChatIMDetailActivity. The constructors look up iv_exit and iv_user under a
 * root view and store them in the activity's fields, and unbind clears those fields again.
 */
package com.welvitix.zuwo.module.activity.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvitix.zuwo.R;

public class ChatIMDetailActivity_ViewBinding implements Unbinder {
  private ChatIMDetailActivity target;

  @UiThread
  public ChatIMDetailActivity_ViewBinding(ChatIMDetailActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatIMDetailActivity_ViewBinding(ChatIMDetailActivity target, View source) {
    this.target = target;

    target.ivExit = Utils.findRequiredViewAsType(source, R.id.iv_exit, "field 'ivExit'", ImageView.class);
    target.ivUser = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'ivUser'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatIMDetailActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivExit = null;
    target.ivUser = null;
  }
}
