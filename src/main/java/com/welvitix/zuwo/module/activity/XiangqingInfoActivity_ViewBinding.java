/*
 * Binds views from an XiangqingInfoActivity layout into that activity's fields and sends their
 * clicks to target.onViewClicked, and unbind undoes both. The constructor looks up each id under a
 * root view, which is the window's decor view by default. It stores typed views into the
 * activity's fields, and for each clickable view it also keeps the raw View here so unbind can
 * detach its listener. Every listener forwards to the same onViewClicked, so the activity must
 * tell sources apart by view id. After the one allowed unbind call, the activity's bound fields
 * are null.
 */
package com.welvitix.zuwo.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.zuwo.R;
import com.suke.widget.SwitchButton;

public class XiangqingInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, where it is set to null; that null marks the bindings as cleared, so a
   * second unbind throws instead of running again.
   */
  private XiangqingInfoActivity target;

  /**
   * Each of these holds a view that received a click listener so unbind can remove it; the views
   * for rl_mearyinfo and rl_son live only here and have no field on the activity.
   */
  private View rlXiangqingView;
  private View txtInfoBirthdayView;
  private View txtInfoShengaoView;
  private View txtNextShenggaoView;
  private View txtNextBirthdayView;
  private View rlWorkView;
  private View rlMoneyView;
  private View rlMearyyearView;
  private View rlMearyinfoView;
  private View rlSonView;

  @UiThread
  public XiangqingInfoActivity_ViewBinding(XiangqingInfoActivity target) {
    // The decor view covers the whole window, so ids anywhere in the activity's content are found;
    // this only works once setContentView has run, otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XiangqingInfoActivity_ViewBinding(final XiangqingInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source, and the description string names
    // the field and method in that error, so a missing layout id fails at bind time rather than
    // later.
    view = Utils.findRequiredView(source, R.id.rl_xiangqing, "field 'rlXiangqing' and method 'onViewClicked'");
    target.rlXiangqing = Utils.castView(view, R.id.rl_xiangqing, "field 'rlXiangqing'", RelativeLayout.class);
    rlXiangqingView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one's re-enable
    // has run on the main loop, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_info_birthday, "field 'txtInfoBirthday' and method 'onViewClicked'");
    target.txtInfoBirthday = Utils.castView(view, R.id.txt_info_birthday, "field 'txtInfoBirthday'", TextView.class);
    txtInfoBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rlBirthday gets no listener, so the lookup and the typed cast happen in one call and no raw
    // view is kept for unbind.
    target.rlBirthday = Utils.findRequiredViewAsType(source, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_info_shengao, "field 'txtInfoShengao' and method 'onViewClicked'");
    target.txtInfoShengao = Utils.castView(view, R.id.txt_info_shengao, "field 'txtInfoShengao'", TextView.class);
    txtInfoShengaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id txt_next_shenggao fills the field txtInfoShengaoNext; the id and field names differ,
    // so renaming either side needs this line changed to match.
    view = Utils.findRequiredView(source, R.id.txt_next_shenggao, "field 'txtInfoShengaoNext' and method 'onViewClicked'");
    target.txtInfoShengaoNext = Utils.castView(view, R.id.txt_next_shenggao, "field 'txtInfoShengaoNext'", TextView.class);
    txtNextShenggaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Likewise, the id txt_next_birthday fills txtInfoBirthNext.
    view = Utils.findRequiredView(source, R.id.txt_next_birthday, "field 'txtInfoBirthNext' and method 'onViewClicked'");
    target.txtInfoBirthNext = Utils.castView(view, R.id.txt_next_birthday, "field 'txtInfoBirthNext'", TextView.class);
    txtNextBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlShengao = Utils.findRequiredViewAsType(source, R.id.rl_shengao, "field 'rlShengao'", RelativeLayout.class);
    target.txtInfoWork = Utils.findRequiredViewAsType(source, R.id.txt_info_work, "field 'txtInfoWork'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_work, "field 'rlWork' and method 'onViewClicked'");
    target.rlWork = Utils.castView(view, R.id.rl_work, "field 'rlWork'", RelativeLayout.class);
    rlWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtInfoMoney = Utils.findRequiredViewAsType(source, R.id.txt_info_money, "field 'txtInfoMoney'", TextView.class);
    target.txtMarryInfo = Utils.findRequiredViewAsType(source, R.id.txt_marryInfo, "field 'txtMarryInfo'", TextView.class);
    target.txtSonInfo = Utils.findRequiredViewAsType(source, R.id.txt_info_son, "field 'txtSonInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_money, "field 'rlMoney' and method 'onViewClicked'");
    target.rlMoney = Utils.castView(view, R.id.rl_money, "field 'rlMoney'", RelativeLayout.class);
    rlMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtInfoMerryyear = Utils.findRequiredViewAsType(source, R.id.txt_info_merryyear, "field 'txtInfoMerryyear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mearyyear, "field 'rlMearyyear' and method 'onViewClicked'");
    target.rlMearyyear = Utils.castView(view, R.id.rl_mearyyear, "field 'rlMearyyear'", RelativeLayout.class);
    rlMearyyearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast requires the layout element to be a com.suke.widget SwitchButton; any other view
    // type makes castView throw here.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    // Only a listener is attached, with no activity field, so the description string names the
    // method alone.
    view = Utils.findRequiredView(source, R.id.rl_mearyinfo, "method 'onViewClicked'");
    rlMearyinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_son, "method 'onViewClicked'");
    rlSonView = view;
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
    // The target is copied to a local before the field is cleared so the rest of the method can
    // still reach the activity's fields.
    XiangqingInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlXiangqing = null;
    target.txtInfoBirthday = null;
    target.rlBirthday = null;
    target.txtInfoShengao = null;
    target.txtInfoShengaoNext = null;
    target.txtInfoBirthNext = null;
    target.rlShengao = null;
    target.txtInfoWork = null;
    target.rlWork = null;
    target.txtInfoMoney = null;
    target.txtMarryInfo = null;
    target.txtSonInfo = null;
    target.rlMoney = null;
    target.txtInfoMerryyear = null;
    target.rlMearyyear = null;
    target.switchButton = null;
    target.parentLayout = null;

    // Removing each listener drops the anonymous listener's reference to the activity, so a view
    // that outlives it no longer keeps it reachable; every raw view field is non-null here because
    // the constructor set them all.
    rlXiangqingView.setOnClickListener(null);
    rlXiangqingView = null;
    txtInfoBirthdayView.setOnClickListener(null);
    txtInfoBirthdayView = null;
    txtInfoShengaoView.setOnClickListener(null);
    txtInfoShengaoView = null;
    txtNextShenggaoView.setOnClickListener(null);
    txtNextShenggaoView = null;
    txtNextBirthdayView.setOnClickListener(null);
    txtNextBirthdayView = null;
    rlWorkView.setOnClickListener(null);
    rlWorkView = null;
    rlMoneyView.setOnClickListener(null);
    rlMoneyView = null;
    rlMearyyearView.setOnClickListener(null);
    rlMearyyearView = null;
    rlMearyinfoView.setOnClickListener(null);
    rlMearyinfoView = null;
    rlSonView.setOnClickListener(null);
    rlSonView = null;
  }
}
