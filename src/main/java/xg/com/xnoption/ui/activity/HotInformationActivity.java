/*
 * Shows a titled list in the notice layout, but loadData makes no request. Each call waits 1.5
 * seconds on the top bar's message queue, then hides the progress view and gives the adapter a new
 * empty list. The list is therefore empty after every load.
 */
package xg.com.xnoption.ui.activity;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import java.util.ArrayList;
import java.util.List;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.adapter.HotInformationAdapter;
import xg.com.xnoption.ui.base.BaseListActivity;
import xg.com.xnoption.ui.bean.HomeListInfo;

/**
 * @desc 头条资讯
 */
public class HotInformationActivity extends BaseListActivity {
  private HotInformationAdapter mAdapter;

  @BindView(R.id.topbar)
  QMUITopBar mTopbar;


  @Override
  protected int getLayoutId() {
    return R.layout.activity_home_notice;
  }

  @Override
  protected void initViews() {
    super.initViews();

    initTopBar(mTopbar);

    mTopbar.setTitle("头条资讯");
    mAdapter = new HotInformationAdapter();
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
    // Posting on the top bar runs the runnable on the main thread after 1500 ms, so it can touch
    // the adapter and progress view directly.
    mTopbar.postDelayed(new Runnable() {
      @Override
      public void run() {
        hideProgress(mProgress);
        List<HomeListInfo> homeBeans = new ArrayList<>();

        mAdapter.setNewData(homeBeans);
      }
    }, 1500);
  }

}
