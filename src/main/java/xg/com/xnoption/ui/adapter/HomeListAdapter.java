/*
 * Binds each home-list row of a position: rate with a percent sign, stock name and code, buy and
 * sell prices, profit or loss, and quantity. The profit-or-loss text is coloured by its sign when
 * the value passes CommonUtil.isAllNum.
 */
package xg.com.xnoption.ui.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.bean.HomeListInfo;
import xg.com.xnoption.ui.utils.CommonUtil;

public class HomeListAdapter extends BaseQuickAdapter<HomeListInfo.ResultEntity.ListEntity,BaseViewHolder> {
    public HomeListAdapter() {
        super(R.layout.item_list_home);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeListInfo.ResultEntity.ListEntity item) {

        // The colour is set only when the value passes the numeric check. Otherwise tv_profit_loss
        // keeps the colour from its layout, or from an earlier binding of the recycled view.
        if (CommonUtil.isAllNum(item.getTotal_ying_kui())){
            int colorId = 0;
            float yingkui = Float.parseFloat(item.getTotal_ying_kui());

            // A positive value uses main_toolbar_color, zero uses black and a negative value uses
            // green60cd3e; for example "12" parses to 12.0 and gets main_toolbar_color.
            if (yingkui > 0){
                colorId = ContextCompat.getColor(mContext,R.color.main_toolbar_color);
            }else if (yingkui == 0){
                colorId = ContextCompat.getColor(mContext,R.color.black);
            }else if (yingkui < 0){
                colorId = ContextCompat.getColor(mContext,R.color.green60cd3e);
            }
            helper.setTextColor(R.id.tv_profit_loss,colorId);
        }

        helper.setText(R.id.tv_rate, item.getShouyi_bili() + "%")
                .setText(R.id.tv_code, item.getStock_name() + " " + item.getStock_idnum())
                .setText(R.id.tv_purchase_price, item.getMairu_market_price())
                .setText(R.id.tv_sellout_price, item.getMaichu_market_price())
                .setText(R.id.tv_profit_loss, item.getTotal_ying_kui())
                .setText(R.id.tv_number, item.getTotal_shuliang());
    }
}
