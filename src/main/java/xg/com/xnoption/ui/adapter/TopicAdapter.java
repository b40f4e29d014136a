/*
 * Binds one topic tile: the topic's banner image is loaded into iv_img through GlideHelper with
 * the adapter's context, and the topic's name is written to tv_name.
 */
package xg.com.xnoption.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.GlideHelper;
import xg.com.xnoption.ui.bean.HomeHeaderInfo;

public class TopicAdapter extends BaseQuickAdapter<HomeHeaderInfo.ResultEntity.HomeTopicInfo, BaseViewHolder> {
    public TopicAdapter() {
        super(R.layout.item_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeHeaderInfo.ResultEntity.HomeTopicInfo item) {
        ImageView iv_img = (ImageView) helper.getView(R.id.iv_img);
        GlideHelper.load(mContext, item.getBanner_url(), iv_img);
        helper.setText(R.id.tv_name, item.getName());

    }
}
