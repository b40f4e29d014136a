/*
 * Shows a paged list from getGoodsList. Depending on the boolean flag in its arguments, a tapped
 * row is either handed back to ZixuanGoodsActivity or its detail web page is opened. loadData
 * replaces the adapter data on page 1, appends it on later pages, and sets the load-more state
 * from mAllPage. When the list is empty, tapping the empty view's image opens the search page
 * through onClick.
 */
package xg.com.xnoption.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.API;
import xg.com.xnoption.ui.SweepcatApi;
import xg.com.xnoption.ui.activity.ZixuanGoodsActivity;
import xg.com.xnoption.ui.adapter.SelfSelectionAdapter;
import xg.com.xnoption.ui.base.BaseListFragment;
import xg.com.xnoption.ui.bean.InquiryListInfo;
import xg.com.xnoption.ui.bean.InquirySuccessInfo;
import xg.com.xnoption.ui.utils.UIHelper;
import xg.com.xnoption.ui.widget.CircleProgressView;

public class ZixuanGoodsFragment extends BaseListFragment implements BaseQuickAdapter.OnItemClickListener {

    /**
     * When true, taps return the row to the hosting activity; when false, taps open a detail page.
     */
    private boolean isAct;
    private SelfSelectionAdapter mAdapter;
    @BindView(R.id.circle_progress)
    CircleProgressView mProgress;

    /**
     * The flag is stored as a boolean under the key "type" and read back in initViews.
     */
    public static Fragment newInstance(boolean isAct) {
        ZixuanGoodsFragment zixuanGoodsFragment = new ZixuanGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("type", isAct);
        zixuanGoodsFragment.setArguments(bundle);
        return zixuanGoodsFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_zixuan_goods;
    }

    @Override
    protected void initViews(View mRoot) {
        super.initViews(mRoot);

        // getArguments() is used without a null check, so the fragment must be built through
        // newInstance.
        isAct = getArguments().getBoolean("type");

        mAdapter = new SelfSelectionAdapter();
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        showProgress(mProgress);
        loadData();
    }

    @Override
    protected void loadData() {
        // The page is requested with params from getZixuanListParams on the io scheduler, and the
        // reply is handled on the main thread.
        API.Retrofit().getGoodsList(SweepcatApi.getZixuanListParams(mCurrentPage))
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
                                // mAllPage changes only when the reported page count is above 1.
                                if (result.getAll_page() > 1) {
                                    mAllPage = result.getAll_page();
                                }
                                // The empty view is set without returning, so the paging state and
                                // setNewData still run.
                                if (result.getList() == null || result.getList().size() < 1) {
                                    showEmpty();
                                }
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
                    // A failure ends the spinner and refresh state and shows the no-network view;
                    // mCurrentPage is left as it is.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideProgress(mProgress);
                        finishLayout();
                        showNoNetWork(mAdapter);
                    }
                });

    }


    // 显示为空的界面
    private void showEmpty() {
        View emptyView = View.inflate(mContext, R.layout.empty_no_goods, null);
        // The image click goes to onClick below, which opens the search page.
        emptyView.findViewById(R.id.iv_empty_img).setOnClickListener(this);
        ((TextView)emptyView.findViewById(R.id.tv_tips)).setText("暂无商品，点击添加");
        mAdapter.setEmptyView(emptyView);
    }

    /**
     * Retries the current page with the spinner shown.
     */
    @Override
    protected void reload() {
        super.reload();
        showProgress(mProgress);
        loadData();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Every item in the adapter's data must be an InquirySuccessInfo.ResultEntity for this
        // cast to succeed.
        InquirySuccessInfo.ResultEntity resultEntity = (InquirySuccessInfo.ResultEntity) adapter.getData().get(position);
        if(isAct){
            // With isAct true, mContext must be a ZixuanGoodsActivity, or the cast throws.
            ZixuanGoodsActivity activity = ((ZixuanGoodsActivity)mContext);
            activity.returnData(resultEntity);
        }else{
            // The title joins name and id, so co_name "A" and co_idnum "1" give "A(1)"; both
            // values are also passed on separately.
            UIHelper.showWebViewPage(mContext, resultEntity.getCo_name()+"("+resultEntity.getCo_idnum()+")", resultEntity.getDetail_url(), resultEntity.getCo_idnum(), resultEntity.getCo_name());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_empty_img: // 空页面图片，跳转搜索页
                UIHelper.showSearchPage((Activity) mContext, 1);
                break;
            default:
                break;
        }
    }

}
