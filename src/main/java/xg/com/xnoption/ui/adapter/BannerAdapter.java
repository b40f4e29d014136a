/*
 * Shows one banner image per home topic entry, loaded from its banner URL into the row's photo
 * view through GlideHelper.
 */
package xg.com.xnoption.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.GlideHelper;
import xg.com.xnoption.ui.bean.HomeHeaderInfo;

public class BannerAdapter extends BaseQuickAdapter<HomeHeaderInfo.ResultEntity.HomeTopicInfo, BaseViewHolder> {

    public BannerAdapter(@Nullable List<HomeHeaderInfo.ResultEntity.HomeTopicInfo> data) {
        super(R.layout.item_banner, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeHeaderInfo.ResultEntity.HomeTopicInfo item) {

        GlideHelper.load(mContext,item.getBanner_url(), (ImageView) helper.getView(R.id.iv_photo));
    }
}
