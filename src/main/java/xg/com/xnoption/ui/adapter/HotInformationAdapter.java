/*
 * Binds item_information_home rows to whole HomeListInfo objects; convert sets nothing, so each
 * row shows its layout as inflated.
 */
package xg.com.xnoption.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.bean.HomeListInfo;

public class HotInformationAdapter extends BaseQuickAdapter<HomeListInfo,BaseViewHolder>{
    public HotInformationAdapter() {
        super(R.layout.item_information_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeListInfo item) {

    }
}
