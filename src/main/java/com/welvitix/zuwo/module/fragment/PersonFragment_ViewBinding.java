/*
 * Connects PersonFragment to its layout: the constructor looks up the header image and the list by
 * id, stores them in the fragment's fields, and sends taps on the report view to onViewClicked.
 * unbind undoes all of this, and PersonFragment reads those fields for null after it has run.
 */
package com.welvitix.zuwo.module.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class PersonFragment_ViewBinding implements Unbinder {
  private PersonFragment target;

  /**
   * Kept so that unbind can remove the click listener from the report view.
   */
  private View view2131297656;

  @UiThread
  public PersonFragment_ViewBinding(final PersonFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing or has another type, and the error names the
    // field.
    target.ivAvatorBg = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivAvatorBg'", ImageView.class);
    target.mListFind = Utils.findRequiredViewAsType(source, R.id.list_Find, "field 'mListFind'", PulltoRefreshRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_report, "method 'onViewClicked'");
    view2131297656 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a quick burst sends one report.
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
    PersonFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatorBg = null;
    target.mListFind = null;

    view2131297656.setOnClickListener(null);
    view2131297656 = null;
  }
}
