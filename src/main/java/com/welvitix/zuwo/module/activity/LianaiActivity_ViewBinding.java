/*
 * Looks up the required list view in the source view and assigns it to the activity's listFriend,
 * and unbind clears that field. The one-argument constructor uses the window's decor view as the
 * source.
 */
package com.welvitix.zuwo.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class LianaiActivity_ViewBinding implements Unbinder {
  private LianaiActivity target;

  @UiThread
  public LianaiActivity_ViewBinding(LianaiActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LianaiActivity_ViewBinding(LianaiActivity target, View source) {
    this.target = target;

    target.listFriend = Utils.findRequiredViewAsType(source, R.id.list_friend, "field 'listFriend'", PulltoRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LianaiActivity target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listFriend = null;
  }
}
