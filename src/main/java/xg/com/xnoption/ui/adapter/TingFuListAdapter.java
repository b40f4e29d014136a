/*
 * Binds one home-page notice row from a list of notice entries. The first entry fills
 * tv_notice_content and the second fills tv_notice_content2. Each is shown as a dark-gray label
 * followed, on a new line, by the entry's stock list in lighter gray. The row's date comes from
 * the first entry, and how many entries the list holds decides which of the two text views are
 * visible.
 */
package xg.com.xnoption.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.bean.NoticeInfo;
import xg.com.xnoption.ui.utils.RxTextTool;

/**
 * Each adapter item is itself a list, and only indexes 0 and 1 are read, so any further entries
 * are never shown.
 */
public class TingFuListAdapter extends BaseQuickAdapter<List<NoticeInfo.ResultEntity.ListEntity>, BaseViewHolder> {
    public TingFuListAdapter() {
        super(R.layout.item_home_tingfu);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<NoticeInfo.ResultEntity.ListEntity> item) {
        if (item.size() > 0) {
            helper.setText(R.id.tv_notice_data, item.get(0).getCreate_date());
            // Both views are shown here. If the list holds just one entry, the size check below
            // hides tv_notice_content2 again, so one entry gives one line and two entries give
            // two.
            helper.setGone(R.id.tv_notice_content, true);
            helper.setGone(R.id.tv_notice_content2, true);
            // The leading newline puts the stock list on the line below the label, giving label,
            // then "\n", then stock_str.
            String tingList = "\n";
            NoticeInfo.ResultEntity.ListEntity tinglistData = item.get(0);
            if (tinglistData != null) {
                String label = "";
                // Type "1" picks the resumption label; any other value, including null, picks the
                // suspension label.
                if ("1".equals(tinglistData.getType())) {
                    label = "今日复牌提示：";
                } else {
                    label = "今日停牌提示：";
                }
                tingList += tinglistData.getStock_str();

                RxTextTool.getBuilder(label).setForegroundColor(ContextCompat.getColor(mContext, R.color.gray4a4a4a))
                        .append(tingList).setForegroundColor(ContextCompat.getColor(mContext, R.color.gray_8a8a8a))
                        .into((TextView) helper.getView(R.id.tv_notice_content));

            }
        } else {
            // An empty list hides both notice views, so a recycled row does not keep the
            // visibility of the item it showed before.
            helper.setGone(R.id.tv_notice_content, false);
            helper.setGone(R.id.tv_notice_content2, false);
        }
        if (item.size() > 1) {
            // Both views are shown again so the second entry has a visible slot; it uses the same
            // label and colour rules as the first entry.
            helper.setGone(R.id.tv_notice_content, true);
            helper.setGone(R.id.tv_notice_content2, true);
            String tingList = "\n";
            NoticeInfo.ResultEntity.ListEntity tinglistData = item.get(1);
            if (tinglistData != null) {
                String label = "";
                if ("1".equals(tinglistData.getType())) {
                    label = "今日复牌提示：";
                } else {
                    label = "今日停牌提示：";
                }
                tingList += tinglistData.getStock_str();

                RxTextTool.getBuilder(label).setForegroundColor(ContextCompat.getColor(mContext, R.color.gray4a4a4a))
                        .append(tingList).setForegroundColor(ContextCompat.getColor(mContext, R.color.gray_8a8a8a))
                        .into((TextView) helper.getView(R.id.tv_notice_content2));

            }
        } else {
            // Hides the second line when the list has fewer than two entries.
            helper.setGone(R.id.tv_notice_content2, false);
        }
    }

}
