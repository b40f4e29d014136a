/*
 * Shows notices in groups. Each outer row is one group, headed by the create date of its first
 * entry. The row holds a nested RecyclerView whose InnerAdapter renders every notice in the group:
 * topic, formatted modify time, and content under a fixed greeting.
 */
package xg.com.xnoption.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.bean.NoticeInfo;
import xg.com.xnoption.ui.utils.TimeUtil;
import xg.com.xnoption.ui.widget.WrapContentLinearLayoutManager;

public class HomeNoticeAdapter extends BaseQuickAdapter<List<NoticeInfo.ResultEntity.ListEntity>,BaseViewHolder>{

    public HomeNoticeAdapter() {
        super(R.layout.item_home_notice);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<NoticeInfo.ResultEntity.ListEntity> item) {
        TextView tvNoticeData = helper.getView(R.id.tv_notice_data);

        // The header date comes from the first entry only, so each group must hold at least one
        // notice; get(0) on an empty list throws.
        NoticeInfo.ResultEntity.ListEntity oneItemData = item.get(0);

        tvNoticeData.setVisibility(View.VISIBLE);
        tvNoticeData.setText(oneItemData.getCreate_date(), null);

        RecyclerView recycler = helper.getView(R.id.recycler);

        // A new layout manager and inner adapter are created on each bind, so a recycled row
        // replaces the previous group's adapter instead of reusing it.
        recycler.setLayoutManager(new WrapContentLinearLayoutManager(mContext));

        HomeNoticeAdapter.InnerAdapter innerAdapter = new InnerAdapter();
        innerAdapter.setNewData(item);
        recycler.setAdapter(innerAdapter);

    }


    /**
     * Inner list adapter with one row per notice, fed the whole group by the outer convert.
     */
    class InnerAdapter extends BaseQuickAdapter<NoticeInfo.ResultEntity.ListEntity, BaseViewHolder> {
        public InnerAdapter() {
            super(R.layout.notice_inner);
        }

        @Override
        protected void convert(BaseViewHolder helper, NoticeInfo.ResultEntity.ListEntity item) {
            helper.setText(R.id.tv_notice_title, item.getTopic())
                    .setText(R.id.tv_notice_time, TimeUtil.timeStamp2Date(item.getLast_modify_dt(), "yyyy-MM-dd HH:mm:ss"))
                    .setText(R.id.tv_notice_content, "尊敬的用户，您好：" + "\n" + item.getContent());

        }
    }
}
