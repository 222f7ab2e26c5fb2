/*
 * Binds the views of a FindTopicActivity. It finds each required view in a tree, stores it in the
 * matching activity field, and routes debounced taps on find_chat to the activity's no-argument
 * onViewClicked. ButterKnife.bind(this) in the activity's onCreate builds this binding after
 * setContentView. unbind clears the fields and the listener once, and a second call throws.
 */
package com.welvitix.zuwo.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class FindTopicActivity_ViewBinding implements Unbinder {
  private FindTopicActivity target;

  /**
   * Held so unbind can remove the listener after target.findChat has been nulled.
   */
  private View findChatView;

  @UiThread
  public FindTopicActivity_ViewBinding(FindTopicActivity target) {
    // The decor view is the root searched, so any view under the window, not only the content
    // layout, can match an id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindTopicActivity_ViewBinding(final FindTopicActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another class, naming the field in
    // the message, so every @BindView in the activity needs a matching view in
    // activity_find_topic.
    target.findDiscImg = Utils.findRequiredViewAsType(source, R.id.find_disc_img, "field 'findDiscImg'", ImageView.class);
    target.txtDescTitle = Utils.findRequiredViewAsType(source, R.id.txt_desc_title, "field 'txtDescTitle'", TextView.class);
    target.txtDescDesc = Utils.findRequiredViewAsType(source, R.id.txt_desc_desc, "field 'txtDescDesc'", TextView.class);
    target.findDescDetail = Utils.findRequiredViewAsType(source, R.id.find_desc_detail, "field 'findDescDetail'", TextView.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.listHome = Utils.findRequiredViewAsType(source, R.id.list_find, "field 'listHome'", PulltoRefreshRecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", TextView.class);
    target.findAdd = Utils.findRequiredViewAsType(source, R.id.find_add, "field 'findAdd'", TextView.class);
    view = Utils.findRequiredView(source, R.id.find_chat, "field 'findChat' and method 'onViewClicked'");
    target.findChat = Utils.castView(view, R.id.find_chat, "field 'findChat'", Button.class);
    findChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Calls the no-argument form, matching the signature of onViewClicked in the activity; the
        // tapped view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindTopicActivity target = this.target;
    // A null target means unbind already ran; throwing stops a second pass from dereferencing the
    // cleared listener reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.findDiscImg = null;
    target.txtDescTitle = null;
    target.txtDescDesc = null;
    target.findDescDetail = null;
    target.toolbarTitle = null;
    target.toolbar = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.listHome = null;
    target.emptyView = null;
    target.findAdd = null;
    target.findChat = null;

    findChatView.setOnClickListener(null);
    findChatView = null;
  }
}
