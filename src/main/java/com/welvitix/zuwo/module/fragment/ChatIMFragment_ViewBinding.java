/*
 * Connects a ChatIMFragment's layout to the fragment's view fields and sends clicks from five
 * views to its single onViewClicked method, using Butterknife's Utils lookups. The constructor
 * does every lookup and listener setup at once. It keeps the fragment and the five clickable views
 * so that unbind can later null the fragment's fields and detach each listener. unbind works once
 * per binding object; a second call throws IllegalStateException.
 */
package com.welvitix.zuwo.module.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class ChatIMFragment_ViewBinding implements Unbinder {
  private ChatIMFragment target;

  /**
   * These views are kept only so that unbind can clear their listeners. Of the five, only
   * ivNoticeMessage is also stored in a fragment field.
   */
  private View ivNoticeMessageView;
  private View llPiaoliuView;
  private View llNearbyView;
  private View llPeixunView;
  private View llYaoqingView;

  @UiThread
  public ChatIMFragment_ViewBinding(final ChatIMFragment target, View source) {
    this.target = target;

    View view;
    target.listGuanzhu = Utils.findRequiredViewAsType(source, R.id.list_guanzhu, "field 'listGuanzhu'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_notice_message, "field 'ivNoticeMessage' and method 'onViewClicked'");
    target.ivNoticeMessage = Utils.castView(view, R.id.iv_notice_message, "field 'ivNoticeMessage'", ImageView.class);
    ivNoticeMessageView = view;
    // The debouncing listener suppresses clicks that arrive in quick succession. It passes the
    // clicked view on, so one handler on the fragment can serve all five views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewStatus = Utils.findRequiredViewAsType(source, R.id.view_status, "field 'viewStatus'", TextView.class);
    // Ids and field names do not match here: viewStatusService is read from txt_change_wx, and the
    // next four fields come from txt_tab1_msg through txt_tab4_msg. Keep these ids in step when
    // editing the layout.
    target.viewStatusService = Utils.findRequiredViewAsType(source, R.id.txt_change_wx, "field 'viewStatusService'", TextView.class);
    target.viewStatusSystem = Utils.findRequiredViewAsType(source, R.id.txt_tab1_msg, "field 'viewStatusSystem'", TextView.class);
    target.viewStatusComment = Utils.findRequiredViewAsType(source, R.id.txt_tab2_msg, "field 'viewStatusComment'", TextView.class);
    target.viewStatusFollow = Utils.findRequiredViewAsType(source, R.id.txt_tab3_msg, "field 'viewStatusFollow'", TextView.class);
    target.viewStatusBaoming = Utils.findRequiredViewAsType(source, R.id.txt_tab4_msg, "field 'viewStatusBaoming'", TextView.class);
    target.mListChat = Utils.findRequiredViewAsType(source, R.id.list_chat, "field 'mListChat'", PulltoRefreshRecyclerView.class);
    // ll_piaoliu has no fragment field; it is looked up only to attach a click listener, and the
    // same holds for the next three containers.
    view = Utils.findRequiredView(source, R.id.ll_piaoliu, "method 'onViewClicked'");
    llPiaoliuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nearby, "method 'onViewClicked'");
    llNearbyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_peixun, "method 'onViewClicked'");
    llPeixunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yaoqing, "method 'onViewClicked'");
    llYaoqingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatIMFragment target = this.target;
    // target is cleared right after this check, so the check makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the views while the fragment object
    // itself stays alive.
    target.listGuanzhu = null;
    target.ivNoticeMessage = null;
    target.viewStatus = null;
    target.viewStatusService = null;
    target.viewStatusSystem = null;
    target.viewStatusComment = null;
    target.viewStatusFollow = null;
    target.viewStatusBaoming = null;
    target.mListChat = null;

    // Each anonymous listener holds the fragment as target, so removing the listeners stops the
    // views from keeping the fragment reachable.
    ivNoticeMessageView.setOnClickListener(null);
    ivNoticeMessageView = null;
    llPiaoliuView.setOnClickListener(null);
    llPiaoliuView = null;
    llNearbyView.setOnClickListener(null);
    llNearbyView = null;
    llPeixunView.setOnClickListener(null);
    llPeixunView = null;
    llYaoqingView.setOnClickListener(null);
    llYaoqingView = null;
  }
}
