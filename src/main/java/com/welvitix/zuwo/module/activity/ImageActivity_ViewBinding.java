/*
 * Finds ImageActivity's three text views and its pager by id, stores them in the activity's
 * fields, and wires the download view's clicks to onViewClicked. unbind undoes both the fields and
 * the listener.
 */
package com.welvitix.zuwo.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.zuwo.R;

/**
 * Binds ImageActivity's views. txt_download calls the no-argument onViewClicked.
 */
public class ImageActivity_ViewBinding implements Unbinder {
  private ImageActivity target;

  /**
   * This is kept so unbind can remove the click listener after the activity's fields have been
   * nulled.
   */
  private View txtDownloadView;

  @UiThread
  public ImageActivity_ViewBinding(ImageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageActivity_ViewBinding(final ImageActivity target, View source) {
    this.target = target;

    View view;
    target.txt_setting_avator = Utils.findRequiredViewAsType(source, R.id.txt_setting_avator, "field 'txt_setting_avator'", TextView.class);
    target.txtPagePosition = Utils.findRequiredViewAsType(source, R.id.txt_page_position, "field 'txtPagePosition'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.base_viewpager, "field 'viewPager'", ViewPager.class);
    // The view is looked up untyped first so the same instance can be both cast into txtDownload
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.txt_download, "field 'txtDownload' and method 'onViewClicked'");
    target.txtDownload = Utils.castView(view, R.id.txt_download, "field 'txtDownload'", TextView.class);
    txtDownloadView = view;
    // ButterKnife's debouncing listener ignores repeated clicks until the first has been handled,
    // so a rapid double tap runs onViewClicked only once.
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
    ImageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_setting_avator = null;
    target.txtPagePosition = null;
    target.viewPager = null;
    target.txtDownload = null;

    // The listener holds the activity, so it is removed here to stop the view from keeping the
    // activity reachable.
    txtDownloadView.setOnClickListener(null);
    txtDownloadView = null;
  }
}
