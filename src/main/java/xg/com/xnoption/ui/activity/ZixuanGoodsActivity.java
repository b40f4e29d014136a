/*
 * Hosts ZixuanGoodsFragment, created with true, in fl_container under a top bar titled with the
 * goods string, and hands a chosen entry back to the caller. returnData puts the entry under the
 * "data" extra with UIHelper.DEFAULT_RESULT and finishes, so the caller reads it in
 * onActivityResult.
 */
package xg.com.xnoption.ui.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.base.BaseActivity;
import xg.com.xnoption.ui.bean.InquirySuccessInfo;
import xg.com.xnoption.ui.fragment.ZixuanGoodsFragment;
import xg.com.xnoption.ui.utils.UIHelper;
import xg.com.xnoption.ui.widget.CircleProgressView;

public class ZixuanGoodsActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBar mTopbar;
    @BindView(R.id.circle_progress)
    CircleProgressView mProgress;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_sel_goods;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initTopBar(mTopbar);
        mTopbar.setTitle(getString(R.string.goods));


        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = ZixuanGoodsFragment.newInstance(true);
        // replace leaves this one fragment as the only fragment in the container.
        fragmentManager.beginTransaction().replace(R.id.fl_container,fragment).commit();
    }






    /**
     * Packs the entry, finishes, and sets UIHelper.DEFAULT_RESULT as the result code.
     */
    public void returnData(InquirySuccessInfo.ResultEntity data){
        Intent intent = new Intent();
        intent.putExtra("data", data);
        setResult(UIHelper.DEFAULT_RESULT, intent);
        finish();
    }


    /**
     * Adds nothing to the base reload.
     */
    @Override
    protected void reload() {
        super.reload();
    }



}
