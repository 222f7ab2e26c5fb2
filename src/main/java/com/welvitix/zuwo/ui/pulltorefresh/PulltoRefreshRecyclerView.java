/*
 * Wraps a RecyclerView it creates itself, with a vertical LinearLayoutManager unless
 * setLayoutManager replaces it. The layout is both its own refresh listener and the adapter's
 * load-more listener, so both gestures pass through it, update the page counter and then reach the
 * handler. Callers read mCurPager in their handler to build the request, and call refreshComplete,
 * loadMoreComplete or loadMoreEnd when the data arrives.
 */
package com.welvitix.zuwo.ui.pulltorefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * A RecyclerView with pull to refresh and load more that keeps the page to ask for: a pull sets
 * {@link #mCurPager} back to 1 before {@link RecyPtrHandler#onRefresh()}, a load-more adds one
 * before {@link RecyPtrHandler#onLoadMore()}.
 */
public class PulltoRefreshRecyclerView extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    public interface RecyPtrHandler {
        void onLoadMore();

        void onRefresh();
    }

    /**
     * Starts at 1, so the first load-more asks for page 2.
     */
    public int mCurPager = 1;

    private final RecyclerView recyclerView;
    private BaseQuickAdapter adapter;
    private RecyPtrHandler handler;

    public PulltoRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnRefreshListener(this);
    }

    public void setAdapter(BaseQuickAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
        // Load-more is wired up only here. Without setAdapter, onLoadMoreRequested never runs and
        // the complete and end calls below do nothing.
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setPullRefreshListener(RecyPtrHandler handler) {
        this.handler = handler;
    }

    public void setEnableRefresh(boolean enable) {
        // Disabling the layout turns off the pull gesture; the inner list itself isn't touched.
        setEnabled(enable);
    }

    /**
     * The pull: back to page 1.
     */
    @Override
    public void onRefresh() {
        // Reset before the handler runs, so its request reads page 1.
        mCurPager = 1;
        if (handler != null) {
            handler.onRefresh();
        }
    }

    /**
     * The adapter reached its end: the next page.
     */
    @Override
    public void onLoadMoreRequested() {
        // Incremented before the handler runs, so the handler reads the new page number.
        mCurPager++;
        if (handler != null) {
            handler.onLoadMore();
        }
    }

    public void refreshComplete() {
        // Stops the pull spinner; the page counter stays as it is.
        setRefreshing(false);
    }

    public void loadMoreComplete() {
        if (adapter != null) {
            adapter.loadMoreComplete();
        }
    }

    public void loadMoreEnd() {
        if (adapter != null) {
            adapter.loadMoreEnd();
        }
    }
}
