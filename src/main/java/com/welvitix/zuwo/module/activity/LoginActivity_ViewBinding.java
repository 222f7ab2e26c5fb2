/*
 * Binds LoginActivity's video view and sends clicks on both login text views to one onViewClicked,
 * which tells them apart by view id. Each clicked view is kept in its own field so unbind can
 * clear its listener. The one-argument constructor uses the window's decor view as the source.
 */
package com.welvitix.zuwo.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.widget.CustomVideoView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view2131297633;

  private View view2131297635;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.playView = Utils.findRequiredViewAsType(source, R.id.video, "field 'playView'", CustomVideoView.class);
    view = Utils.findRequiredView(source, R.id.txt_login, "method 'onViewClicked'");
    view2131297633 = view;
    // Passes the clicked view along so onViewClicked can switch on its id, and the debouncing
    // listener drops repeat clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_login_guang, "method 'onViewClicked'");
    view2131297635 = view;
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
    LoginActivity target = this.target;
    // Throws on a second call, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playView = null;

    // The listeners are removed before the fields are cleared, so the views no longer call back
    // into the activity.
    view2131297633.setOnClickListener(null);
    view2131297633 = null;
    view2131297635.setOnClickListener(null);
    view2131297635 = null;
  }
}
