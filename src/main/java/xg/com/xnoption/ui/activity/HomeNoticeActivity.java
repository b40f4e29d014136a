/*
 * Shows one of two paged lists, chosen by the "id" intent extra: "2" selects the TingFu list with
 * its own adapter and title, and any other value selects the notice list. initViews reads the
 * extra and attaches the matching adapter. initDatas shows the progress view and calls loadData.
 * loadData sends the matching request on an IO thread and applies the result on the main thread.
 * The inherited paging state (mCurrentPage, mAllPage) decides whether a result replaces or extends
 * the list.
 */
package xg.com.xnoption.ui.activity;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.API;
import xg.com.xnoption.ui.SweepcatApi;
import xg.com.xnoption.ui.adapter.HomeNoticeAdapter;
import xg.com.xnoption.ui.adapter.TingFuListAdapter;
import xg.com.xnoption.ui.base.BaseListActivity;
import xg.com.xnoption.ui.bean.NoticeInfo;
import xg.com.xnoption.ui.bean.TingfuPaiInfo;

public class HomeNoticeActivity extends BaseListActivity {
  private HomeNoticeAdapter mAdapter;

  @BindView(R.id.topbar)
  QMUITopBar mTopbar;

  private String mId;

  /**
   * Created alongside mAdapter in initViews, but attached only when mId is "2".
   */
  private TingFuListAdapter mTingFuListAdapter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_home_notice;
  }

  @Override
  protected void initViews() {
    super.initViews();

    initTopBar(mTopbar);

    // Kept for loadData, which branches on the same value. A missing extra gives null, which takes
    // the notice branch.
    mId = getIntent().getStringExtra("id");
    mAdapter = new HomeNoticeAdapter();
    mTingFuListAdapter = new TingFuListAdapter();
    if ("2".equals(mId)) {
      mTopbar.setTitle(getString(R.string.tingfu_info));
      mRecyclerView.setAdapter(mTingFuListAdapter);
    } else {
      mRecyclerView.setAdapter(mAdapter);
      mTopbar.setTitle(getString(R.string.notice));
    }
  }

  @Override
  protected void initDatas() {
    super.initDatas();
    showProgress(mProgress);
    loadData();
  }

  @Override
  protected void loadData() {
    if ("2".equals(mId)) {
      API.Retrofit().tingList(SweepcatApi.getNoticeParams(mId))
          .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Consumer<TingfuPaiInfo>() {
            @Override
            public void accept(TingfuPaiInfo tingfuPaiInfo) throws Exception {
              // Progress and the refresh layout are released first, on success and on failure, so
              // a rejected or empty response never leaves the spinner running.
              hideProgress(mProgress);
              finishLayout();
              // Nothing further happens unless API.check accepts the response; a null result is
              // likewise ignored.
              if (API.check(HomeNoticeActivity.this, tingfuPaiInfo)) {
                TingfuPaiInfo.ResultEntity result = tingfuPaiInfo.getResult();
                if (result != null) {
                  // A total of 0 or 1 leaves mAllPage at its existing value.
                  if (result.getAll_page() > 1) {
                    mAllPage = result.getAll_page();
                  }
                  if (result.getList() != null && result.getList().size() < 1) {
                  }
                  // Once the current page reaches the total (for example page 3 of 3), the refresh
                  // layout stops offering more. At page 2 of 3 it only ends the current load.
                  if (mCurrentPage >= mAllPage) {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();//完成加载并标记没有更多数据 已经全部加载完成
                  } else {
                    mRefreshLayout.finishLoadMore();
                  }
                  // Page 1 replaces the list, as on a first load or refresh; later pages are
                  // appended.
                  if (mCurrentPage > 1) {
                    mTingFuListAdapter.addData(result.getList());
                  } else {
                    mTingFuListAdapter.setNewData(result.getList());
                  }
                }
              }
            }
          }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
              hideProgress(mProgress);
              finishLayout();
            }
          });
    } else {
      API.Retrofit().notice(SweepcatApi.getNoticeParams(mId))
          .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Consumer<NoticeInfo>() {
            @Override public void accept(NoticeInfo noticeInfo) throws Exception {
              hideProgress(mProgress);
              finishLayout();
              if (API.check(HomeNoticeActivity.this, noticeInfo)) {
                NoticeInfo.ResultEntity result = noticeInfo.getResult();
                if (result != null) {
                  if (result != null) {
                    if (result.getAll_page() > 1) {
                      mAllPage = result.getAll_page();
                    }
                    if (result.getList() != null && result.getList().size() < 1) {
                    }
                    if (mCurrentPage >= mAllPage) {
                      // This branch reports paging through the notice adapter rather than the
                      // refresh layout. Passing true to loadMoreEnd hides its load-more view.
                      mAdapter.loadMoreEnd(true);
                    } else {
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
            }
          }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
              hideProgress(mProgress);
              finishLayout();
            }
          });
    }
  }

}
