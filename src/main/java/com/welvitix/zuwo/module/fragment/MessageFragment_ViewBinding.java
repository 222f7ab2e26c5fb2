/*
 * Fills MessageFragment's two ImageView fields from the inflated layout, routes their clicks to
 * onViewClicked, and undoes both in unbind. findRequiredView fails with the given description if
 * an id is missing, and castView fails if the view is not an ImageView. The views are also kept
 * here, so unbind can detach their listeners after the fragment's fields are cleared.
 */
package com.welvitix.zuwo.module.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.zuwo.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private View txtFindPublishView;

  private View ivJinengView;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.txt_find_publish, "field 'txtFindPublish' and method 'onViewClicked'");
    target.txtFindPublish = Utils.castView(view, R.id.txt_find_publish, "field 'txtFindPublish'", ImageView.class);
    txtFindPublishView = view;
    // A debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jineng, "field 'ivJineng' and method 'onViewClicked'");
    target.ivJineng = Utils.castView(view, R.id.iv_jineng, "field 'ivJineng'", ImageView.class);
    ivJinengView = view;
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
    MessageFragment target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtFindPublish = null;
    target.ivJineng = null;

    txtFindPublishView.setOnClickListener(null);
    txtFindPublishView = null;
    ivJinengView.setOnClickListener(null);
    ivJinengView = null;
  }
}
