/*
 * Binds the six ReportActivity views by id and routes clicks from the submit label, the category
 * row and the picture row to the single onViewClicked, which switches on the view id. The content
 * field, the category label and the preview image are bound without listeners. References to the
 * three clickable views are kept so unbind can remove their listeners once the activity's fields
 * are nulled.
 */
package com.welvitix.zuwo.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.zuwo.R;

public class ReportActivity_ViewBinding implements Unbinder {
  private ReportActivity target;

  private View view2131297674;

  private View view2131297290;

  private View view2131297291;

  @UiThread
  public ReportActivity_ViewBinding(ReportActivity target) {
    // Uses the window's decor view as the root, so setContentView must have run first or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportActivity_ViewBinding(final ReportActivity target, View source) {
    this.target = target;

    View view;
    // Each clickable view gets its own debouncing listener, but all three pass the tapped view to
    // onViewClicked, whose id decides the action.
    view = Utils.findRequiredView(source, R.id.txt_submit, "field 'txtSubmit' and method 'onViewClicked'");
    target.txtSubmit = Utils.castView(view, R.id.txt_submit, "field 'txtSubmit'", TextView.class);
    view2131297674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and type check in one step for views that take no
    // clicks.
    target.txtInfoReport = Utils.findRequiredViewAsType(source, R.id.txt_info_report, "field 'txtInfoReport'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_report, "field 'rlReport' and method 'onViewClicked'");
    target.rlReport = Utils.castView(view, R.id.rl_report, "field 'rlReport'", RelativeLayout.class);
    view2131297290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.imageZhenjian = Utils.findRequiredViewAsType(source, R.id.image_zhenjian, "field 'imageZhenjian'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_pic, "field 'rlSelectPic' and method 'onViewClicked'");
    target.rlSelectPic = Utils.castView(view, R.id.rl_select_pic, "field 'rlSelectPic'", RelativeLayout.class);
    view2131297291 = view;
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
    ReportActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtSubmit = null;
    target.txtInfoReport = null;
    target.rlReport = null;
    target.etContent = null;
    target.imageZhenjian = null;
    target.rlSelectPic = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    view2131297674.setOnClickListener(null);
    view2131297674 = null;
    view2131297290.setOnClickListener(null);
    view2131297290 = null;
    view2131297291.setOnClickListener(null);
    view2131297291 = null;
  }
}
