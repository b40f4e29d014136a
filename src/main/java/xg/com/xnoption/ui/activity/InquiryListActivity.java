/*
 * Shows a paged list of inquiries from the server and lets the user open a quote's details or go
 * on to purchase. loadData requests page mCurrentPage, which comes from the base class, and either
 * replaces or appends the rows; onLoadMoreRequested advances the page before it calls loadData. A
 * row's click depends on its status string: "0" shows a wait toast, "1" leads to rengou or to the
 * quote dialog, and "-1" shows an error dialog. The tapped row is kept in inquirySuccessInfo,
 * which rengou reads for its checkPay request, whether it is reached from the status view or from
 * the dialog's OK button.
 */
package xg.com.xnoption.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.qmuiteam.qmui.widget.QMUITopBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.API;
import xg.com.xnoption.ui.SweepcatApi;
import xg.com.xnoption.ui.adapter.InquiryListAdapter;
import xg.com.xnoption.ui.base.BaseListActivity;
import xg.com.xnoption.ui.bean.InquiryListInfo;
import xg.com.xnoption.ui.bean.InquirySuccessInfo;
import xg.com.xnoption.ui.bean.UserInfo;
import xg.com.xnoption.ui.db.ConfigData;
import xg.com.xnoption.ui.db.UserData;
import xg.com.xnoption.ui.utils.CommonUtil;
import xg.com.xnoption.ui.utils.DialogUtil;
import xg.com.xnoption.ui.utils.RxTextTool;
import xg.com.xnoption.ui.utils.UIHelper;

/**
 * The activity is its own listener for load-more, row child clicks, the dialog OK button and the
 * loading dialog's dismissal; onDismiss does nothing.
 */
