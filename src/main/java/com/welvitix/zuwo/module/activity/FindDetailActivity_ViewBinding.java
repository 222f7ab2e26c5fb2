/*
 * Fills the view fields of a FindDetailActivity from a view tree and wires six clickable views to
 * the activity's onViewClicked(View). Every handler passes the tapped view, so the activity has to
 * tell the six targets apart by the view it receives. unbind clears the activity's fields,
 * detaches the six listeners and then drops its own references. It works only once.
 */
package com.welvitix.zuwo.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.ui.CircleImageView;
import com.welvitix.zuwo.widget.NoScrollListView;
import com.youth.banner.Banner;

public class FindDetailActivity_ViewBinding implements Unbinder {
  private FindDetailActivity target;

  /**
   * These six views are held here, not only in the activity, because txt_report and ll_chat have
   * no activity field and unbind still has to reach all six to remove their listeners.
   */
  private View findDeleteView;

  private View llCommentBottomView;

  private View llBaomingView;

  private View txtFindWxView;

  private View txtReportView;

  private View llChatView;

  @UiThread
  public FindDetailActivity_ViewBinding(FindDetailActivity target) {
    // Delegates to the two-argument constructor with the decor view as the root, which requires
    // setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A required view that is missing, or that has the wrong class, fails here with an exception
   * whose message includes the quoted field description, so layout ids and field types must match.
   */
  @UiThread
  public FindDetailActivity_ViewBinding(final FindDetailActivity target, View source) {
    this.target = target;

    View view;
    target.findUserName = Utils.findRequiredViewAsType(source, R.id.findUserName, "field 'findUserName'", TextView.class);
    target.findTime = Utils.findRequiredViewAsType(source, R.id.find_time, "field 'findTime'", TextView.class);
    target.findheadImg = Utils.findRequiredViewAsType(source, R.id.findheadImg, "field 'findheadImg'", CircleImageView.class);
    target.findContent = Utils.findRequiredViewAsType(source, R.id.findContent, "field 'findContent'", TextView.class);
    target.findContents = Utils.findRequiredViewAsType(source, R.id.findContents, "field 'findContents'", LinearLayout.class);
    target.findGrid = Utils.findRequiredViewAsType(source, R.id.find_grid, "field 'findGrid'", RecyclerView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.find_delete, "field 'findDelete' and method 'onViewClicked'");
    target.findDelete = Utils.castView(view, R.id.find_delete, "field 'findDelete'", ImageView.class);
    findDeleteView = view;
    // DebouncingOnClickListener drops a repeated tap until a task posted on the first tap has run,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through, here find_delete; the other five handlers differ only in
        // which view reaches onViewClicked.
        target.onViewClicked(p0);
      }
    });
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.ivVip = Utils.findRequiredViewAsType(source, R.id.iv_vip, "field 'ivVip'", ImageView.class);
    target.nicename = Utils.findRequiredViewAsType(source, R.id.nicename, "field 'nicename'", TextView.class);
    target.findTimeNi = Utils.findRequiredViewAsType(source, R.id.find_time_ni, "field 'findTimeNi'", TextView.class);
    target.rlNickname = Utils.findRequiredViewAsType(source, R.id.rl_nickname, "field 'rlNickname'", RelativeLayout.class);
    target.rlInfo = Utils.findRequiredViewAsType(source, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    target.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_image, "field 'rlImage'", RelativeLayout.class);
    target.listComment = Utils.findRequiredViewAsType(source, R.id.list_comment, "field 'listComment'", NoScrollListView.class);
    target.slDetail = Utils.findRequiredViewAsType(source, R.id.sl_detail, "field 'slDetail'", ScrollView.class);
    // Several ids differ from their field names: ll_empty fills llEmptyMess, and further down
    // list_views fills listGuanzhu, address fills txtFindAddress and txt_user_time fills
    // txtAgeStatus.
    target.llEmptyMess = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmptyMess'", LinearLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_comment_bottom, "field 'll_comment_bottom' and method 'onViewClicked'");
    target.ll_comment_bottom = Utils.castView(view, R.id.ll_comment_bottom, "field 'll_comment_bottom'", LinearLayout.class);
    llCommentBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_baoming is clickable, while ll_baoming_num just below is bound as a plain field with no
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_baoming, "field 'll_baoming' and method 'onViewClicked'");
    target.ll_baoming = Utils.castView(view, R.id.ll_baoming, "field 'll_baoming'", LinearLayout.class);
    llBaomingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_baoming_num = Utils.findRequiredViewAsType(source, R.id.ll_baoming_num, "field 'll_baoming_num'", LinearLayout.class);
    target.listGuanzhu = Utils.findRequiredViewAsType(source, R.id.list_views, "field 'listGuanzhu'", RecyclerView.class);
    target.txtFindAddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'txtFindAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_find_wx, "field 'txtFindWx' and method 'onViewClicked'");
    target.txtFindWx = Utils.castView(view, R.id.txt_find_wx, "field 'txtFindWx'", TextView.class);
    txtFindWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtFindTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtFindTime'", TextView.class);
    target.mFindBanner = Utils.findRequiredViewAsType(source, R.id.find_banner, "field 'mFindBanner'", Banner.class);
    target.txtAgeStatus = Utils.findRequiredViewAsType(source, R.id.txt_user_time, "field 'txtAgeStatus'", TextView.class);
    target.txtRequestFind = Utils.findRequiredViewAsType(source, R.id.txt_request, "field 'txtRequestFind'", TextView.class);
    target.txtFeeFind = Utils.findRequiredViewAsType(source, R.id.txt_fee, "field 'txtFeeFind'", TextView.class);
    target.txtAttentNum = Utils.findRequiredViewAsType(source, R.id.txt_attent_num, "field 'txtAttentNum'", TextView.class);
    target.bgSex = Utils.findRequiredViewAsType(source, R.id.ll_find_sex, "field 'bgSex'", LinearLayout.class);
    // No field receives this view; it is found only to attach the click handler, and the same
    // holds for ll_chat below.
    view = Utils.findRequiredView(source, R.id.txt_report, "method 'onViewClicked'");
    txtReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chat, "method 'onViewClicked'");
    llChatView = view;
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
    FindDetailActivity target = this.target;
    // The target reference doubles as the bound flag: null means unbind has already run, so a
    // second call throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are cleared, the activity must not use them again.
    target.findUserName = null;
    target.findTime = null;
    target.findheadImg = null;
    target.findContent = null;
    target.findContents = null;
    target.findGrid = null;
    target.ivImage = null;
    target.findDelete = null;
    target.ivSex = null;
    target.ivVip = null;
    target.nicename = null;
    target.findTimeNi = null;
    target.rlNickname = null;
    target.rlInfo = null;
    target.rlImage = null;
    target.listComment = null;
    target.slDetail = null;
    target.llEmptyMess = null;
    target.llComment = null;
    target.ll_comment_bottom = null;
    target.ll_baoming = null;
    target.ll_baoming_num = null;
    target.listGuanzhu = null;
    target.txtFindAddress = null;
    target.txtFindWx = null;
    target.txtFindTime = null;
    target.mFindBanner = null;
    target.txtAgeStatus = null;
    target.txtRequestFind = null;
    target.txtFeeFind = null;
    target.txtAttentNum = null;
    target.bgSex = null;

    // Listeners are removed before the references are dropped, since each anonymous listener
    // captures the activity and would otherwise keep it reachable from the views.
    findDeleteView.setOnClickListener(null);
    findDeleteView = null;
    llCommentBottomView.setOnClickListener(null);
    llCommentBottomView = null;
    llBaomingView.setOnClickListener(null);
    llBaomingView = null;
    txtFindWxView.setOnClickListener(null);
    txtFindWxView = null;
    txtReportView.setOnClickListener(null);
    txtReportView = null;
    llChatView.setOnClickListener(null);
    llChatView = null;
  }
}
