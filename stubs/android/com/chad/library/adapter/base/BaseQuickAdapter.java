// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseQuickAdapter: binds a list into one item layout on the
// support RecyclerView, with header/footer/empty views, item and child clicks, and paging (load more).
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int HEADER_VIEW = 0x10000111, FOOTER_VIEW = 0x10000333, LOADING_VIEW = 0x10000222,
            EMPTY_VIEW = 0x10000555;
    private static final int LOAD_DEFAULT = 0, LOAD_LOADING = 1, LOAD_FAIL = 2, LOAD_END = 3;

    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;
    private final int mLayoutResId;

    private FrameLayout mHeaderLayout, mFooterLayout, mEmptyLayout;
    private View mEmptyView;
    private TextView mLoadMoreView;

    private OnItemClickListener mOnItemClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private RequestLoadMoreListener mLoadMoreListener;
    private RecyclerView mRecyclerView;
    private int mLoadStatus = LOAD_DEFAULT;
    private boolean mEndGone;
    private boolean mOffIfNotFullPage;
    private int mPreLoadNumber = 1;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoadStatus = LOAD_DEFAULT;
        notifyDataSetChanged();
    }

    /** A pending load more goes on until loadMoreComplete, loadMoreFail or loadMoreEnd. */
    public void addData(Collection<? extends T> newData) {
        // The library's addData notifies only the inserted range, after the header offset; this
        // stub redraws the whole list with notifyDataSetChanged.
        mData.addAll(newData);
        notifyDataSetChanged();
    }

    public void setHeaderView(View header) {
        mHeaderLayout = holdIn(mHeaderLayout, header, ViewGroup.LayoutParams.WRAP_CONTENT);
        notifyDataSetChanged();
    }

    public void setFooterView(View footer) {
        mFooterLayout = holdIn(mFooterLayout, footer, ViewGroup.LayoutParams.WRAP_CONTENT);
        notifyDataSetChanged();
    }

    /** Shown alone, in place of header/footer, while the data list is empty. */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        mEmptyLayout = holdIn(mEmptyLayout, emptyView, ViewGroup.LayoutParams.MATCH_PARENT);
        notifyDataSetChanged();
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    private static FrameLayout holdIn(FrameLayout box, View view, int height) {
        if (box == null) {
            box = new FrameLayout(view.getContext());
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
        box.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        box.addView(view);
        return box;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    /** Asks the listener for the next page once the list is bound near its end. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mLoadMoreListener = listener;
        mRecyclerView = recyclerView;
        mLoadStatus = LOAD_DEFAULT;
        notifyDataSetChanged();
    }

    /** Load more fires when one of the last n items is bound. */
    public void setPreLoadNumber(int preLoadNumber) {
        mPreLoadNumber = Math.max(1, preLoadNumber);
    }

    /** Load more does not fire while the list does not fill the RecyclerView. */
    public void disableLoadMoreIfNotFullPage() {
        mOffIfNotFullPage = true;
    }

    public void loadMoreComplete() {
        setLoadStatus(LOAD_DEFAULT);
    }

    public void loadMoreFail() {
        setLoadStatus(LOAD_FAIL);
    }

    /** gone true: the load-more row disappears instead of saying there is no more. */
    public void loadMoreEnd(boolean gone) {
        mEndGone = gone;
        setLoadStatus(LOAD_END);
        if (gone) {
            notifyDataSetChanged();
        }
    }

    private void setLoadStatus(int status) {
        mLoadStatus = status;
        if (mLoadMoreView != null) {
            mLoadMoreView.setText(status == LOAD_FAIL ? "加载失败，点击重试" : status == LOAD_END ? "没有更多数据了" : "正在加载...");
        }
    }

    private int headerCount() {
        return mHeaderLayout == null ? 0 : 1;
    }

    private int footerCount() {
        return mFooterLayout == null ? 0 : 1;
    }

    private int loadMoreCount() {
        boolean hidden = mLoadStatus == LOAD_END && mEndGone;
        return mLoadMoreListener == null || mData.isEmpty() || hidden ? 0 : 1;
    }

    private boolean showEmpty() {
        return mEmptyLayout != null && mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        if (showEmpty()) {
            return 1;
        }
        return headerCount() + mData.size() + footerCount() + loadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (showEmpty()) {
            return EMPTY_VIEW;
        }
        int index = position - headerCount();
        if (index < 0) {
            return HEADER_VIEW;
        }
        if (index < mData.size()) {
            return getDefItemViewType(index);
        }
        return index - mData.size() < footerCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        if (viewType == HEADER_VIEW) {
            holder = createBaseViewHolder(mHeaderLayout);
        } else if (viewType == FOOTER_VIEW) {
            holder = createBaseViewHolder(mFooterLayout);
        } else if (viewType == EMPTY_VIEW) {
            holder = createBaseViewHolder(mEmptyLayout);
        } else if (viewType == LOADING_VIEW) {
            // A single TextView with fixed texts stands in for the library's load-more layout,
            // which has separate loading, fail and end views.
            mLoadMoreView = new TextView(mContext);
            mLoadMoreView.setGravity(Gravity.CENTER);
            int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
            mLoadMoreView.setPadding(pad, pad, pad, pad);
            mLoadMoreView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            mLoadMoreView.setOnClickListener(v -> {
                if (mLoadStatus == LOAD_FAIL) {
                    setLoadStatus(LOAD_LOADING);
                    mLoadMoreListener.onLoadMoreRequested();
                }
            });
            setLoadStatus(mLoadStatus);
            holder = createBaseViewHolder(mLoadMoreView);
        } else {
            final K item = onCreateDefViewHolder(parent, viewType);
            item.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(this, v, item.getLayoutPosition() - headerCount());
                }
            });
            holder = item;
        }
        holder.adapter = this;
        return holder;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(mLayoutInflater.inflate(mLayoutResId, parent, false));
    }

    /** Makes the K named by the subclass (its (View) constructor), else a plain BaseViewHolder. */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        for (Class<?> c = getClass(); c != null && c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) {
                continue;
            }
            for (Type arg : ((ParameterizedType) type).getActualTypeArguments()) {
                if (arg instanceof Class && arg != BaseViewHolder.class && BaseViewHolder.class.isAssignableFrom((Class<?>) arg)) {
                    try {
                        // Only a (View) constructor is looked up here, so a non-static inner K
                        // class ends in IllegalStateException. For such a class the library uses
                        // the (outer adapter, View) constructor instead.
                        Constructor<?> constructor = ((Class<?>) arg).getDeclaredConstructor(View.class);
                        constructor.setAccessible(true);
                        return (K) constructor.newInstance(view);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == EMPTY_VIEW || type == HEADER_VIEW) {
            return;
        }
        if (type != FOOTER_VIEW && type != LOADING_VIEW) {
            convert(holder, mData.get(position - headerCount()));
        }
        if (position >= getItemCount() - mPreLoadNumber) {
            autoLoadMore();
        }
    }

    private void autoLoadMore() {
        if (loadMoreCount() == 0 || mLoadStatus != LOAD_DEFAULT) {
            return;
        }
        setLoadStatus(LOAD_LOADING);
        mRecyclerView.post(() -> {
            boolean full = mRecyclerView.canScrollVertically(1) || mRecyclerView.canScrollVertically(-1);
            if (mOffIfNotFullPage && !full) {
                setLoadStatus(LOAD_DEFAULT);
            } else if (mLoadStatus == LOAD_LOADING) {
                mLoadMoreListener.onLoadMoreRequested();
            }
        });
    }

    void dispatchChildClick(BaseViewHolder holder, View view) {
        if (mOnItemChildClickListener != null) {
            mOnItemChildClickListener.onItemChildClick(this, view, holder.getLayoutPosition() - headerCount());
        }
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