public class InquiryListActivity extends BaseListActivity implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener,DialogInterface.OnDismissListener{
    private InquiryListAdapter mAdapter;
    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_inquiry_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initTopBar(mTopbar);
        mTopbar.setTitle(getString(R.string.inquiry_list));
        mAdapter = new InquiryListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // Load-more fires when the list scrolls within four items of its end, and it stays off
        // while the first page does not fill the screen.
        mAdapter.setPreLoadNumber(4);
        mAdapter.disableLoadMoreIfNotFullPage();
    }

    @Override
    protected void initDatas() {
        super.initDatas();
        // The progress view is shown only for the first load; later pages use the adapter's footer
        // instead.
        showProgress(mProgress);
        loadData();
    }

    @Override
    protected void loadData() {
        // mCurrentPage and mAllPage belong to BaseListActivity; the first argument to the
        // parameter builder is null here.
        API.Retrofit().xunjiaList(SweepcatApi.getOrderListParams(null, mCurrentPage))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InquiryListInfo>() {
                    @Override
                    public void accept(InquiryListInfo inquiryListInfo) throws Exception {
                        hideProgress(mProgress);
                        // The indicators stop before the response check, so a rejected response
                        // does not leave them running.
                        finishLayout();
                        if(API.check(InquiryListActivity.this,inquiryListInfo)){
                            // With no result, the rows and the page count stay as they were.
                            if(inquiryListInfo.getResult() == null){
                                return;
                            }
                            tvTips.setText(inquiryListInfo.getResult().getXunjia_expire_time());
                            // mAllPage changes only when the server reports more than one page;
                            // otherwise it keeps its earlier value. Example: all_page 3 on page 1
                            // makes mAllPage 3, so the footer offers more.
                            if(inquiryListInfo.getResult().getAll_page() > 1){
                                mAllPage = inquiryListInfo.getResult().getAll_page();
                            }
                            List<InquirySuccessInfo.ResultEntity> list = inquiryListInfo.getResult().getList();
                            // An empty page sets the empty view but does not return, so the footer
                            // and data updates below still run; on page 1, setNewData then clears
                            // the rows and the empty view shows.
                            if(list == null || list.size() < 1){
                                showEmpty();
                            }

                            // Example: page 3 of 3 marks the end of the data; page 2 of 3
                            // completes this load and waits for the next scroll.
                            if(mCurrentPage >= mAllPage){
                                mRefreshLayout.finishLoadMoreWithNoMoreData();
                                mAdapter.loadMoreEnd(true);
                            } else {
                                mRefreshLayout.finishLoadMore();
                                mAdapter.loadMoreComplete();
                            }

                            // Page 1 replaces the rows and later pages append to them.
                            if(mCurrentPage > 1) {
                                mAdapter.addData(inquiryListInfo.getResult().getList());
                            } else {
                                mAdapter.setNewData(inquiryListInfo.getResult().getList());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request stops the indicators and leaves the shown rows
                        // unchanged. A failed next page goes back to the page shown, so a retry
                        // from the footer asks for it again.
                        finishLayout();
                        hideProgress(mProgress);
                        if (mCurrentPage > 1) {
                            mCurrentPage--;
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    private void showEmpty() {
        View emptyView = View.inflate(this, R.layout.empty_inqu_list, null);
        mAdapter.setEmptyView(emptyView);
    }

    @Override
    public void onLoadMoreRequested() {
        // A result of 0 from isNetworkAvailable counts as offline here; the footer shows a failure
        // and the page does not advance.
        if (CommonUtil.isNetworkAvailable(this) == 0) {
            mAdapter.loadMoreFail();
        } else if (mCurrentPage >= mAllPage) {
            mAdapter.loadMoreEnd(true);
        } else {
            // The page is advanced before loadData so the request asks for the next page; the
            // error handler steps it back if the request fails.
            isLoading = true;
            mCurrentPage++;
            loadData();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's data, whose items are the ResultEntity rows that loadData
        // set.
        InquirySuccessInfo.ResultEntity listEntity
                = (InquirySuccessInfo.ResultEntity) adapter.getData().get(position);
        // The row is stored before the status check so that rengou and the dialog's OK button act
        // on the row just tapped.
        inquirySuccessInfo = listEntity;
        if("0".equals(listEntity.getXunjia_status())){
            CommonUtil.showToast(this, "正在询价中，请稍后在来查看...");
        } else if("1".equals(listEntity.getXunjia_status())){
            int id = view.getId();
            // For status "1", a tap on the status view goes straight to purchase; a tap on any
            // other child view opens the quote dialog first.
            if(id  == R.id.tv_status){
                rengou();
            } else {
                showSuccessAlert(listEntity);
            }
        } else if("-1".equals(listEntity.getXunjia_status())){
            showErrorDialog();
        }
    }

    public void showErrorDialog() {
        DialogUtil.showCommonCustomDialog(this, R.layout.dialog_inquiry_error, null).show();
    }

    private void showSuccessAlert(InquirySuccessInfo.ResultEntity inquirySuccessInfo) {
        this.inquirySuccessInfo = inquirySuccessInfo;
        final DialogPlus dialog = DialogPlus.newDialog(this)
                .setGravity(Gravity.CENTER)
                .setContentHolder(new ViewHolder(R.layout.dialog_inquiry_success))
                .create();
        ImageView ivClose = (ImageView) dialog.findViewById(R.id.btn_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.closeLoading();
                dialog.dismiss();
            }
        });
        TextView tvCode = (TextView) dialog.findViewById(R.id.tv_code);
        TextView tvMybj = (TextView) dialog.findViewById(R.id.tv_mybj);
        TextView tvXqzq = (TextView) dialog.findViewById(R.id.tv_xqzq);
        TextView tvQuanlijin = (TextView) dialog.findViewById(R.id.tv_quanlijin);
        TextView tvBlance = (TextView) dialog.findViewById(R.id.tv_blakce);
        TextView tvTips = (TextView) dialog.findViewById(R.id.tv_tips);
        // OK goes to this activity's onClick, which calls rengou with the stored row.
        dialog.findViewById(R.id.btn_ok).setOnClickListener(this);

        tvTips.setMovementMethod(LinkMovementMethod.getInstance());
        String yhxz = ConfigData.getYhxzProxy();
        String hzxy = ConfigData.getHzxy();
        String yingKuiXy = ConfigData.getYingKuiXy();
        // The tips line is hidden only when all three agreement addresses are empty; otherwise
        // each non-empty one is added as a colored, clickable link, and the LinkMovementMethod set
        // above is what lets those spans receive taps.
        if(TextUtils.isEmpty(yhxz) && TextUtils.isEmpty(hzxy) && TextUtils.isEmpty(yingKuiXy)) {
            tvTips.setVisibility(View.GONE);
        } else {
            RxTextTool.Builder builder = RxTextTool.getBuilder(" 点击\"认购\"代表您已充分了解并同意\n")
                    .setForegroundColor(ContextCompat.getColor(this, R.color.gray_8a8a8a));
            if (!TextUtils.isEmpty(yhxz)) {
                builder.append("《用户须知风险提示》")
                        .setForegroundColor(ContextCompat.getColor(this, R.color.main_toolbar_color))
                        .setClickSpan(yhxzClickSpan);
            }
            if (!TextUtils.isEmpty(hzxy)) {
                builder.append("《委托合作协议》")
                        .setForegroundColor(ContextCompat.getColor(this, R.color.main_toolbar_color))
                        .setClickSpan(wtxyClickSpan);
            }
            if (!TextUtils.isEmpty(yingKuiXy)) {
                builder.append("《盈亏自负协议》")
                        .setForegroundColor(ContextCompat.getColor(this, R.color.main_toolbar_color))
                        .setClickSpan(yingkuizifuSpan);
            }
            builder.into(tvTips);
            tvTips.setVisibility(View.VISIBLE);
        }

        tvCode.setText(inquirySuccessInfo.getStock_name() + "(" + inquirySuccessInfo.getStock_idnum() + ")");
        tvMybj.setText(inquirySuccessInfo.getMingyi_benjin() + "元");
        tvXqzq.setText(inquirySuccessInfo.getXingquan_zhouqi());
        tvQuanlijin.setText(inquirySuccessInfo.getTotal_quanlijin()+"");
        tvBlance.setText(inquirySuccessInfo.getBalance() + "元");

        TextView tv20RateProfit = (TextView) dialog.findViewById(R.id.tv_20rate_profit);
        TextView tv20RateIncrease = (TextView) dialog.findViewById(R.id.tv_20rate_increase);

        // The premium and the notional must be numeric strings, or parsing throws. Example:
        // premium "5000" and notional "100000" give 6000 and 6000/100000*100 = 6.0 for the 1.2
        // multiple.
        float profit20Rate = Float.parseFloat((inquirySuccessInfo.getTotal_quanlijin())) * 1.2f;
        tv20RateProfit.setText(Math.round(profit20Rate) + "");
        float mybj = Float.valueOf(inquirySuccessInfo.getMingyi_benjin());
        float increaseRate = (profit20Rate/mybj)*100;
        tv20RateIncrease.setText(CommonUtil.save2Decimal2(increaseRate) + "%");

        TextView tv50RateProfit = (TextView) dialog.findViewById(R.id.tv_50rate_profit);
        TextView tv50RateIncrease = (TextView) dialog.findViewById(R.id.tv_50rate_increase);
        // The same figures for 1.5 times the premium: 7500, which is 7.5 percent of 100000.
        float profit50Rate = Float.parseFloat((inquirySuccessInfo.getTotal_quanlijin())) * 1.5f;
        tv50RateProfit.setText(Math.round(profit50Rate)  +"");
        increaseRate = (profit50Rate/mybj)*100;
        tv50RateIncrease.setText(CommonUtil.save2Decimal2(increaseRate) + "%");

        TextView tv100RateProfit = (TextView) dialog.findViewById(R.id.tv_100rate_profit);
        TextView tv100RateIncrease = (TextView) dialog.findViewById(R.id.tv_100rate_increase);
        // The same figures for 2 times the premium: 10000 and 10.0; the float result is widened to
        // double here.
        float profit100Rate = Float.parseFloat((inquirySuccessInfo.getTotal_quanlijin())) * 2.0f;
        tv100RateProfit.setText(Math.round(profit100Rate)  +"" );
        double increaseRate100 = (profit100Rate/mybj)*100;
        tv100RateIncrease.setText(CommonUtil.save2Decimal2(increaseRate100) + "%");
        dialog.show();
    }

    /**
     * The empty updateDrawState keeps the color the builder set and adds no link color or
     * underline.
     */
    ClickableSpan yingkuizifuSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            UIHelper.showWebViewPage(InquiryListActivity.this, "盈亏自负协议", ConfigData.getYingKuiXy());
        }

        @Override
        public void updateDrawState(TextPaint ds) {
        }
    };
    ClickableSpan wtxyClickSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            UIHelper.showWebViewPage(InquiryListActivity.this, "合作协议", ConfigData.getHzxy());
        }

        @Override
        public void updateDrawState(TextPaint ds) {
        }
    };
    ClickableSpan yhxzClickSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            UIHelper.showWebViewPage(InquiryListActivity.this, "用户须知", ConfigData.getYhxzProxy());
        }

        @Override
        public void updateDrawState(TextPaint ds) {
        }
    };
    /**
     * This field is shared by onItemChildClick, showSuccessAlert and rengou, and it stays null
     * until a row is tapped.
     */
    private InquirySuccessInfo.ResultEntity inquirySuccessInfo;

    @Override
    public void onClick(View v) {
        // The base class handles the click first; any view wired to this listener then leads to
        // rengou.
        super.onClick(v);
        rengou();
    }

    private void rengou() {
        // Nothing happens until a row has been tapped.
        if(inquirySuccessInfo == null) {
            return;
        }
        UserInfo.ResultEntity userInfo = UserData.getUserInfo();
        // A user whose is_pay_pwd is not 1 goes to the offline real page, and no request is sent.
        if(userInfo.getIs_pay_pwd() != 1) {
            UIHelper.showOfflineRealPage(this);
            return;
        }
        // The activity is the loading dialog's dismiss listener, and its onDismiss is empty.
        DialogUtil.showLoading(this, this);
        API.Retrofit().checkPay(SweepcatApi.getCheckPayParams(inquirySuccessInfo.getAuto_no()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InquirySuccessInfo>() {
                    @Override
                    public void accept(InquirySuccessInfo inquirySuccessInfo) throws Exception {
                        DialogUtil.closeLoading();
                        // On success the purchase page opens with the server's result; codes 14
                        // and 16 lead to the same page as a missing payment password, and any
                        // other code only closes the loading dialog.
                        if(API.check(InquiryListActivity.this,inquirySuccessInfo)){
                            InquirySuccessInfo.ResultEntity result = inquirySuccessInfo.getResult();
                            UIHelper.showPurchasePage(InquiryListActivity.this, result);
                        } else if(inquirySuccessInfo.getCode() == 14){
                            UIHelper.showOfflineRealPage(InquiryListActivity.this);
                        } else if(inquirySuccessInfo.getCode() == 16){
                            UIHelper.showOfflineRealPage(InquiryListActivity.this);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed request only closes the loading dialog; the stored row is kept.
                        DialogUtil.closeLoading();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This screen closes only when a later screen returns FINISH_CODE with no data, whatever
        // the request code.
        if(resultCode == InquiryActivity.FINISH_CODE && data == null) {
            onBackPressed();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}
