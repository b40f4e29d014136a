/*
 * Shows a paged list of goods orders of one type, fetched from the server and displayed through an
 * adapter, with a confirm dialog per row for cancelling or exercising an order. initViews builds
 * the adapter and footer. initDatas, lazyLoad (run on each visibility), reload and refreshRealData
 * all lead into loadData, which requests the page in mCurrentPage and either replaces the adapter
 * data (page 1) or appends to it. mCurrentPage and mAllPage, inherited from the base list
 * fragment, are the shared paging state, so callers set mCurrentPage before calling loadData. A
 * row button opens a dialog whose confirm posts the action, and a checked success reloads the list
 * from page 1.
 */
package xg.com.xnoption.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.API;
import xg.com.xnoption.ui.SweepcatApi;
import xg.com.xnoption.ui.adapter.GoodsTransactionListAdapter;
import xg.com.xnoption.ui.base.BaseListFragment;
import xg.com.xnoption.ui.bean.MsgInfo;
import xg.com.xnoption.ui.bean.TransactionInfo;
import xg.com.xnoption.ui.db.UserData;
import xg.com.xnoption.ui.utils.CommonUtil;
import xg.com.xnoption.ui.utils.DialogUtil;
import xg.com.xnoption.ui.utils.UIHelper;
import xg.com.xnoption.ui.widget.CircleProgressView;

