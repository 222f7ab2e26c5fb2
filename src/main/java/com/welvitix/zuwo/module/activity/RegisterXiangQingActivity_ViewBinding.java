/*
 * Connects RegisterXiangQingActivity's annotated fields and click handlers to its layout. The
 * constructor finds each view by id in the source view, casts it to the field's type and stores it
 * on the target. For clickable rows it also keeps the view in a private field and attaches a
 * listener that forwards the click to the target's onViewClicked. unbind undoes both steps and may
 * run only once, since the target reference marks a live binding.
 */
package com.welvitix.zuwo.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.zuwo.R;

public class RegisterXiangQingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private RegisterXiangQingActivity target;

  /**
   * Kept only so unbind can remove the listeners attached here; the target's own fields are nulled
   * separately.
   */
  private View rlWorkaddressView;
  private View rlWorkView;
  private View rlMoneyView;
  private View rlMearyinfoView;
  private View rlSonView;
  private View rlMearyyearView;
  private View txtJoinView;
  private View rlShengaoView;

  @UiThread
  public RegisterXiangQingActivity_ViewBinding(RegisterXiangQingActivity target) {
    // With just the activity, views are looked up from its window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterXiangQingActivity_ViewBinding(final RegisterXiangQingActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the field, stored, then given its
    // listener.
    View view;
    // A required lookup. A missing id, or a view of another type, throws with the quoted field
    // name in the message rather than leaving the field null.
    target.txtInfoWorkaddress = Utils.findRequiredViewAsType(source, R.id.txt_info_workaddress, "field 'txtInfoWorkaddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_workaddress, "field 'rlWorkaddress' and method 'onViewClicked'");
    target.rlWorkaddress = Utils.castView(view, R.id.rl_workaddress, "field 'rlWorkaddress'", RelativeLayout.class);
    rlWorkaddressView = view;
    // The debouncing listener drops a second click that arrives before the main thread has
    // processed the first, so a quick double tap opens one picker, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.rl_money, "field 'rlMoney' and method 'onViewClicked'");
    target.rlMoney = Utils.castView(view, R.id.rl_money, "field 'rlMoney'", RelativeLayout.class);
    rlMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtMarryInfo = Utils.findRequiredViewAsType(source, R.id.txt_marryInfo, "field 'txtMarryInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mearyinfo, "field 'rlMearyinfo' and method 'onViewClicked'");
    target.rlMearyinfo = Utils.castView(view, R.id.rl_mearyinfo, "field 'rlMearyinfo'", RelativeLayout.class);
    rlMearyinfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtInfoSon = Utils.findRequiredViewAsType(source, R.id.txt_info_son, "field 'txtInfoSon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_son, "field 'rlSon' and method 'onViewClicked'");
    target.rlSon = Utils.castView(view, R.id.rl_son, "field 'rlSon'", RelativeLayout.class);
    rlSonView = view;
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
    view = Utils.findRequiredView(source, R.id.txt_join, "field 'txtJoin' and method 'onViewClicked'");
    target.txtJoin = Utils.castView(view, R.id.txt_join, "field 'txtJoin'", Button.class);
    txtJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // parentLayout and txtInfoShengao get no listener; only the rl_shengao row below is clickable.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.txtInfoShengao = Utils.findRequiredViewAsType(source, R.id.txt_info_shengao, "field 'txtInfoShengao'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_shengao, "field 'rlShengao' and method 'onViewClicked'");
    target.rlShengao = Utils.castView(view, R.id.rl_shengao, "field 'rlShengao'", RelativeLayout.class);
    rlShengaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This row calls the no-argument onViewClicked, since rl_shengao has its own handler.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterXiangQingActivity target = this.target;
    // A second unbind fails here instead of dereferencing the already-nulled view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtInfoWorkaddress = null;
    target.rlWorkaddress = null;
    target.txtInfoWork = null;
    target.rlWork = null;
    target.txtInfoMoney = null;
    target.rlMoney = null;
    target.txtMarryInfo = null;
    target.rlMearyinfo = null;
    target.txtInfoSon = null;
    target.rlSon = null;
    target.txtInfoMerryyear = null;
    target.rlMearyyear = null;
    target.txtJoin = null;
    target.parentLayout = null;
    target.txtInfoShengao = null;
    target.rlShengao = null;

    // Removing each listener drops its reference to the target, so these views no longer hold on
    // to the activity through it.
    rlWorkaddressView.setOnClickListener(null);
    rlWorkaddressView = null;
    rlWorkView.setOnClickListener(null);
    rlWorkView = null;
    rlMoneyView.setOnClickListener(null);
    rlMoneyView = null;
    rlMearyinfoView.setOnClickListener(null);
    rlMearyinfoView = null;
    rlSonView.setOnClickListener(null);
    rlSonView = null;
    rlMearyyearView.setOnClickListener(null);
    rlMearyyearView = null;
    txtJoinView.setOnClickListener(null);
    txtJoinView = null;
    rlShengaoView.setOnClickListener(null);
    rlShengaoView = null;
  }
}
