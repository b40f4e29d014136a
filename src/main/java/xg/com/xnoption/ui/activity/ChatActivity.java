/*
 * Shows a customer-service QQ number read from ConfigData. Any type other than 2, including a
 * missing extra (default 1), falls back to the option number.
 */
package xg.com.xnoption.ui.activity;

import android.text.TextUtils;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBar;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.base.BaseActivity;
import xg.com.xnoption.ui.db.ConfigData;
import xg.com.xnoption.ui.utils.UIHelper;

/**
 * 在线客服：TYPE为1时显示期权客服QQ，为2时显示商品客服QQ（均来自配置）
 */
public class ChatActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initViews() {
        super.initViews();
        QMUITopBar topBar = (QMUITopBar) findViewById(R.id.topbar);
        initTopBar(topBar);
        topBar.setTitle(getString(R.string.self_comm4));

        String qq = getIntent().getIntExtra(UIHelper.TYPE, 1) == 2 ? ConfigData.getGoodsKefuQQ() : ConfigData.getKefuQQ();
        TextView tvKefu = (TextView) findViewById(R.id.tv_kefu_qq);
        // An empty or null config value shows a no-information message instead of a bare label.
        tvKefu.setText(TextUtils.isEmpty(qq) ? "暂无客服信息" : "客服QQ：" + qq);
    }
}
