/*
 * Shows the user's messages as a paged list. loadData fetches page mCurrentPage. Page 1 replaces
 * the adapter's items and later pages are appended. The adapter's load-more callback advances the
 * page until it reaches mAllPage. mCurrentPage, mAllPage, mRefreshLayout, mRecyclerView, mProgress
 * and isLoading come from BaseListActivity. A failed later page steps the counter back.
 */
package xg.com.xnoption.ui.activity;

import android.os.Build;
import android.transition.Fade;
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
import xg.com.xnoption.ui.adapter.MyMessageAdapter;
import xg.com.xnoption.ui.base.BaseListActivity;
import xg.com.xnoption.ui.bean.MessageInfo;
import xg.com.xnoption.ui.utils.CommonUtil;
import xg.com.xnoption.ui.utils.UIHelper;

public class MyMessageActivity extends BaseListActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;


    private MyMessageAdapter mAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_message;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Window enter/exit transitions only exist from API 21, so older devices get none.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setEnterTransition(new Fade().setDuration(400));
            getWindow().setExitTransition(new Fade().setDuration(400));
        }
        initTopBar(mTopbar);
        mTopbar.setTitle(getString(R.string.title_my_msg));
        mTopbar.setBackgroundDividerEnabled(false);

        mAdapter = new MyMessageAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Load-more fires when 4 items remain before the end of the list, not only at the very
        // bottom.
        mAdapter.setPreLoadNumber(4);
        // If the first page does not fill the screen, no load-more footer is shown.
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
        // The request runs on the IO scheduler and both callbacks run on the main thread, so they
        // may touch views.
        API.Retrofit().msgList(SweepcatApi.getOrderListParams(null, mCurrentPage))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MessageInfo>() {
                    @Override
                    public void accept(MessageInfo info) throws Exception {
                        hideProgress(mProgress);
                        finishLayout();
                        if (API.check(MyMessageActivity.this, info)) {
                            // Each successful response sends UIHelper's update-new-message notice.
                            UIHelper.sendUpdateNewMsgReceiver(MyMessageActivity.this);
                            MessageInfo.ResultEntity result = info.getResult();
                            if (result != null) {
                                // mAllPage changes only when the server reports more than one
                                // page; otherwise the earlier value stays.
                                if (result.getAll_page() > 1) {
                                    mAllPage = result.getAll_page();
                                }

                                if (result.getList() != null && result.getList().size() >= 1) {
                                    // For example, all_page=3: pages 1 and 2 finish normally, and
                                    // page 3 ends load-more with no more data.
                                    if (mCurrentPage >= mAllPage) {
                                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                                        mAdapter.loadMoreEnd(true);
                                    } else {
                                        mRefreshLayout.finishLoadMore();
                                        mAdapter.loadMoreComplete();
                                    }

                                    if (mCurrentPage > 1) {
                                        mAdapter.addData(result.getList());
                                    } else {
                                        mAdapter.setNewData(result.getList());
                                    }

                                } else {
                                    // An empty or missing list on any page installs the no-message
                                    // empty view.
                                    showEmpty();
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed next page goes back to the page shown, so a retry from the
                        // footer asks for it again.
                        hideProgress(mProgress);
                        finishLayout();
                        // A failed first page keeps mCurrentPage at 1; only later pages roll back.
                        if (mCurrentPage > 1) {
                            mCurrentPage--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });

    }

    private void showEmpty() {
        View view = View.inflate(this, R.layout.empty_no_msg,null);
        mAdapter.setEmptyView(view);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoadMoreRequested() {
        // A result of 0 fails the load-more right away without sending a request.
        if (CommonUtil.isNetworkAvailable(this) == 0) {
            mAdapter.loadMoreFail();
            return;
        }
        // For example, mCurrentPage=2 with mAllPage=2 ends loading; with mAllPage=3 it requests
        // page 3.
        if (mCurrentPage >= mAllPage) {
            mAdapter.loadMoreEnd(true);
        } else {
            isLoading = true;
            mCurrentPage += 1;
            loadData();
        }
    }
}
