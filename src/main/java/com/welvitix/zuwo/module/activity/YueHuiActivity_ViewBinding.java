/*
 * Binds the views of a YueHuiActivity layout to that activity's fields and sends clicks from five
 * of those views to its onViewClicked method. The constructor looks up each id under a source
 * view, casts the result to the field's type, and keeps every clickable view in a private field.
 * unbind later nulls the activity's fields and removes those listeners. Create it on the UI thread
 * after the layout is set, and call unbind once only.
 */
package com.welvitix.zuwo.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.zuwo.R;

public class YueHuiActivity_ViewBinding implements Unbinder {
  /**
   * Used by unbind; it becomes null on the first unbind, which marks the binding as cleared.
   */
  private YueHuiActivity target;

  /**
   * Each of the five view fields keeps one clickable view so that unbind can detach its listener
   * without looking the view up again.
   */
  private View view2131297002;

  private View view2131297309;

  private View view2131296978;

  private View view2131296979;

  private View view2131297647;

  @UiThread
  public YueHuiActivity_ViewBinding(YueHuiActivity target) {
    // The decor view is the root of the whole window, so every id is searched in the activity's
    // content. The layout must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YueHuiActivity_ViewBinding(final YueHuiActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has the wrong type. The quoted
    // text names the field in that error message.
    target.txtCartNumber = Utils.findRequiredViewAsType(source, R.id.txt_cart_number, "field 'txtCartNumber'", TextView.class);
    // The lookup and the cast are separate so that the same View can be stored for unbind and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.iv_online, "field 'ivOnline' and method 'onViewClicked'");
    target.ivOnline = Utils.castView(view, R.id.iv_online, "field 'ivOnline'", ImageView.class);
    view2131296978 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before it calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, so onViewClicked has to tell the clicked view
        // apart by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_outline, "field 'ivOutline' and method 'onViewClicked'");
    target.ivOutline = Utils.castView(view, R.id.iv_outline, "field 'ivOutline'", ImageView.class);
    view2131296979 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv, ivWxPay, iv2 and rlZhifuPay are bound as fields only and get no click listener.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.ivWxPay = Utils.findRequiredViewAsType(source, R.id.iv_wx_pay, "field 'ivWxPay'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_wx_pay, "field 'rlWxPay' and method 'onViewClicked'");
    target.rlWxPay = Utils.castView(view, R.id.rl_wx_pay, "field 'rlWxPay'", RelativeLayout.class);
    view2131297309 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_zhifu_pay, "field 'ivZhifuPay' and method 'onViewClicked'");
    target.ivZhifuPay = Utils.castView(view, R.id.iv_zhifu_pay, "field 'ivZhifuPay'", ImageView.class);
    view2131297002 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlZhifuPay = Utils.findRequiredViewAsType(source, R.id.rl_zhifu_pay, "field 'rlZhifuPay'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.txt_pay, "field 'txtPay' and method 'onViewClicked'");
    // The field is typed Button, so the view with this id must be a Button, or castView throws.
    target.txtPay = Utils.castView(view, R.id.txt_pay, "field 'txtPay'", Button.class);
    view2131297647 = view;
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
    YueHuiActivity target = this.target;
    // A second unbind throws here instead of failing later on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCartNumber = null;
    target.ivOnline = null;
    target.ivOutline = null;
    target.iv = null;
    target.ivWxPay = null;
    target.rlWxPay = null;
    target.iv2 = null;
    target.ivZhifuPay = null;
    target.rlZhifuPay = null;
    target.txtPay = null;

    // Each listener holds the activity, so it is detached before the stored view is dropped.
    view2131296978.setOnClickListener(null);
    view2131296978 = null;
    view2131296979.setOnClickListener(null);
    view2131296979 = null;
    view2131297309.setOnClickListener(null);
    view2131297309 = null;
    view2131297002.setOnClickListener(null);
    view2131297002 = null;
    view2131297647.setOnClickListener(null);
    view2131297647 = null;
  }
}
