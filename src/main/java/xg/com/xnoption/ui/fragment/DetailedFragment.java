/*
 * Shows one paged list of detail records for the type given at creation, inside a status view that
 * switches between loading, empty, content and no-network. initDatas reads the type, hands it to
 * the adapter, shows loading and requests the current page. Each reply either ends load-more,
 * shows the empty state, or replaces or appends adapter data. Paging fields, the refresh layout
 * and the recycler view come from BaseListFragment.
 */
package xg.com.xnoption.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.classic.common.MultipleStatusView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.API;
import xg.com.xnoption.ui.SweepcatApi;
import xg.com.xnoption.ui.adapter.DetailedAdapter;
import xg.com.xnoption.ui.base.BaseListFragment;
import xg.com.xnoption.ui.bean.DetailedInfo;

public class DetailedFragment extends BaseListFragment implements BaseQuickAdapter.OnItemClickListener
{
    private DetailedAdapter mAdapter;
    /**
     * Comes from the "type" argument and stays null if the fragment was built without arguments.
     * The same value drives both the adapter and the request.
     */
    private String mType;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView mMultipleStatusView;

    /**
     * Stores the type under "type", the same key initDatas reads back.
     */
    public static Fragment newInstance(String type)
    {
        DetailedFragment detailedFragment = new DetailedFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        detailedFragment.setArguments(bundle);
        return detailedFragment;
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.fragment_detailed;
    }

    @Override
    protected void initViews(View mRoot)
    {
        super.initViews(mRoot);

        // The adapter is created here because initDatas calls setType on it, so initViews must run
        // first.
        mAdapter = new DetailedAdapter();
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initDatas()
    {
        super.initDatas();
        Bundle arguments = getArguments();
        if (arguments != null)
        {
            mType = arguments.getString("type");
        }

        mAdapter.setType(mType);
        mMultipleStatusView.showLoading();
        loadData();
    }

    @Override
    protected void loadData()
    {
        // Each call fetches the page in mCurrentPage for mType, so callers set the page before
        // calling.
        API.Retrofit().getDetailedList(SweepcatApi.getDetailedListParams(mType, mCurrentPage))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<DetailedInfo>()
            {
                @Override
                public void accept(DetailedInfo detailedInfo) throws Exception
                {
                    // The refresh indicator stops before the result is checked, so it ends even
                    // when the check fails.
                    finishLayout();
                    if (API.check(mContext, detailedInfo))
                    {
                        DetailedInfo.ResultEntity result = detailedInfo.getResult();

                        // An empty or missing list on a later page only ends load-more; on page 1
                        // it switches to the empty state. Either returns before the adapter data
                        // change.
                        if (result == null || result.getList() == null|| result.getList().size() < 1){
                            if (mCurrentPage > 1)
                            {
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                                return;
                            }
                            mMultipleStatusView.showEmpty();
                            return;
                        }
                        mMultipleStatusView.showContent();
                        // mAllPage only changes when the server reports more than one page, so a
                        // reply of 1 leaves the previous value.
                        if (result.getAll_page() > 1)
                        {
                            mAllPage = result.getAll_page();
                        }

                        List<DetailedInfo.ResultEntity.ListEntity> list = result.getList();

                        // For example, with all_page 4, page 2 still allows load-more, while page
                        // 4 reports no more data.
                        if (mCurrentPage >= mAllPage)
                        {
                            mRefreshLayout.finishLoadMoreWithNoMoreData();
                        } else
                        {
                            mRefreshLayout.finishLoadMore();
                        }

                        // Later pages are appended and page 1 replaces the list, so a
                        // pull-to-refresh drops the old rows.
                        if (mCurrentPage > 1)
                        {
                            mAdapter.addData(list);
                        } else
                        {
                            mAdapter.setNewData(list);
                        }
                    }
                }
            }, new Consumer<Throwable>()
            {
                @Override
                public void accept(Throwable throwable) throws Exception
                {
                    // Every error, whatever its cause, shows the no-network view.
                    mMultipleStatusView.showNoNetwork();
                    finishLayout();
                }
            });
    }

    /**
     * Inflates the no-records layout as the adapter's empty view and routes clicks on its image to
     * this fragment.
     */
    private void showEmpty()
    {
        View emptyView = View.inflate(mContext, R.layout.empty_no_mingxi, null);
        emptyView.findViewById(R.id.iv_empty_img).setOnClickListener(this);
        mAdapter.setEmptyView(emptyView);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position)
    {
    }
}
