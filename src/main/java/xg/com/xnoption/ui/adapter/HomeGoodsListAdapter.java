/*
 * Fills one row of the home stock list with name, code, current price and change percent, each a
 * bold value over a smaller grey label. The color and sign of the change come from whether zhangfu
 * is above, below or equal to zero.
 */
package xg.com.xnoption.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.bean.HomeGoodsInfo;
import xg.com.xnoption.ui.utils.CommonUtil;
import xg.com.xnoption.ui.utils.RxTextTool;

public class HomeGoodsListAdapter extends BaseQuickAdapter<HomeGoodsInfo.ResultEntity.StockInfo, BaseViewHolder> {

    public HomeGoodsListAdapter() {
        super(R.layout.item_list_goods_home);

    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGoodsInfo.ResultEntity.StockInfo item) {

        // setVisible keeps the divider's space when hiding it. Adapter positions include header
        // rows, so with one header and 5 stocks the last stock sits at position 5 and its divider
        // is hidden.
        helper.setVisible(R.id.line, helper.getAdapterPosition()!=mData.size());
        Logger.w("covert pos= "+getItemCount() +"adapterPos ="+helper.getAdapterPosition());
        RxTextTool.getBuilder(item.getCo_name()).setForegroundColor(ContextCompat.getColor(mContext, R.color.gray4a4a4a)).setBold()
                .append("\n" + mContext.getString(R.string.goods_name)).setProportion(0.8f)
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.gray9b9b9b))
                .into((TextView) helper.getView(R.id.tv_stock_name));

        RxTextTool.getBuilder(item.getCo_idnum()).setForegroundColor(ContextCompat.getColor(mContext, R.color.gray4a4a4a)).setBold()
                .append("\n" + mContext.getString(R.string.goods_code)).setProportion(0.8f)
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.gray9b9b9b))
                .into((TextView) helper.getView(R.id.tv_stock_code));

        int textColor = 0;
        String fuhao = "";
        // Only a positive change gets a "+" prefix and the toolbar color; a negative one gets
        // green, and zero gets black.
        if (item.getZhangfu() > 0) {
            textColor = ContextCompat.getColor(mContext, R.color.main_toolbar_color);
            fuhao = "+";
        } else if (item.getZhangfu() < 0) {
            textColor = ContextCompat.getColor(mContext, R.color.green60cd3e);
        } else {
            textColor = ContextCompat.getColor(mContext, R.color.black);
        }

        String price = "";
        // An empty price stays an empty string, because Float.parseFloat would throw on an empty
        // value; text that is not a number still throws here.
        if (!TextUtils.isEmpty(item.getCurPrice())) {
            price = CommonUtil.save2Decimal(Float.parseFloat(item.getCurPrice()));
        }
        RxTextTool.getBuilder(price).setForegroundColor(ContextCompat.getColor(mContext, R.color.ff6d00)).setBold()
                .append("\n" + mContext.getString(R.string.new_price)).setProportion(0.8f)
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.gray9b9b9b))
                .into((TextView) helper.getView(R.id.tv_stock_curprice));

        TextView tvStockTrend = helper.getView(R.id.tv_stock_trend);
        // The sign prefix goes before the value rounded by save2Decimal, for example "+" in front
        // of the two-decimal change and then "%".
        RxTextTool.getBuilder(fuhao +CommonUtil.save2Decimal(item.getZhangfu()) + "%").setBold().setForegroundColor(textColor)
                .append("\n" + mContext.getString(R.string.zhangdiefu)).setProportion(0.8f)
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.gray9b9b9b))
                .into(tvStockTrend);

    }
}
