/*
 * Looks up the three views of RenzhengActivity, assigns them to its fields and wires click
 * listeners, then undoes all of it in unbind. The login button forwards clicks to onViewClicked,
 * and both text fields forward to onClick, each through a DebouncingOnClickListener. The three
 * view fields keep the clickable views so unbind can detach their listeners after the target's
 * fields are cleared.
 */
package com.welvitix.zuwo.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.zuwo.R;

public class RenzhengActivity_ViewBinding implements Unbinder {
  private RenzhengActivity target;

  private View view2131297634;

  private View view2131297641;

  private View view2131297582;

  @UiThread
  public RenzhengActivity_ViewBinding(RenzhengActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set by setContentView, or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenzhengActivity_ViewBinding(final RenzhengActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent; castView then checks
    // that the view really is a Button.
    view = Utils.findRequiredView(source, R.id.txt_login_btn, "field 'txtLoginBtn' and method 'onViewClicked'");
    target.txtLoginBtn = Utils.castView(view, R.id.txt_login_btn, "field 'txtLoginBtn'", Button.class);
    view2131297634 = view;
    // The debouncing listener drops a second tap that arrives before the first has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_name, "field 'txtName' and method 'onClick'");
    target.txtName = Utils.castView(view, R.id.txt_name, "field 'txtName'", EditText.class);
    view2131297641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_card, "field 'txtCard' and method 'onClick'");
    target.txtCard = Utils.castView(view, R.id.txt_card, "field 'txtCard'", EditText.class);
    view2131297582 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RenzhengActivity target = this.target;
    // target is nulled on the first call, so unbind works only once and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtLoginBtn = null;
    target.txtName = null;
    target.txtCard = null;

    // Detaching the listeners stops the views from holding the activity through the anonymous
    // listeners, which capture target.
    view2131297634.setOnClickListener(null);
    view2131297634 = null;
    view2131297641.setOnClickListener(null);
    view2131297641 = null;
    view2131297582.setOnClickListener(null);
    view2131297582 = null;
  }
}
