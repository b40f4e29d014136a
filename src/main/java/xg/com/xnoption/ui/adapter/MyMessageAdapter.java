/*
 * Shows the user's messages in groups. Each outer row is headed by its first message's create date
 * and holds an inner list of the group's messages. Binding position 0 stores that first message's
 * auto_no under Globa.CONFIG_MAX_MSG_ID in preferences. Tapping an inner message opens a page
 * chosen by its redirect_type through UIHelper.showPushPage, and some types also close the hosting
 * MyMessageActivity.
 */
package xg.com.xnoption.ui.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.Globa;
import xg.com.xnoption.ui.activity.MyMessageActivity;
import xg.com.xnoption.ui.bean.MessageInfo;
import xg.com.xnoption.ui.utils.PrefUtils;
import xg.com.xnoption.ui.utils.TimeUtil;
import xg.com.xnoption.ui.utils.UIHelper;

public class MyMessageAdapter extends BaseQuickAdapter<List<MessageInfo.ResultEntity.ListEntity>, BaseViewHolder> {

    public MyMessageAdapter() {
        super(R.layout.item_my_msg);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<MessageInfo.ResultEntity.ListEntity> item) {

        // Each group must hold at least one entry, because get(0) on an empty list throws.
        MessageInfo.ResultEntity.ListEntity one = item.get(0);

        // Only position 0 saves its id, so the stored value follows whichever group the data puts
        // first, and is rewritten each time that row is bound again.
        if (helper.getAdapterPosition() == 0 && one != null) {
            PrefUtils.putString(mContext, Globa.CONFIG_MAX_MSG_ID, one.getAuto_no());
        }

        helper.setText(R.id.tv_notice_data, one.getCreate_date());
        RecyclerView recycler = helper.getView(R.id.recycler);

        recycler.setLayoutManager(new LinearLayoutManager(mContext));
        InnerAdapter innerAdapter = new InnerAdapter();
        innerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MessageInfo.ResultEntity.ListEntity itemData = (MessageInfo.ResultEntity.ListEntity) adapter.getData().get(position);

                UIHelper.showPushPage(mContext, itemData.getRedirect_type());

                String redirect_type = itemData.getRedirect_type();
                // For redirect types 4, 7, 8 and 9 the activity is finished after the page opens.
                // The cast requires mContext to be a MyMessageActivity.
                if ("4".equals(redirect_type) || "7".equals(redirect_type) || "8".equals(redirect_type) || "9".equals(redirect_type)) {
                    MyMessageActivity activity = (MyMessageActivity) mContext;
                    activity.finish();
                }
            }
        });

        // Each bind builds a new inner adapter with its own click listener. It is attached first
        // and given the group's data afterwards.
        recycler.setAdapter(innerAdapter);

        innerAdapter.setNewData(item);

    }


    class InnerAdapter extends BaseQuickAdapter<MessageInfo.ResultEntity.ListEntity, BaseViewHolder> {
        public InnerAdapter() {
            super(R.layout.item_inner_message);
        }

        @Override
        protected void convert(BaseViewHolder helper, MessageInfo.ResultEntity.ListEntity item) {
            helper.setText(R.id.tv_notice_title, item.getTitle())
                    .setText(R.id.tv_notice_content, "尊敬的用户：" + "\n" + item.getContent())
                    .setText(R.id.tv_notice_time, TimeUtil.timeStamp2Date(item.getCreate_dt(), "yyyy-MM-dd HH:mm:ss"));
        }

    }
}
