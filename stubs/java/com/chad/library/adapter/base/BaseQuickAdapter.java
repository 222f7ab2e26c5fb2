/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), which no
 * registry we can reach serves. Written from the app's callers (the adapters in module/adapter,
 * the screens that set them up, the pull-to-refresh list that drives load-more): only the members
 * they call.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list: inflates layoutResId for each item and hands it to
 * {@link #convert}. Row 0 holds the header views (if any); the empty view stands in for the rows
 * while the list is empty; a load-more row follows the items once a load-more listener is set.
 * Item positions given to listeners are list positions (headers not counted).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 0x111;
    private static final int TYPE_LOAD_MORE = 0x222;
    private static final int TYPE_EMPTY = 0x555;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    /** The caller's own list: callers change it and then call notifyDataSetChanged(). */
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private FrameLayout mEmptyLayout;
    private boolean mHeaderAndEmpty;
    private OnItemClickListener mOnItemClickListener;
    private RequestLoadMoreListener mLoadMoreListener;
    private RecyclerView mRecyclerView;
    private boolean mLoading;
    private boolean mLoadMoreEnd;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Adds a header below the ones already there; returns its index among the headers. */
    public int addHeaderView(View header) {
        boolean first = mHeaderLayout == null;
        if (first) {
            mHeaderLayout = new LinearLayout(header.getContext());
            mHeaderLayout.setOrientation(LinearLayout.VERTICAL);
            mHeaderLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        int index = mHeaderLayout.getChildCount();
        mHeaderLayout.addView(header, index);
        if (first) {
            notifyDataSetChanged();
        }
        return index;
    }

    /** true: headers stay shown above the empty view (otherwise the empty view shows alone). */
    public void setHeaderAndEmpty(boolean isHeadAndEmpty) {
        mHeaderAndEmpty = isHeadAndEmpty;
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /**
     * Asks the listener for the next page whenever the load-more row comes into view, until
     * {@link #loadMoreEnd()}.
     */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mLoadMoreListener = listener;
        mRecyclerView = recyclerView;
        mLoading = false;
        mLoadMoreEnd = false;
        notifyDataSetChanged();
    }

    /** The requested page has arrived; the next one may be asked for. */
    public void loadMoreComplete() {
        mLoading = false;
        mLoadMoreEnd = false;
        notifyDataSetChanged();
    }

    /** There are no more pages: stop asking and say so in the load-more row. */
    public void loadMoreEnd() {
        mLoading = false;
        mLoadMoreEnd = true;
        notifyDataSetChanged();
    }

    private int getHeaderLayoutCount() {
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    private boolean showsEmpty() {
        return mEmptyLayout != null && mData.isEmpty();
    }

    private int getLoadMoreViewCount() {
        return mLoadMoreListener == null || mData.isEmpty() ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        if (showsEmpty()) {
            return 1 + (mHeaderAndEmpty ? getHeaderLayoutCount() : 0);
        }
        return getHeaderLayoutCount() + mData.size() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (showsEmpty()) {
            return mHeaderAndEmpty && headers == 1 && position == 0 ? TYPE_HEADER : TYPE_EMPTY;
        }
        if (position < headers) {
            return TYPE_HEADER;
        }
        return position - headers < mData.size() ? TYPE_ITEM : TYPE_LOAD_MORE;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        switch (viewType) {
            case TYPE_HEADER:
                return (K) new BaseViewHolder(mHeaderLayout);
            case TYPE_EMPTY:
                return (K) new BaseViewHolder(mEmptyLayout);
            case TYPE_LOAD_MORE:
                TextView loadMore = new TextView(mContext);
                loadMore.setGravity(Gravity.CENTER);
                int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
                loadMore.setPadding(pad, pad, pad, pad);
                loadMore.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return (K) new BaseViewHolder(loadMore);
            default:
                final K holder = (K) new BaseViewHolder(mLayoutInflater.inflate(mLayoutResId, parent, false));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                        if (mOnItemClickListener != null && position >= 0 && position < mData.size()) {
                            mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                        }
                    }
                });
                return holder;
        }
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == TYPE_ITEM) {
            convert(holder, mData.get(position - getHeaderLayoutCount()));
        } else if (viewType == TYPE_LOAD_MORE) {
            ((TextView) holder.itemView).setText(mLoadMoreEnd ? "没有更多了" : "加载中…");
            requestMore();
        }
    }

    private void requestMore() {
        if (mLoading || mLoadMoreEnd || mLoadMoreListener == null) {
            return;
        }
        mLoading = true;
        // Not during the layout pass that bound the row: the listener changes the data.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (mLoadMoreListener != null) {
                    mLoadMoreListener.onLoadMoreRequested();
                }
            }
        });
    }

    /** Header, empty and load-more rows take a whole row of a grid. */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_ITEM ? 1 : grid.getSpanCount();
                }
            });
        }
    }
}
