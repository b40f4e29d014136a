/*
 * Searches stocks and keeps a local search history stored with LitePal as SearchDetailed rows.
 * With the box empty, the list shows the stored history, newest id first, with a delete button in
 * the header. Typing fires doSearch on each edit, and only the reply matching the current text
 * replaces the list. Tapping an item saves it to the history table, then either returns it to the
 * caller when the "type" extra is 2 or opens its web detail page. Tapping an item's child view
 * sends a zixuanAD request and stores the flipped isAddZixuan flag.
 */
package xg.com.xnoption.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;
import org.litepal.crud.async.FindExecutor;
import org.litepal.crud.callback.FindCallback;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.API;
import xg.com.xnoption.ui.SweepcatApi;
import xg.com.xnoption.ui.adapter.SearchHistoryAdapter;
import xg.com.xnoption.ui.base.BaseActivity;
import xg.com.xnoption.ui.bean.MsgInfo;
import xg.com.xnoption.ui.bean.SearchDetailed;
import xg.com.xnoption.ui.bean.SearchInfo;
import xg.com.xnoption.ui.db.UserData;
import xg.com.xnoption.ui.utils.CommonUtil;
import xg.com.xnoption.ui.utils.UIHelper;

/**
 * 股票搜索界面
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;

    @BindView(R.id.et_search_keyword)
    EditText etSearchKeyword;

    @BindView(R.id.rv_search_history)
    RecyclerView mRecycler;//历史记录

    /**
     * Taken from the header view inflated in initViews rather than bound, so it is null until
     * initViews has run.
     */
    TextView tvTopTxt;

    ImageView btnDeleteHistory;

    /**
     * Only setAllHistorys fills this list, by copying mAllHistoryDatas.
     */
    private List<SearchDetailed> mHistoryDatas = new ArrayList<>();
    private SearchHistoryAdapter searchHistoryAdapter;
    private View mFooterview;

    /**
     * Loaded once in initViews. onItemClick prepends to it and the delete button clears it, and
     * afterTextChanged restores it into the adapter when the box is blanked.
     */
    private List<SearchDetailed> mAllHistoryDatas; //数据库中所有的历史数据的集合
    /**
     * From the intent extra "type", with a default of 1. A value of 2 makes an item tap return the
     * item instead of opening its page.
     */
    private int mType;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initTopBar(mTopbar);
        mTopbar.setTitle("搜索股票");
        mTopbar.setBackgroundDividerEnabled(false);

        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        // Ordered by id descending, so the row saved last is listed first.
        mAllHistoryDatas = DataSupport.order("id desc").find(SearchDetailed.class);

        searchHistoryAdapter = new SearchHistoryAdapter(mAllHistoryDatas);//直接显示所以历史数据

        mRecycler.setAdapter(searchHistoryAdapter);

        View headerView = View.inflate(this, R.layout.search_header, null);
        //历史搜索要显示的view
        searchHistoryAdapter.setHeaderView(headerView);
        tvTopTxt = (TextView) headerView.findViewById(R.id.tv_top_text);
        btnDeleteHistory = (ImageView) headerView.findViewById(R.id.btn_delete_history);
        btnDeleteHistory.setOnClickListener(this);

        // A null or empty history shows the no-history empty view straight away.
        if (mAllHistoryDatas == null || mAllHistoryDatas.size() < 1) {
            showNoHistoryEmpty();
        }

        searchHistoryAdapter.setOnItemClickListener(this);
        searchHistoryAdapter.setOnItemChildClickListener(this);
        mFooterview = View.inflate(this, R.layout.search_tips_footer, null);
        searchHistoryAdapter.setFooterView(mFooterview);
        // The footer appears once a search reply for the current text arrives, and it is hidden
        // again when the box is cleared.
        mFooterview.setVisibility(View.GONE);//搜索结果出来时才显示
        etSearchKeyword.addTextChangedListener(new TextWatcherImpl());
        mType = getIntent().getIntExtra("type", 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_delete_history:
                // Deletes every stored history row, empties the in-memory list and the adapter,
                // then shows the no-history empty view.
                DataSupport.deleteAll(SearchDetailed.class);
                mAllHistoryDatas.clear();
                searchHistoryAdapter.setNewData(null);
                showNoHistoryEmpty();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final SearchDetailed historyInfo = (SearchDetailed) adapter.getData().get(position);
        // Looks the stock up by stock_idnum in the background. If no row exists the tapped item is
        // saved; otherwise the stored row is saved again. This runs alongside the branch below and
        // does not wait for it.
        FindExecutor findExecutor = DataSupport.where("stock_idnum = ?", historyInfo.getStock_idnum()).findFirstAsync(SearchDetailed.class);
        findExecutor.listen(new FindCallback() {
            @Override
            public <T> void onFinish(T t) {
                SearchDetailed searchDetailed = (SearchDetailed) t;
                if (searchDetailed == null) {
                    historyInfo.save();
                } else {
                    searchDetailed.save();
                }
            }
        });

        //搜索界面
        if (mType == 2) {
            //返回键值
            Intent intent = new Intent();
            intent.putExtra("data", historyInfo);
            // The caller receives the tapped SearchDetailed under "data", with
            // UIHelper.DEFAULT_RESULT as the result code.
            setResult(UIHelper.DEFAULT_RESULT, intent);
            finish();

        } else {
            // This is the same object as historyInfo, read again from the adapter.
            SearchDetailed resultEntity = (SearchDetailed) adapter.getData().get(position);
            UIHelper.showWebViewPage(this, resultEntity.getStock_name() + "(" + resultEntity.getStock_idnum() + ")", resultEntity.getWeb_detail_url(), resultEntity.getStock_idnum(), resultEntity.getStock_name());
            // The stock is prepended only if no entry shares its stock_idnum. For example, with
            // [A, B], tapping C gives [C, A, B], while tapping A leaves the list unchanged.
            if (mAllHistoryDatas != null) {
                boolean isAdd = true;
                for (SearchDetailed searchDetailed : mAllHistoryDatas) {
                    if (historyInfo.getStock_idnum().equals(searchDetailed.getStock_idnum())) {
                        isAdd = false;
                        break;
                    }
                }
                if (isAdd) mAllHistoryDatas.add(0, historyInfo);
            }

        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        if (!UserData.isLogin()) {
            UIHelper.showLoginPage(this);
        } else {
            final SearchDetailed historyInfo = (SearchDetailed) adapter.getData().get(position);
            // The request sends 2 when the item's isAddZixuan is already true, and 1 otherwise.
            API.Retrofit()
                    .zixuanAD(SweepcatApi.getZixuanADParams(historyInfo.getStock_name(), historyInfo.getStock_idnum(), historyInfo.isAddZixuan() ? 2 : 1))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<MsgInfo>() {
                        @Override
                        public void accept(MsgInfo msgInfo) throws Exception {
                            if (API.check(SearchActivity.this, msgInfo)) {
                                CommonUtil.showToast(SearchActivity.this, msgInfo.getResult().getMsg());
                                // The flag flips only after API.check passes. The stored row, if
                                // found, takes the new flag; otherwise the whole item is saved.
                                // Errors are ignored.
                                historyInfo.setAddZixuan(!historyInfo.isAddZixuan());
                                adapter.notifyDataSetChanged();
                                FindExecutor findExecutor = DataSupport.where("stock_idnum = ?", historyInfo.getStock_idnum()).findFirstAsync(SearchDetailed.class);
                                findExecutor.listen(new FindCallback() {
                                    @Override
                                    public <T> void onFinish(T t) {
                                        SearchDetailed searchDetailed = (SearchDetailed) t;
                                        if (searchDetailed == null) {
                                            historyInfo.save();
                                        } else {
                                            searchDetailed.setAddZixuan(historyInfo.isAddZixuan());
                                            searchDetailed.save();
                                        }
                                    }
                                });
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }


    }

    private class TextWatcherImpl implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            String keyword = editable.toString();
            if (TextUtils.isEmpty(keyword.trim())) {
                // A blank box restores the full history, or the no-history empty view when there
                // is none, and puts the header back into history mode.
                if (mAllHistoryDatas == null || mAllHistoryDatas.size() < 1) {
                    searchHistoryAdapter.setNewData(null);
                    showNoHistoryEmpty();
                } else {
                    searchHistoryAdapter.setNewData(mAllHistoryDatas);
                }
                tvTopTxt.setText("历史搜索");
                btnDeleteHistory.setVisibility(View.VISIBLE);
                mFooterview.setVisibility(View.GONE);
            } else {
                btnDeleteHistory.setVisibility(View.GONE);
                // Every edit sends its own request, and replies may come back in any order; only
                // the reply for the text still in the box is shown.
                doSearch(editable.toString());
            }
        }
    }

    /**
     * Replaces the contents of mHistoryDatas with every entry of mAllHistoryDatas.
     */
    private void setAllHistorys() {
        if (mHistoryDatas != null) {
            mHistoryDatas.clear();
            mHistoryDatas.addAll(mAllHistoryDatas);
        }
    }

    /**
     * Each call sends its own request. The reply handler compares searchKey with the box text at
     * reply time.
     */
    private void doSearch(String searchKey) {
        API.Retrofit()
                .searchStock(SweepcatApi.getSearchParams(searchKey))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SearchInfo>() {
                    @Override
                    public void accept(SearchInfo searchInfo) throws Exception {
                        // A reply for a keyword no longer in the box is dropped.
                        if (!searchKey.equals(etSearchKeyword.getText().toString())) {
                            return;
                        }
                        mFooterview.setVisibility(View.VISIBLE);
                        // Results are shown only when there is a non-empty list. A null reply, a
                        // null result or an empty list all take the no-result branch.
                        if (searchInfo != null && searchInfo.getResult() != null && searchInfo.getResult().size() > 0) {
                            List<SearchDetailed> result = searchInfo.getResult();
                            String searchKey = etSearchKeyword.getText().toString();
                            if (!TextUtils.isEmpty(searchKey)) {
                                //输入框不为空时才显示本次搜索的结果
                                tvTopTxt.setText("搜索结果");
                                searchHistoryAdapter.setNewData(result);
                            }
                        } else {
                            /**
                             * 搜索结果为空 显示无结果的空页面
                             */
                            String searchKey = etSearchKeyword.getText().toString();
                            // Clears the list and swaps in the no-result empty view. The header
                            // text changes only while the box is not empty.
                            searchHistoryAdapter.setNewData(null);
                            showNoSearchResultEmpty();
                            if (!TextUtils.isEmpty(searchKey)) {
                                tvTopTxt.setText("搜索结果");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Inflates a new empty view on every call and sets it on the adapter.
     */
    private void showNoHistoryEmpty() {
        View emptyView = View.inflate(this, R.layout.empty_no_history, null);
        searchHistoryAdapter.setEmptyView(emptyView);
    }

    private void showNoSearchResultEmpty() {
        View emptyView = View.inflate(this, R.layout.empty_no_search_result, null);
        // A click on the empty-view image goes to onClick, whose switch acts only on
        // btn_delete_history.
        emptyView.findViewById(R.id.iv_empty_img).setOnClickListener(this);
        searchHistoryAdapter.setEmptyView(emptyView);
    }

}
