/*
 * Hosts a MyTransactionFragment in fl_container under a titled top bar and passes it the tab index
 * from the "page" extra, which defaults to 1.
 */
package xg.com.xnoption.ui.activity;

import android.support.v4.app.FragmentManager;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.base.BaseActivity;
import xg.com.xnoption.ui.fragment.MyTransactionFragment;
import xg.com.xnoption.ui.widget.CircleProgressView;

public class MyTransactionActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBar mTopBar;

    @BindView(R.id.circle_progress)
    CircleProgressView mProgress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mytracsaction;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initTopBar(mTopBar);
        mTopBar.setTitle(getString(R.string.trans));
        mTopBar.setBackgroundDividerEnabled(false);
        int page = getIntent().getIntExtra("page", 1);
        FragmentManager fm = getSupportFragmentManager();
        MyTransactionFragment fragment = new MyTransactionFragment();
        // commit() runs the transaction asynchronously, so the fragment is not yet attached when
        // setCurrentItem is called.
        fm.beginTransaction().replace(R.id.fl_container, fragment).commit();
        fragment.setCurrentItem(page);

    }

    @Override
    protected void initDatas() {
        super.initDatas();
    }
}
