/*
 * Connects JifengActivity to its layout. The constructor looks up the grid and the order-detail
 * icon in the source view and sends icon clicks to onViewClicked, and unbind undoes both. The
 * one-argument constructor uses the window's decor view as the source.
 */
package com.welvitix.zuwo.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class JifengActivity_ViewBinding implements Unbinder {
  private JifengActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View view2131296907;

  @UiThread
  public JifengActivity_ViewBinding(JifengActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JifengActivity_ViewBinding(final JifengActivity target, View source) {
    this.target = target;

    View view;
    target.listFriend = Utils.findRequiredViewAsType(source, R.id.list_friend, "field 'listFriend'", PulltoRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ic_order_detail, "field 'icOrderDetail' and method 'onViewClicked'");
    target.icOrderDetail = Utils.castView(view, R.id.ic_order_detail, "field 'icOrderDetail'", ImageView.class);
    view2131296907 = view;
    // The debouncing listener drops repeat clicks that come in quick succession before it calls
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JifengActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listFriend = null;
    target.icOrderDetail = null;

    view2131296907.setOnClickListener(null);
    view2131296907 = null;
  }
}
