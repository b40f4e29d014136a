/*
 * Shows a paged list of orders of one type and lets the user act on a row. The type string comes
 * from the arguments, goes to the adapter and is sent with each orderList request along with
 * mCurrentPage. loadData's success handler replaces the adapter data for page 1, appends it for
 * later pages, and sets the load-more state from mAllPage. A row's process button opens a confirm
 * dialog chosen by type; confirming sends the request and then reloads from page 1.
 */
package xg.com.xnoption.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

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
import xg.com.xnoption.ui.adapter.TransactionListAdapter;
import xg.com.xnoption.ui.base.BaseListFragment;
import xg.com.xnoption.ui.bean.MsgInfo;
import xg.com.xnoption.ui.bean.TransactionInfo;
import xg.com.xnoption.ui.db.UserData;
import xg.com.xnoption.ui.utils.CommonUtil;
import xg.com.xnoption.ui.utils.DialogUtil;
import xg.com.xnoption.ui.utils.UIHelper;
import xg.com.xnoption.ui.widget.CircleProgressView;

public class TransactionListFragment extends BaseListFragment implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Read from the "type" argument, then passed to the adapter, sent with every list request and
     * switched on in onItemChildClick.
     */
    private String mType;
    private TransactionListAdapter mAdapter;
    @BindView(R.id.circle_progress)
    CircleProgressView mProgress;
    /**
     * Held so the handlers in confirmCancel can dismiss the dialog that started the request.
     */
    private DialogPlus mChedanDialog;
    /**
     * Same role as mChedanDialog, for the dialog opened by xingquan.
     */
    private DialogPlus mXingquanDialog;

    /**
     * The type is kept in the arguments under "type", where initViews and lazyLoad read it back.
     */
    public static Fragment newInstance(String type) {
        TransactionListFragment transactionListFragment = new TransactionListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        transactionListFragment.setArguments(bundle);
        return transactionListFragment;
    }

    @Override
    protected void initViews(View mRoot) {
        super.initViews(mRoot);

        // Stays null if there are no arguments; once set, it is not read again.
        if(mType == null){
            Bundle arguments = getArguments();
            if (arguments != null) {
                mType = arguments.getString("type");
            }
        }

        mAdapter = new TransactionListAdapter(mType);

        // Taps on child views of a row arrive in onItemChildClick.
        mAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * First load: the spinner shown here is hidden again by either handler of loadData.
     */
    @Override
    protected void initDatas() {
        super.initDatas();
        showProgress(mProgress); // 一进来先显示加载进度条
        Logger.w("TransactionListFragment --  lazyLoad");
        loadData(); // 请求数据
    }

    /**
     * Reloads from page 1, filling mType from the arguments first if it is still null.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if(mType == null){
            Bundle arguments = getArguments();
            if (arguments != null) {
                mType = arguments.getString("type");
            }
        }
        // Page 1 makes loadData's success handler replace the list instead of appending to it.
        mCurrentPage = 1;
        loadData(); // 请求数据
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Every time the fragment becomes visible, the list is requested again from page 1.
        lazyLoad();
        Logger.w("TransactionListFragment --  onVisible");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        Logger.w("TransactionListFragment --  onInvisible");
    }

    /**
     * Sends the request on the io scheduler and handles the reply on the main thread, so both
     * handlers may touch views.
     */
    @Override
    protected void loadData() {
        super.loadData();
        API.Retrofit().orderList(SweepcatApi.getOrderListParams(mType, mCurrentPage))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TransactionInfo>() {
                    @Override
                    public void accept(TransactionInfo transactionInfo) throws Exception {
                        // The refresh state and spinner are ended before API.check, so they stop
                        // even when the reply is rejected.
                        finishLayout();
                        hideProgress(mProgress);
                        if (API.check(mContext, transactionInfo)) {
                            TransactionInfo.ResultEntity result = transactionInfo.getResult();
                            if (result == null) {
                                showEmpty();
                            } else {
                                // mAllPage changes only when the server reports more than one
                                // page; a value of 0 or 1 keeps the earlier one.
                                if (result.getAll_page() > 1) {
                                    mAllPage = result.getAll_page();
                                }
                                // An empty or null list sets the empty view but does not return,
                                // so the paging state and setNewData below still run.
                                if (result.getList() == null || result.getList().size() < 1) {
                                    showEmpty();
                                }
                                // Example: with mAllPage 3, page 2 ends with finishLoadMore and
                                // page 3 with finishLoadMoreWithNoMoreData, which stops further
                                // load-more.
                                if (mCurrentPage >= mAllPage) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mRefreshLayout.finishLoadMore();
                                }
                                // Later pages are appended, and a null list is skipped there; page
                                // 1 hands even a null list to setNewData, replacing what was
                                // shown.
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
                            // The arguments are delay 0, success false and no-more-data false, so
                            // load-more ends as failed rather than finished, and the user can pull
                            // again.
                            mRefreshLayout.finishLoadMore(0, false, false);
                        }
                        showNoNetWork(mAdapter);
                    }
                });

    }


    // 显示为空的界面
    private void showEmpty() {
        // A new empty view is inflated on each call and replaces the one the adapter held.
        View emptyView = View.inflate(mContext, R.layout.empty_no_transaction, null);
        mAdapter.setEmptyView(emptyView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list_transaction;
    }


    /**
     * Retries the current page. getEmptyView() is dereferenced here, so reload expects the adapter
     * to already hold an empty view.
     */
    @Override
    protected void reload() {
        super.reload();
        showProgress(mProgress);
        mAdapter.getEmptyView().setVisibility(View.GONE);
        loadData();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is looked up by position in the adapter's data and cast to the order entity
        // type.
        TransactionInfo.ResultEntity.ListEntity data = (TransactionInfo.ResultEntity.ListEntity)adapter.getData().get(position);
        if(view.getId() == R.id.btn_process){
            // mType "1" opens the cancel dialog, "2" the xingquan dialog, and "3" or any other
            // value does nothing.
            switch (mType){
                case "1":
                    cancelTransaction(data.getAuto_no());
                    break;
                case "2":
                    xingquan(data.getAuto_no());
                    break;
                case "3":
                default:
                    break;
            }
        }else if(view.getId() == R.id.tv_success_confirm_tips){
            UIHelper.showWebViewPage(mContext, "成交确认书", data.getChengjiaoqueren_url());
        }
    }

    /**
     * 行权
     * @param auto_no
     */
    private void xingquan(final String auto_no) {
        // Only the confirm listener is supplied; it sends the request with this row's auto_no.
        mXingquanDialog = DialogUtil.showCommonCustomDialog(mContext, R.layout.layout_xingquan_dialog, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmXingquan(auto_no);
            }
        });
    }

    /**
     * 确认行权
     * @param auto_no
     */
    private void confirmXingquan(String auto_no) {
        // Sends auto_no, in params built by getCancelTransaction, to the exercise endpoint. Both
        // handlers dismiss the dialog first, so it closes on failure too.
        API.Retrofit().exercise(SweepcatApi.getCancelTransaction(auto_no))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MsgInfo>() {
                    @Override
                    public void accept(MsgInfo msgInfo) throws Exception {
                        if (mXingquanDialog != null && mXingquanDialog.isShowing()) {
                            mXingquanDialog.dismiss();
                        }
                        if (API.check(mContext, msgInfo)) {
                            CommonUtil.showToast(mContext, msgInfo.getResult().getMsg());
                            // The list is reloaded from page 1 so the exercised order shows its
                            // new state.
                            mCurrentPage = 1;
                            loadData();
                        }
                    }
                }, new Consumer<Throwable>() {
                    // A failure only closes the dialog; no message is shown and the list is not
                    // reloaded.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mXingquanDialog != null && mXingquanDialog.isShowing()) {
                            mXingquanDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 撤单
     * @param auto_no  auto_no
     */
    private void cancelTransaction(final String auto_no) {
        mChedanDialog = DialogUtil.showCommonCustomDialog(mContext, R.layout.layout_confirm_chedan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmCancel(auto_no);
            }
        });

    }

    /**
     * 确认撤单方法
     * @param auto_no  auto_no
     */
    private void confirmCancel(String auto_no) {
        // Same flow as confirmXingquan, but the request goes to cancelTransaction.
        API.Retrofit().cancelTransaction(SweepcatApi.getCancelTransaction(auto_no))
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
                            // Unlike confirmXingquan, a successful cancel also refreshes the
                            // stored user data through UserData.updateInfo.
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
}
