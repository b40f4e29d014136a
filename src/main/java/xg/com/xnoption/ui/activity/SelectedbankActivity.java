/*
 * Lists the user's bank cards and returns the tapped one to the calling activity. initDatas shows
 * progress and calls loadData, which fetches the list with the user parameters and replaces the
 * adapter contents on a reply that passes API.check. Loading more is driven by the inherited
 * mCurrentPage and mAllPage: onLoadMoreRequested advances the page and reloads, or ends or fails
 * the load. Pull-to-refresh is off, and finishLayout only ends the refresh state.
 */
package xg.com.xnoption.ui.activity;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.API;
import xg.com.xnoption.ui.SweepcatApi;
import xg.com.xnoption.ui.adapter.SelectedBankAdapter;
import xg.com.xnoption.ui.base.BaseListActivity;
import xg.com.xnoption.ui.bean.BankListInfo;
import xg.com.xnoption.ui.utils.CommonUtil;

/**
 * 选择银行卡 界面
 */
public class SelectedbankActivity extends BaseListActivity
        implements BaseQuickAdapter.OnItemClickListener,BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;


    private SelectedBankAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_default_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initTopBar(mTopbar);
        mTopbar.setTitle(getString(R.string.select_bank));
        mTopbar.setBackgroundDividerEnabled(false);

        // Pull-to-refresh is disabled, so this list is loaded only through loadData.
        mRefreshLayout.setEnableRefresh(false);
        mAdapter = new SelectedBankAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        // Has the adapter request more data once 4 items remain below the visible area.
        mAdapter.setPreLoadNumber(4);
    }

    @Override
    protected void initDatas() {
        super.initDatas();

        showProgress(mProgress);
        loadData();
    }

    @Override
    protected void loadData() {
        //加载银行卡列表信息
        API.Retrofit()
                .bankInfoList(SweepcatApi.getUserParams())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BankListInfo>() {
                               @Override
                               public void accept(BankListInfo bankListInfo) throws Exception {
                                   // Progress and layout state are cleared before the reply is
                                   // checked, so a failed API.check still ends the spinner.
                                   hideProgress(mProgress);
                                   finishLayout();
                                   if (API.check(SelectedbankActivity.this, bankListInfo)) {
                                       List<BankListInfo.BankInfo> result = bankListInfo.getResult();
                                       if(result != null){
                                           // Once mCurrentPage reaches mAllPage, the layout is
                                           // told there is no more data; otherwise a single
                                           // load-more round ends.
                                           if(mCurrentPage >= mAllPage){
                                               mRefreshLayout.finishLoadMoreWithNoMoreData();
                                           }else{
                                               mRefreshLayout.finishLoadMore();
                                           }
                                           // setNewData replaces the whole list, so each reply
                                           // fully replaces what is shown rather than adding to
                                           // it.
                                           mAdapter.setNewData(result);
                                       }

                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                hideProgress(mProgress);
                                mRefreshLayout.finishLoadMore(0, false, false);//传入false表示加载失败
                            }
                        });
    }

    @Override
    public void onLoadMoreRequested() {
        // isNetworkAvailable returns an int here, and 0 is taken to mean no network.
        if(CommonUtil.isNetworkAvailable(this) ==0){
            mAdapter.loadMoreFail();
        }else{
            if(mCurrentPage >= mAllPage){
                mAdapter.loadMoreEnd(true);
            }else{
                isLoading = true;
                // isLoading is set before the page number goes up, and loadData is then called
                // again for that page.
                mCurrentPage++;
                loadData();
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //点击项目，把数据返回
        BankListInfo.BankInfo itemData = (BankListInfo.BankInfo) adapter.getData().get(position);
        Intent intent = new Intent();
        // The chosen BankInfo goes under "data" with RESULT_OK, and the screen closes.
        intent.putExtra("data",itemData);
        // The chosen bank is returned under "data".
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected void finishLayout(){
        if(mRefreshLayout != null){
            mRefreshLayout.finishRefresh();
        }

    }
}
