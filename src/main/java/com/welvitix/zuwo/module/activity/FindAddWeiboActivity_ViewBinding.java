/*
 * Binds the FindAddWeiboActivity views into its fields and wires click handlers, then undoes all
 * of it in unbind. The constructor looks up each id in source, failing with the given description
 * if a view is absent or of the wrong type. Eight views get a DebouncingOnClickListener that
 * forwards to target.onViewClicked, and their references are kept here so unbind can detach those
 * listeners later. unbind nulls the eleven target fields and the kept views, and it may run only
 * once.
 */
package com.welvitix.zuwo.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.widget.NoScrollGridView;

public class FindAddWeiboActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null by unbind, which marks the bindings as cleared.
   */
  private FindAddWeiboActivity target;

  /**
   * Views kept only so unbind can remove their click listeners; rl_* views have no matching field
   * on the target.
   */
  private View txtPublishView;
  private View tvAgeView;
  private View tvSexView;
  private View tvPeopleView;
  private View rlChufaView;
  private View rlMddView;
  private View rlDateView;
  private View rlFeeView;

  @UiThread
  public FindAddWeiboActivity_ViewBinding(FindAddWeiboActivity target) {
    // Without an explicit root the activity's decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindAddWeiboActivity_ViewBinding(final FindAddWeiboActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not the requested class;
    // the quoted text names the field in that error.
    target.listImage = Utils.findRequiredViewAsType(source, R.id.list_image, "field 'listImage'", RecyclerView.class);
    target.edContentPublish = Utils.findRequiredViewAsType(source, R.id.ed_content_publish, "field 'edContentPublish'", EditText.class);
    View view;
    // This one view both fills a field and receives clicks, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.txt_publish, "field 'txtPublish' and method 'onViewClicked'");
    target.txtPublish = Utils.castView(view, R.id.txt_publish, "field 'txtPublish'", TextView.class);
    txtPublishView = view;
    // Debouncing drops repeat taps that arrive before the previous one has been processed, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_age, "field 'tv_age' and method 'onViewClicked'");
    target.tv_age = Utils.castView(view, R.id.tv_age, "field 'tv_age'", TextView.class);
    tvAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sex, "field 'tv_sex' and method 'onViewClicked'");
    target.tv_sex = Utils.castView(view, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    tvSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_people, "field 'tv_people' and method 'onViewClicked'");
    target.tv_people = Utils.castView(view, R.id.tv_people, "field 'tv_people'", TextView.class);
    tvPeopleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four text views and the grid are only assigned; they get no click handler.
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_mdd = Utils.findRequiredViewAsType(source, R.id.tv_mdd, "field 'tv_mdd'", TextView.class);
    target.tv_chufa = Utils.findRequiredViewAsType(source, R.id.tv_chufa, "field 'tv_chufa'", TextView.class);
    target.tv_fee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tv_fee'", TextView.class);
    target.gridView_pic = Utils.findRequiredViewAsType(source, R.id.add_pic_gridView, "field 'gridView_pic'", NoScrollGridView.class);
    // The enclosing row, not the text view inside it, takes the tap; all eight handlers share
    // onViewClicked, which must tell them apart by the view passed in.
    view = Utils.findRequiredView(source, R.id.rl_chufa, "method 'onViewClicked'");
    rlChufaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mdd, "method 'onViewClicked'");
    rlMddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_date, "method 'onViewClicked'");
    rlDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fee, "method 'onViewClicked'");
    rlFeeView = view;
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
    FindAddWeiboActivity target = this.target;
    // A second unbind call throws IllegalStateException because target has already been set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listImage = null;
    target.edContentPublish = null;
    target.txtPublish = null;
    target.tv_age = null;
    target.tv_sex = null;
    target.tv_people = null;
    target.tv_date = null;
    target.tv_mdd = null;
    target.tv_chufa = null;
    target.tv_fee = null;
    target.gridView_pic = null;

    // Listeners are detached before dropping the references so the views no longer point at the
    // activity.
    txtPublishView.setOnClickListener(null);
    txtPublishView = null;
    tvAgeView.setOnClickListener(null);
    tvAgeView = null;
    tvSexView.setOnClickListener(null);
    tvSexView = null;
    tvPeopleView.setOnClickListener(null);
    tvPeopleView = null;
    rlChufaView.setOnClickListener(null);
    rlChufaView = null;
    rlMddView.setOnClickListener(null);
    rlMddView = null;
    rlDateView.setOnClickListener(null);
    rlDateView = null;
    rlFeeView.setOnClickListener(null);
    rlFeeView = null;
  }
}
