/*
 * Shows a paged list of articles from the remote API, with more rows loaded from the list footer
 * and pull-to-refresh turned off. initViews wires the adapter, initDatas shows the progress view
 * and asks for the first page, and onLoadMoreRequested moves mCurrentPage forward before calling
 * loadData again. loadData runs the request on an io thread and handles the reply on the main
 * thread: page 1 replaces the rows, later pages are appended, and mCurrentPage is compared with
 * mAllPage (both kept by the base class) to decide whether the footer offers more. Tapping a row
 * opens that article's detail URL in a web page.
 */
package xg.com.xnoption.ui.activity;

import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.API;
import xg.com.xnoption.ui.SweepcatApi;
import xg.com.xnoption.ui.adapter.ArticleAdapter;
import xg.com.xnoption.ui.base.BaseListActivity;
import xg.com.xnoption.ui.bean.ArticleListInfo;
import xg.com.xnoption.ui.utils.CommonUtil;
import xg.com.xnoption.ui.utils.UIHelper;

/**
 * 资讯列表
 */
public class ZixunListActivity extends BaseListActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;

    private ArticleAdapter mAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_zixunlist;
    }

    @Override
    protected void initViews() {
        super.initViews();

        initTopBar(mTopbar);
        mTopbar.setTitle(getString(R.string.zixun));
        mTopbar.setBackgroundDividerEnabled(false);
        // Only the adapter footer pages this list, so the refresh layout is used just for its
        // load-more state.
        mRefreshLayout.setEnableRefresh(false);

        mAdapter = new ArticleAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Load-more fires once the list has scrolled to within 4 rows of its end, before the user
        // reaches the footer.
        mAdapter.setPreLoadNumber(4);
        // In the adapter library, this turns load-more off when the first page does not fill the
        // screen, so a short list does not start paging right away.
        mAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        showProgress(mProgress);
        loadData();
    }

    @Override
    protected void loadData() {
        API.Retrofit().articleList(SweepcatApi.getArticleParams(mCurrentPage))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ArticleListInfo>() {
                    @Override
                    public void accept(ArticleListInfo articleListInfo) throws Exception {
                        // Progress and layout state are cleared before the response check, so they
                        // stop even when the reply is rejected.
                        hideProgress(mProgress);
                        finishLayout();
                        if (API.check(ZixunListActivity.this, articleListInfo)) {
                            ArticleListInfo.ResultEntity result = articleListInfo.getResult();
                            if (result != null) {
                                // mAllPage is only updated when the server reports more than one
                                // page; a reported 0 or 1 leaves the earlier value in place.
                                if (result.getAll_page() > 1) {
                                    mAllPage = result.getAll_page();
                                }
                                if (result.getList() != null && result.getList().size() < 1) {
                                }
                                // For example, with mCurrentPage 3 and mAllPage 3 the footer is
                                // closed with no more data; at page 2 of 3 it is only marked
                                // complete, so it can ask again.
                                if (mCurrentPage >= mAllPage) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                    mAdapter.loadMoreEnd(true);
                                } else {
                                    mRefreshLayout.finishLoadMore();
                                    mAdapter.loadMoreComplete();
                                }

                                // Page 1 replaces the rows, so a fresh first load never stacks on
                                // old data, and later pages are added after the rows already
                                // shown.
                                if (mCurrentPage > 1) {
                                    mAdapter.addData(result.getList());
                                } else {
                                    mAdapter.setNewData(result.getList());
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideProgress(mProgress);
                        finishLayout();
                        // A failed next page goes back to the page shown, so a retry from the
                        // footer asks for it again.
                        if (mCurrentPage > 1) {
                            mCurrentPage--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    @Override
    public void onLoadMoreRequested() {
        // A result of 0 is taken as no network: the footer shows a failure and the page number is
        // left unchanged.
        if (CommonUtil.isNetworkAvailable(this) == 0) {
            mAdapter.loadMoreFail();
        } else {
            if (mCurrentPage >= mAllPage) {
                mAdapter.loadMoreEnd(true);
            } else {
                isLoading = true;
                // The page is advanced before loadData, because loadData reads mCurrentPage; the
                // error handler steps it back on failure.
                mCurrentPage++;
                loadData();
            }
        }
    }


    /**
     * The row at position is cast to ListEntity, and its detail URL is opened under a fixed page
     * title.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //资讯--资讯详情
        UIHelper.showWebViewPage(this,"文章详情",((ArticleListInfo.ResultEntity.ListEntity)adapter.getData().get(position)).getArticle_detail_url());
    }

    /**
     * Only the refresh state is closed here; the load-more state is finished separately in
     * loadData.
     */
    @Override
    protected void finishLayout() {
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }
}
