/*
 * Binds ZhiYeFragment's listFriend field to the list_friend view and routes debounced clicks on it
 * to onViewClicked; unbind reverses both and may run only once.
 */
package com.welvitix.zuwo.module.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.ui.pulltorefresh.PulltoRefreshRecyclerView;

public class ZhiYeFragment_ViewBinding implements Unbinder {
    private ZhiYeFragment target;

    private View listFriendView;

    @UiThread
    public ZhiYeFragment_ViewBinding(ZhiYeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description if the layout lacks list_friend, and
        // castView fails if the view is not a PulltoRefreshRecyclerView.
        view = Utils.findRequiredView(source, R.id.list_friend, "field 'listFriend' and method 'onViewClicked'");
        target.listFriend = Utils.castView(view, R.id.list_friend, "field 'listFriend'", PulltoRefreshRecyclerView.class);
        // Kept so that unbind can remove the listener after the target field is cleared.
        listFriendView = view;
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
        ZhiYeFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listFriend = null;

        listFriendView.setOnClickListener(null);
        listFriendView = null;
    }
}
