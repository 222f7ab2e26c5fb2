/*
 * Looks up the three EditText fields and the button of a FindCreateTopicActivity in a view tree
 * and stores them in the activity's fields. Debounced taps on the button go to the activity's
 * no-argument onViewClicked. unbind undoes this once, clearing the fields and the listener, and a
 * second call throws.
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

public class FindCreateTopicActivity_ViewBinding implements Unbinder {
  private FindCreateTopicActivity target;

  /**
   * Kept only so unbind can still detach the click listener after the activity's own field has
   * been cleared.
   */
  private View txtLoginBtnView;

  @UiThread
  public FindCreateTopicActivity_ViewBinding(FindCreateTopicActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindCreateTopicActivity_ViewBinding(final FindCreateTopicActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", EditText.class);
    target.txtDes = Utils.findRequiredViewAsType(source, R.id.txt_des, "field 'txtDes'", EditText.class);
    target.txtUrl = Utils.findRequiredViewAsType(source, R.id.txt_url, "field 'txtUrl'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_login_btn, "field 'txtLoginBtn' and method 'onViewClicked'");
    target.txtLoginBtn = Utils.castView(view, R.id.txt_login_btn, "field 'txtLoginBtn'", Button.class);
    txtLoginBtnView = view;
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
    FindCreateTopicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtDes = null;
    target.txtUrl = null;
    target.txtLoginBtn = null;

    txtLoginBtnView.setOnClickListener(null);
    txtLoginBtnView = null;
  }
}
