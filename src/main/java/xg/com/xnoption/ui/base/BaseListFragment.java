/*
 * Fragment version of BaseListActivity. initViews reads an optional isHome flag from the
 * arguments, then wires pull-to-refresh and load-more on the bound SmartRefreshLayout and
 * RecyclerView using the same page-counter rules. Refresh resets mCurrentPage to 1, and load-more
 * advances it only while it is below mAllPage. loadData is an empty default here rather than
 * abstract, so subclasses override it to fetch mCurrentPage and update mAllPage.
 */
package xg.com.xnoption.ui.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.utils.CommonUtil;
import xg.com.xnoption.ui.widget.WrapContentLinearLayoutManager;

/**
 * 基础列表Fragment，适用于带有上拉刷新下拉加载更多的RecyclerView的Fragment
 */
public abstract class BaseListFragment extends BaseFragment {
    protected boolean isHome = false;
    /**
     * Both counters start at 1, so load-more reports no more data until loadData raises mAllPage
     * above mCurrentPage.
     */
    protected int mCurrentPage = 1,mAllPage = 1;
    protected boolean isLoading = false;
    /**
     * SmartRefreshlayout控件封装
     */
    @BindView(R.id.refreshLayout)
    protected SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    protected RecyclerView mRecyclerView;

    @Override
    protected void initViews(View mRoot) {
        // Missing arguments or a missing isHome key both leave isHome false.
        Bundle bundle = getArguments();
        if(bundle != null){
            isHome = bundle.getBoolean("isHome", false);
        }
        //设置刷新加载回调
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mCurrentPage = 1;
                loadData();
            }
        });
        mRecyclerView.setHasFixedSize(true);
        WrapContentLinearLayoutManager manager = new WrapContentLinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(manager);
        // Refresh is turned on explicitly here, together with load-more.
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Without a network, load-more ends as failed and mCurrentPage is left unchanged,
                // so a retry asks for the same page.
                if (CommonUtil.isNetworkAvailable(mContext) == 0) {
                    refreshLayout.finishLoadMore(0, false, false);
                } else {
                    if (mCurrentPage >= mAllPage) {
                        refreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                    } else {
                        isLoading = true;
                        // Incremented before loadData so the override sees the next page number;
                        // with mCurrentPage 2 and mAllPage 2, the next load-more stops with no
                        // more data.
                        mCurrentPage++;
                        loadData();
                    }
                }
            }
        });
    }

    /**
     * 查询数据
     */
    protected void loadData() {

    }

    /**
     *  完成刷新动画
     */
    protected void finishLayout(){
        // Ends only the refresh animation; finishing load-more is left to the subclass.
        if(mRefreshLayout != null){
            mRefreshLayout.finishRefresh();
        }
    }
}
