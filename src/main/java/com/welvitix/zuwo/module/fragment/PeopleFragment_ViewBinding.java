/*
 * Assigns PeopleFragment's two layout views, the header background and the post list, and clears
 * them in unbind. Binding fails if either id is missing or names a view of another type. No click
 * handlers are bound here; the fragment sets its own. After unbind, the fragment's request
 * callbacks see mListFind as null and skip late replies.
 */
package com.welvitix.zuwo.module.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class PeopleFragment_ViewBinding implements Unbinder {
  private PeopleFragment target;

  @UiThread
  public PeopleFragment_ViewBinding(PeopleFragment target, View source) {
    this.target = target;

    target.ivAvatorBg = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivAvatorBg'", ImageView.class);
    target.mListFind = Utils.findRequiredViewAsType(source, R.id.list_Find, "field 'mListFind'", PulltoRefreshRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatorBg = null;
    target.mListFind = null;
  }
}
