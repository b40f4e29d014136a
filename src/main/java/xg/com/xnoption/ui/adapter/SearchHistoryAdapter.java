/*
 * Binds search history rows: the stock name and code, and an icon that shows delete or add
 * depending on isAddZixuan. A click listener on that icon is registered for the host, and line2 is
 * hidden on one position near the end of the list.
 */
package xg.com.xnoption.ui.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

import java.util.List;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.bean.SearchDetailed;

public class SearchHistoryAdapter extends BaseQuickAdapter<SearchDetailed, BaseViewHolder> {
    public SearchHistoryAdapter(@Nullable List<SearchDetailed> data) {
        super(R.layout.item_search_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchDetailed item) {

        TextView historyInfo = helper.getView(R.id.tv_item_search_history);
        ImageView addZixuan = helper.getView(R.id.iv_item_search_add_zixuan);
        addZixuan.setImageResource(item.isAddZixuan() ? R.mipmap.ico_delete_zixuan : R.mipmap.ico_add_zixuan);
        historyInfo.setText(item.getStock_name());
        helper.setText(R.id.tv_item_search_code, item.getStock_idnum());

        helper.addOnClickListener(R.id.iv_item_search_add_zixuan);

        Logger.w("covert == " + helper.getAdapterPosition() + "getItemCount =" + getItemCount());

        // line2 is hidden only at position getItemCount() - 2, for example position 4 when
        // getItemCount() is 6. Every other position shows it.
        if (helper.getAdapterPosition() == getItemCount() - 2) {
            helper.setGone(R.id.line2, false);
        } else {
            helper.setGone(R.id.line2, true);

        }
    }
}