public class GoodsTransactionFragment extends BaseListFragment implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * Read from the "type" argument and passed both to the adapter and to every list request; it
     * stays null until initViews or lazyLoad resolves it.
     */
    private String mType;
    private GoodsTransactionListAdapter mAdapter;
    /**
     * Dialog for exercising an order; confirmXingquan dismisses it whether the request succeeds or
     * fails.
     */
    private DialogPlus mPingcangDialog;
    private DialogPlus mXingquanDialog;
    /**
     * Cancel-confirmation dialog; confirmCancel dismisses it whether the request succeeds or
     * fails.
     */
    private DialogPlus mChedanDialog;
    @BindView(R.id.circle_progress)
    CircleProgressView mProgress;

    /**
     * Footer carrying the no-order text, kept hidden until the first response arrives so it does
     * not show during the initial load.
     */
    private View mFooter;

    /**
     * Stores the type under the "type" key, which initViews and lazyLoad read back.
     */
    public static Fragment newInstance(String type) {
        GoodsTransactionFragment transactionListFragment = new GoodsTransactionFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        transactionListFragment.setArguments(bundle);
        return transactionListFragment;
    }

    @Override
    protected void initViews(View mRoot) {
        super.initViews(mRoot);
        // Only fills mType when it is unset, so a type already held is kept.
        if (mType == null) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                mType = arguments.getString("type");
            }
        }
        // The adapter receives the type at construction, so mType has to be resolved above first.
        mAdapter = new GoodsTransactionListAdapter(mType);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
        mFooter = View.inflate(mContext, R.layout.goods_footer, null);
        TextView tvFootTxt = (TextView) mFooter.findViewById(R.id.tv_footer_text);
        tvFootTxt.setText(getString(R.string.no_order));
        mFooter.setVisibility(View.GONE);
        // The footer is attached to the adapter once here; loadData later only toggles its
        // visibility.
        mAdapter.setFooterView(mFooter);
        mFooter.setVisibility(View.GONE);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // Spinner for the first load; both loadData callbacks hide it.
        showProgress(mProgress);
        Logger.w("TransactionListFragment --  lazyLoad");
        loadData();
    }


    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // onVisible calls this, so every time the fragment becomes visible, the list is requested
        // again from page 1.
        if (mType == null) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                mType = arguments.getString("type");
            }
        }
        // Resetting to page 1 makes the response replace the adapter data rather than append to
        // it.
        mCurrentPage = 1;
        loadData();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        lazyLoad();
        Logger.w("TransactionListFragment --  onVisible");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        Logger.w("TransactionListFragment --  onInvisible");
    }


    /**
     * Sends the request on the io scheduler and handles the result on the main thread, so the
     * callbacks can touch views. Example: with mAllPage 3, page 2 leaves load-more open and page 3
     * closes it with no more data.
     */
    @Override
    protected void loadData() {
        super.loadData();
        API.Retrofit().getGoodsOrderList(SweepcatApi.getOrderListParams(mType, mCurrentPage))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TransactionInfo>() {
                    @Override
                    public void accept(TransactionInfo transactionInfo) throws Exception {
                        // Both callbacks first end the refresh or load-more animation and hide the
                        // spinner, whatever the outcome.
                        finishLayout();
                        hideProgress(mProgress);
                        mFooter.setVisibility(View.VISIBLE);
                        // A response that fails API.check leaves the list and the paging state as
                        // they were.
                        if (API.check(mContext, transactionInfo)) {
                            TransactionInfo.ResultEntity result = transactionInfo.getResult();
                            // Returns before the paging state or adapter data are touched.
                            if (result == null) {
                                showEmpty();
                                return;
                            } else {
                                // The total follows each response; one reporting no pages counts
                                // as one.
                                mAllPage = Math.max(1, result.getAll_page());
                                // This does not return. An empty list still flows into setNewData
                                // or addData below; a missing one on a later page appends nothing.
                                if (result.getList() == null || result.getList().size() < 1) {
                                    showEmpty();
                                }
                                // A response reporting 0 or 1 pages gives mAllPage 1, so page 1 at
                                // once ends with no more data.
                                if (mCurrentPage >= mAllPage) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mRefreshLayout.finishLoadMore();
                                }
                                // Page 1 replaces the whole list, so a refresh drops pages loaded
                                // before it.
                                if (mCurrentPage > 1) {
                                    if (result.getList() != null) {
                                        mAdapter.addData(result.getList());
                                    }
                                } else {
                                    mAdapter.setNewData(result.getList());
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        finishLayout();
                        hideProgress(mProgress);
                        // A failed next page is asked for again on the next pull.
                        if (mCurrentPage > 1) {
                            mCurrentPage--;
                            // Ends load-more at once as unsuccessful without marking no more data,
                            // so another pull is still allowed.
                            mRefreshLayout.finishLoadMore(0, false, false);
                        }
                        // Shown on any failure, page 1 included.
                        showNoNetWork(mAdapter);
                    }
                });
    }

    /**
     * Inflates a fresh view on every call and sets it as the adapter's empty view.
     */
    private void showEmpty() {
        View emptyView = View.inflate(mContext, R.layout.empty_no_transaction, null);
        mAdapter.setEmptyView(emptyView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_transaction;
    }

    @Override
    protected void reload() {
        super.reload();
        showProgress(mProgress);
        // Requires an empty view already set on the adapter. mCurrentPage is not reset here, so
        // the same page is requested again.
        mAdapter.getEmptyView().setVisibility(View.GONE);
        loadData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        TransactionInfo.ResultEntity.ListEntity data = (TransactionInfo.ResultEntity.ListEntity) adapter.getData().get(position);
        if (view.getId() == R.id.btn_process) {
            // Status "0" leads to cancelling and "1" to exercising; any other status does nothing
            // on this button.
            if ("0".equals(data.getOrder_status())) {
//        0 取消交易
                cancelTransaction(data.getAuto_no());
//        1 行权
            } else if ("1".equals(data.getOrder_status())) {
                xingquan(data.getAuto_no());
            }
        } else if (view.getId() == R.id.tv_success_confirm_tips) {

        }
    }

    private void xingquan(String auto_no) {
        // Only opens the dialog; the request is sent when its confirm click calls confirmXingquan
        // with this auto_no.
        mPingcangDialog = DialogUtil.showCommonCustomDialog(mContext, R.layout.layout_confirm_pingcang, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmXingquan(auto_no);
            }
        });
    }

    /**
     * Success and failure both dismiss the dialog. Only a checked success shows the message and
     * reloads the list from page 1.
     */
    private void confirmXingquan(String auto_no) {
        API.Retrofit().xingquan(SweepcatApi.getCancelTransaction(auto_no))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MsgInfo>() {
                    @Override
                    public void accept(MsgInfo msgInfo) throws Exception {
                        if (mPingcangDialog != null && mPingcangDialog.isShowing()) {
                            mPingcangDialog.dismiss();
                        }
                        if (API.check(mContext, msgInfo)) {
                            CommonUtil.showToast(mContext, msgInfo.getResult().getMsg());
                            // Resetting to page 1 makes the reloaded list replace the current one.
                            mCurrentPage = 1;
                            loadData();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mPingcangDialog != null && mPingcangDialog.isShowing()) {
                            mPingcangDialog.dismiss();
                        }
                    }
                });
    }

    private void cancelTransaction(String auto_no) {
        // Only opens the dialog; confirmCancel sends the request on the confirm click.
        mChedanDialog = DialogUtil.showCommonCustomDialog(mContext, R.layout.layout_confirm_chedan,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmCancel(auto_no);
                    }
                });
    }

    /**
     * Works like confirmXingquan, but a checked success also calls UserData.updateInfo after
     * starting the list reload.
     */
    private void confirmCancel(String auto_no) {
        API.Retrofit().cancelGoodsTransaction(SweepcatApi.getCancelTransaction(auto_no))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MsgInfo>() {
                    @Override
                    public void accept(MsgInfo msgInfo) throws Exception {
                        if (mChedanDialog != null && mChedanDialog.isShowing()) {
                            mChedanDialog.dismiss();
                        }
                        if (API.check(mContext, msgInfo)) {
                            CommonUtil.showToast(mContext, msgInfo.getResult().getMsg());
                            mCurrentPage = 1;
                            loadData();
                            // Runs right after loadData subscribes, so it does not wait for the
                            // list to arrive.
                            UserData.updateInfo(mContext);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mChedanDialog != null && mChedanDialog.isShowing()) {
                            mChedanDialog.dismiss();
                        }
                    }
                });

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TransactionInfo.ResultEntity.ListEntity itemData = (TransactionInfo.ResultEntity.ListEntity)adapter.getData().get(position);
        // Opens the order page for the tapped row's auto_no.
        UIHelper.showGoodsOrderPage(mContext,itemData.getAuto_no());
    }

    /**
     * Lets a host screen reload the list from page 1 without going through visibility callbacks.
     */
    public void refreshRealData(){
        mCurrentPage = 1;
        loadData();
    }
}
