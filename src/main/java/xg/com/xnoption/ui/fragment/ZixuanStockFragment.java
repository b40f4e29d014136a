/*
 * Shows a paged list from getZixuanList and opens a tapped row's stock detail web page. loadData
 * replaces the adapter data on page 1, appends it on later pages, and sets the load-more state
 * from mAllPage. The search field, bound through @OnClick, and the empty view's image both open
 * the search page.
 */
package xg.com.xnoption.ui.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.API;
import xg.com.xnoption.ui.SweepcatApi;
import xg.com.xnoption.ui.adapter.SelfSelectionAdapter;
import xg.com.xnoption.ui.base.BaseListFragment;
import xg.com.xnoption.ui.bean.InquiryListInfo;
import xg.com.xnoption.ui.bean.InquirySuccessInfo;
import xg.com.xnoption.ui.utils.UIHelper;
import xg.com.xnoption.ui.widget.CircleProgressView;

public class ZixuanStockFragment extends BaseListFragment implements BaseQuickAdapter.OnItemClickListener {

    private SelfSelectionAdapter mAdapter;
    @BindView(R.id.circle_progress)
    CircleProgressView mProgress;

    /**
     * Needs no arguments; nothing is read from getArguments in this fragment.
     */
    public static Fragment newInstance() {
        return new ZixuanStockFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stock_list;
    }

    @Override
    protected void initViews(View mRoot) {
        super.initViews(mRoot);
        mAdapter = new SelfSelectionAdapter();
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * First load shows the spinner, which either handler of loadData hides again.
     */
    @Override
    protected void initDatas() {
        super.initDatas();
        showProgress(mProgress);
        loadData();
    }

    @Override
    protected void loadData() {
        // Uses the same params builder as the goods list but the getZixuanList endpoint; the reply
        // is handled on the main thread.
        API.Retrofit().getZixuanList(SweepcatApi.getZixuanListParams(mCurrentPage))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InquiryListInfo>() {
                    @Override
                    public void accept(InquiryListInfo inquiryListInfo) throws Exception {
                        finishLayout();
                        hideProgress(mProgress);
                        if (API.check(mContext, inquiryListInfo)) {
                            InquiryListInfo.ResultEntity result = inquiryListInfo.getResult();
                            if (result == null) {
                                showEmpty();
                            } else {
                                // A page count of 0 or 1 leaves mAllPage as it was.
                                if (result.getAll_page() > 1) {
                                    mAllPage = result.getAll_page();
                                }
                                // Empty results set the empty view but fall through to the paging
                                // and setNewData steps.
                                if (result.getList() == null || result.getList().size() < 1) {
                                    showEmpty();
                                }
                                // Example: with mAllPage 4, pages 1 to 3 end with finishLoadMore
                                // and page 4 with finishLoadMoreWithNoMoreData.
                                if (mCurrentPage >= mAllPage) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mRefreshLayout.finishLoadMore();
                                }
                                if (mCurrentPage > 1) {
                                    mAdapter.addData(result.getList());
                                } else {
                                    mAdapter.setNewData(result.getList());
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A failure ends the refresh state and spinner and shows the no-network view,
                    // leaving mCurrentPage unchanged.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        finishLayout();
                        hideProgress(mProgress);
                        showNoNetWork(mAdapter);
                    }
                });

    }


    // 显示为空的界面
    private void showEmpty() {
        // The image listener is set by hand because the empty view is inflated here, after
        // ButterKnife has bound the layout's views.
        View emptyView = View.inflate(mContext, R.layout.empty_no_zixuan, null);
        emptyView.findViewById(R.id.iv_empty_img).setOnClickListener(this);
        mAdapter.setEmptyView(emptyView);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is read by position and cast to InquirySuccessInfo.ResultEntity.
        InquirySuccessInfo.ResultEntity resultEntity = (InquirySuccessInfo.ResultEntity) adapter.getData().get(position);
        // The title is stock_name followed by the id in brackets, so "B" and "2" give "B(2)"; the
        // page loads web_detail_url.
        UIHelper.showWebViewPage(mContext, resultEntity.getStock_name()+"("+resultEntity.getStock_idnum()+")", resultEntity.getWeb_detail_url(), resultEntity.getStock_idnum(), resultEntity.getStock_name());
    }

    @OnClick({R.id.et_search})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.et_search:
                UIHelper.showSearchPage((Activity) mContext, 1);
                break;
            case R.id.iv_empty_img:
                UIHelper.showSearchPage((Activity) mContext, 1);
                break;
            default:
                break;
        }
    }
}
