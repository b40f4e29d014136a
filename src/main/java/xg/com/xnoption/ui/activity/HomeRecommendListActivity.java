/*
 * Shows a paged list whose pages load through the refresh layout or the adapter's load-more
 * footer, and opens a web page for a tapped item. onLoadMoreRequested checks the network and the
 * page count, advances mCurrentPage and calls loadData. On success, loadData replaces or appends
 * the page and updates both the refresh layout and the adapter; on error, it rolls the page back.
 * mCurrentPage and mAllPage are inherited and shared by both paths.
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
import xg.com.xnoption.ui.adapter.HomeListAdapter;
import xg.com.xnoption.ui.base.BaseListActivity;
import xg.com.xnoption.ui.bean.HomeListInfo;
import xg.com.xnoption.ui.utils.CommonUtil;
import xg.com.xnoption.ui.utils.UIHelper;

public class HomeRecommendListActivity extends BaseListActivity implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

  private HomeListAdapter mAdapter;
  @BindView(R.id.topbar)
  QMUITopBar mTopbar;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_home_recommendlist;
  }

  @Override
  protected void initViews() {
    super.initViews();

    initTopBar(mTopbar);
    mTopbar.setTitle(getString(R.string.title_home_recommend));
    mTopbar.setBackgroundDividerEnabled(false);
    mAdapter = new HomeListAdapter();
    mRecyclerView.setAdapter(mAdapter);
    mAdapter.setOnLoadMoreListener(this, mRecyclerView);
    mAdapter.setOnItemClickListener(this);
    // Load-more fires when four items remain below the visible end. It is turned off if the first
    // page does not fill the screen.
    mAdapter.setPreLoadNumber(4);
    mAdapter.disableLoadMoreIfNotFullPage();
    View footerView = View.inflate(this, R.layout.goods_footer, null);
    mAdapter.setFooterView(footerView);

  }

  @Override
  protected void initDatas() {
    super.initDatas();
    showProgress(mProgress);
    loadData();
  }

  @Override
  protected void loadData() {
    // The page sent is mCurrentPage, which onLoadMoreRequested has already advanced before calling
    // here.
    API.Retrofit().getHomeList(SweepcatApi.getHomeListParams("2", mCurrentPage))
        .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<HomeListInfo>() {
          @Override public void accept(HomeListInfo homeListInfo) throws Exception {
            hideProgress(mProgress);
            finishLayout();
            if (API.check(HomeRecommendListActivity.this, homeListInfo)) {
              HomeListInfo.ResultEntity result = homeListInfo.getResult();
              if (result != null) {
                // mAllPage changes only for a total above 1.
                if (result.getAll_page() > 1) {
                  mAllPage = result.getAll_page();
                }
                if (result.getList() != null && result.getList().size() < 1) {
                }
                // At the last page, both the refresh layout and the adapter are told there is
                // nothing more, so neither asks again. Otherwise both only end the current load.
                if (mCurrentPage >= mAllPage) {
                  mRefreshLayout.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据 已经全部加载完成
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
              }
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            hideProgress(mProgress);
            finishLayout();
            // A failed next page goes back to the page shown, so a retry from the footer asks for
            // it again.
            if (mCurrentPage > 1) {
              mCurrentPage--;
              mAdapter.loadMoreFail();
            }
          }
        });
  }

  @Override public void onLoadMoreRequested() {
    // When CommonUtil.isNetworkAvailable returns 0, the load-more fails at once, so the footer
    // offers a retry and no request is made.
    if (CommonUtil.isNetworkAvailable(this) == 0) {
      mAdapter.loadMoreFail();
    } else {
      // With page 5 of 5 shown, the list is closed; with page 2 of 5, page 3 is requested.
      if (mCurrentPage >= mAllPage) {
        mAdapter.loadMoreEnd(true);
      } else {
        isLoading = true;
        mCurrentPage += 1;
        loadData();
      }
    }
  }

  @Override public void onPointerCaptureChanged(boolean hasCapture) {

  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    // The tapped entry's name and id form the page title; for example, name ABC with id 123 gives
    // ABC(123). Its detail URL, id and name are passed on as well.
    HomeListInfo.ResultEntity.ListEntity listEntity = (HomeListInfo.ResultEntity.ListEntity) adapter.getData().get(position);
    UIHelper.showWebViewPage(HomeRecommendListActivity.this, listEntity.getStock_name() + "(" + listEntity.getStock_idnum() + ")", listEntity.getWeb_detail_url(), listEntity.getStock_idnum(), listEntity.getStock_name());
  }
}
