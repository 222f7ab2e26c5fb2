/*
 * Connects AliPayRenZhen2Activity's four annotated view fields and its click handler. The
 * constructor finds each required view, assigns it into the activity and sends clicks on
 * rl_renzhen to onViewClicked; unbind clears the same fields and the listener, and may be called
 * only once.
 */
package com.welvitix.zuwo.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.zuwo.R;

public class AliPayRenZhen2Activity_ViewBinding implements Unbinder {
  private AliPayRenZhen2Activity target;

  private View viewRlRenzhen;

  @UiThread
  public AliPayRenZhen2Activity_ViewBinding(AliPayRenZhen2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AliPayRenZhen2Activity_ViewBinding(final AliPayRenZhen2Activity target, View source) {
    this.target = target;

    View view;
    target.txtUsername = Utils.findRequiredViewAsType(source, R.id.txt_username, "field 'txtUsername'", EditText.class);
    target.txtCardid = Utils.findRequiredViewAsType(source, R.id.txt_cardid, "field 'txtCardid'", EditText.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.ivback = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivback'", ImageView.class);
    // rl_renzhen has no field in the activity, so the view is held only here for unbind to detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.rl_renzhen, "method 'onViewClicked'");
    viewRlRenzhen = view;
    // The debouncing listener drops clicks that arrive in quick succession, so rapid double taps
    // do not each start a token request.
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
    AliPayRenZhen2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtUsername = null;
    target.txtCardid = null;
    target.parentLayout = null;
    target.ivback = null;

    viewRlRenzhen.setOnClickListener(null);
    viewRlRenzhen = null;
  }
}
