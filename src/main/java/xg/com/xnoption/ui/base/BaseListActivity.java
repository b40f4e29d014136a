/*
 * Extends BaseActivity's initViews to wire a SmartRefreshLayout and a RecyclerView for paged
 * lists. Pull-to-refresh resets mCurrentPage to 1 and calls loadData. Load-more first checks the
 * network, then either ends with no more data or advances mCurrentPage and calls loadData.
 * Subclasses implement loadData to fetch mCurrentPage, set mAllPage from the response, and call
 * finishLayout when a refresh completes.
 */
package xg.com.xnoption.ui.base;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.utils.CommonUtil;
import xg.com.xnoption.ui.widget.CircleProgressView;
import xg.com.xnoption.ui.widget.WrapContentLinearLayoutManager;

/**
 * 基础列表Activity，适用于带有上拉刷新下拉加载更多的RecyclerView的Activity
 */
public abstract class BaseListActivity extends BaseActivity {
    protected boolean isAutoRefresh = true;
    /**
     * SmartRefreshlayout封装类控件
     */
    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout mRefreshLayout;
    /**
     * 列表控件
     */
    @BindView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;
    /**
     * LinearLayoutManager
     */
    protected WrapContentLinearLayoutManager mLayoutManager;
    /**
     * 等待的进度控件
     */
    @BindView(R.id.circle_progress)
    protected CircleProgressView mProgress;
    // 总页数与当前页数
    protected int mAllPage = 1;
    /**
     * Both counters start at 1, so while mAllPage stays at 1 the first load-more sees 1 >= 1 and
     * reports no more data. loadData must raise mAllPage for paging to continue.
     */
    protected int mCurrentPage = 1;
    /**
     * Set to true only on the load-more path; a refresh leaves it unchanged, so loadData can read
     * it to tell an appended page from a reload.
     */
    protected boolean isLoading = false;

    @Override
    protected void initViews() {
        super.initViews();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from page 1, however many pages were loaded before.
                mCurrentPage = 1;
                loadData();
            }
        });
        mRecyclerView.setHasFixedSize(true);
        // Kept in a field so subclasses can reach the layout manager after setup.
        mLayoutManager = new WrapContentLinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // With no network (a return of 0) load-more ends as failed and the page counter is
                // left alone, so the next attempt asks for the same page.
                if (CommonUtil.isNetworkAvailable(BaseListActivity.this) == 0) {
                    refreshLayout.finishLoadMore(0, false, false);//传入false表示加载失败
                } else {
                  if (mCurrentPage >= mAllPage) {
                        refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                    } else {
                        isLoading = true;
                        // The counter is advanced before loadData so the subclass reads the page
                        // to fetch; for example, after page 1 with mAllPage 3 this requests page
                        // 2, and after page 3 the next load-more reports no more data.
                        mCurrentPage++;
                        loadData();
                    }
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        super.initDatas();
    }

    /**
     * 加载数据，需要子类重写
     */
    protected abstract void loadData();

    /**
     * 结束刷新动画
     */
    protected void finishLayout() {
        // The null check lets this be called even when the refresh layout was never bound. Only
        // the refresh animation is ended; load-more completion is left to the caller.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }
}
