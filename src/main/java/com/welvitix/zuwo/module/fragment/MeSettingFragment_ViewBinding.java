/*
 * Binds and unbinds MeSettingFragment's two ButterKnife fields. The constructor finds the header
 * image and the post list in the inflated view, and unbind clears them together with the target.
 */
package com.welvitix.zuwo.module.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class MeSettingFragment_ViewBinding implements Unbinder {
    private MeSettingFragment target;

    @UiThread
    public MeSettingFragment_ViewBinding(MeSettingFragment target, View source) {
        this.target = target;

        // Throws when the id is missing or its view has another type, and names the field in the
        // message.
        target.ivAvatorBg = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivAvatorBg'", ImageView.class);
        target.mListFind = Utils.findRequiredViewAsType(source, R.id.list_Find, "field 'mListFind'", PulltoRefreshRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeSettingFragment target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatorBg = null;
        target.mListFind = null;
    }
}
