/*
 * Binds one transaction row whose layout and wording depend on a list type fixed at construction
 * ("1", "2" or "3") and on each item's order status. convert first sets visibility and click
 * targets, then fills the profit and rate lines for every type except "1", then fills the fields
 * shared by all types. Each field is a dark-gray label followed by a lighter-gray value. Taps on
 * the confirm tip and the process button are passed on through the adapter's child-click events.
 */
package xg.com.xnoption.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.bean.TransactionInfo;
import xg.com.xnoption.ui.db.ConfigData;
import xg.com.xnoption.ui.utils.RxTextTool;
import xg.com.xnoption.ui.utils.TimeUtil;

public class TransactionListAdapter extends BaseQuickAdapter<TransactionInfo.ResultEntity.ListEntity, BaseViewHolder> {
    /**
     * List type fixed for the adapter's lifetime; every branch in convert compares it with "1",
     * "2" or "3", and any other value falls through to empty labels or prices.
     */
    private String mType;

    public TransactionListAdapter(String type) {
        super(R.layout.item_transaction_list);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, TransactionInfo.ResultEntity.ListEntity item) {
        // setGone shows a view when its flag is true and hides it (GONE) when false. So the profit
        // block appears for every type except "1", and the settlement-date row appears only for
        // type "3". These are set on every bind because recycled rows keep the previous item's
        // visibility.
        helper.setGone(R.id.ll_profit, !"1".equals(mType));
        // The process button is visible only for order status "0" or "1"; the two registered views
        // report taps through the adapter's child-click listener instead of the row click.
        helper.setGone(R.id.ll_settlement_date, "3".equals(mType))
                .setText(R.id.tv_trans_status, item.getStatus_tag())
                .setGone(R.id.tv_success_confirm_tips, !"1".equals(mType))
                //0=挂单1=可行权
                .setGone(R.id.btn_process, "0".equals(item.getOrder_status()) || "1".equals(item.getOrder_status()))
                .addOnClickListener(R.id.tv_success_confirm_tips)
                .addOnClickListener(R.id.btn_process);
        // This overrides the confirm tip's visibility set in the chain above: the tip shows only
        // when the type is not "1" and ConfigData.isShowChengjiaoqueren() returns true, so that
        // setting can hide it even for types "2" and "3".
        View tvSuccessConfirmTips = helper.getView(R.id.tv_success_confirm_tips);
        if (!"1".equals(mType) && ConfigData.isShowChengjiaoqueren()) {

            tvSuccessConfirmTips.setVisibility(View.VISIBLE);
        } else {

            tvSuccessConfirmTips.setVisibility(View.GONE);
        }
        // The button text matches the visible cases: status "0" gets the cancel-order text and "1"
        // the early-exercise text. Any other status leaves it empty, but the button is hidden then
        // anyway.
        String btnProcessText = "";
        if ("0".equals(item.getOrder_status())) {
            btnProcessText = "撤单";
        } else if ("1".equals(item.getOrder_status())) {
            btnProcessText = "提前行权";
        }

        helper.setText(R.id.btn_process, btnProcessText);
        if (!"1".equals(mType)) {

            // Only types "2" and "3" get a profit label; any other type that is not "1" leaves it
            // empty.
            String profit = "";
            if ("2".equals(mType)) {

                profit = mContext.getString(R.string.ckprofit);
            } else if ("3".equals(mType)) {

                profit = mContext.getString(R.string.profit);
            }

            TextView tvProfit = ((TextView) helper.getView(R.id.tv_profit));
            String imcome;
            // Type "3" shows the settlement income (getJiesuan_income); the other types show
            // getIncome.
            if ("3".equals(mType)) {
                imcome = item.getJiesuan_income();

            } else {
                imcome = item.getIncome();
            }
            // Types "2" and "3" colour both the label and the amount with main_toolbar_color; the
            // gray branch is reached only by types other than "1", "2" and "3". The amount gets a
            // 元 suffix, so an income of "35.2" reads "35.2元".
            if ("2".equals(mType) || "3".equals(mType)) {
                RxTextTool.getBuilder(profit).setForegroundColor(ContextCompat.getColor(mContext, R.color.main_toolbar_color))
                        .append(imcome + "元").setForegroundColor(ContextCompat.getColor(mContext, R.color.main_toolbar_color))
                        .into(tvProfit);
            } else {


                RxTextTool.getBuilder(profit).setForegroundColor(ContextCompat.getColor(mContext, R.color.gray4a4a4a))
                        .append(imcome + "元").setForegroundColor(ContextCompat.getColor(mContext, R.color.gray_8a8a8a))
                        .into(tvProfit);
            }


            // For type "3" this line becomes the exercise type and shows the item's type tag.
            // Other types show the profit rate with a percent sign, so an income_rate of 12.5
            // reads "12.5%".
            String profitRate = "";
            if ("3".equals(mType)) {

                profitRate = "行权类型：";
            } else {
                profitRate = mContext.getString(R.string.profit_rate);
            }
            String rate = "";
            if ("3".equals(mType)) {
                rate = item.getXingquan_user_type_tag();
            } else {
                rate = item.getIncome_rate() + "%";
            }
            TextView tvRate = (TextView) helper.getView(R.id.tv_profit_rate);
            RxTextTool.getBuilder(profitRate).setForegroundColor(ContextCompat.getColor(mContext, R.color.gray4a4a4a))
                    .append(rate + "").setForegroundColor(ContextCompat.getColor(mContext, R.color.gray_8a8a8a))
                    .into(tvRate);

        }
        // The fields from here on are filled for every type, each as a string-resource label
        // followed by the item's value. The "" + prefix turns the getter's value into a String and
        // writes "null" when it is null.
        TextView tvStockName = (TextView) helper.getView(R.id.tv_stock_name);
        RxTextTool.getBuilder(mContext.getString(R.string.code_name)).setForegroundColor(ContextCompat.getColor(mContext, R.color.gray4a4a4a))
                .append("" + item.getStock_name()).setForegroundColor(ContextCompat.getColor(mContext, R.color.gray_8a8a8a))
                .into(tvStockName);

        TextView tvStockCode = (TextView) helper.getView(R.id.tv_stock_code);
        RxTextTool.getBuilder(mContext.getString(R.string.stock_code)).setForegroundColor(ContextCompat.getColor(mContext, R.color.gray4a4a4a))
                .append("" + item.getStock_idnum()).setForegroundColor(ContextCompat.getColor(mContext, R.color.gray_8a8a8a))
                .into(tvStockCode);

        TextView tvMybj = (TextView) helper.getView(R.id.tv_mybj);
        RxTextTool.getBuilder(mContext.getString(R.string.mybj)).setForegroundColor(ContextCompat.getColor(mContext, R.color.gray4a4a4a))
                .append("" + item.getMingyi_benjin()).setForegroundColor(ContextCompat.getColor(mContext, R.color.gray_8a8a8a))
                .into(tvMybj);

        TextView tvXqzq = (TextView) helper.getView(R.id.tv_xqzq);
        RxTextTool.getBuilder(mContext.getString(R.string.xqzq)).setForegroundColor(ContextCompat.getColor(mContext, R.color.gray4a4a4a))
                .append("" + item.getXingquan_zhouqi()).setForegroundColor(ContextCompat.getColor(mContext, R.color.gray_8a8a8a))
                .into(tvXqzq);
        TextView tvQuanlijinRate = (TextView) helper.getView(R.id.tv_quanlijin_rate);
        RxTextTool.getBuilder(mContext.getString(R.string.quanlijin_rate)).setForegroundColor(ContextCompat.getColor(mContext, R.color.gray4a4a4a))
                .append(item.getTotal_quanlijin_bili()).setForegroundColor(ContextCompat.getColor(mContext, R.color.gray_8a8a8a))
                .into(tvQuanlijinRate);
        TextView tvQuanlijin = (TextView) helper.getView(R.id.tv_quanlijin);
        // String.valueOf turns the getTotal_quanlijin value into text for append; a null object
        // becomes "null".
        RxTextTool.getBuilder(mContext.getString(R.string.quanlijin2)).setForegroundColor(ContextCompat.getColor(mContext, R.color.gray4a4a4a))
                .append(String.valueOf(item.getTotal_quanlijin())).setForegroundColor(ContextCompat.getColor(mContext, R.color.gray_8a8a8a))
                .into(tvQuanlijin);

        // Type "1" shows the current market price. Type "2" shows the exercise market price when
        // the order status is "2" and the current price otherwise. Type "3" always shows the
        // exercise market price. Any other type leaves the price empty.
        String marketPrice = "";
        if ("1".equals(mType)) {
            marketPrice = item.getDangqian_market_price();
        } else if ("2".equals(mType)) {
            if ("2".equals(item.getOrder_status())) {
                marketPrice = item.getXingquan_market_price();
            } else {
                marketPrice = item.getDangqian_market_price();
            }

        } else if ("3".equals(mType)) {
            marketPrice = item.getXingquan_market_price();
        }
        // Type "3" labels the price with the maichujiage string, matching the exercise price
        // chosen above; the other types use market_price.
        String priceLabel = "";
        if ("3".equals(mType)) {
            priceLabel = mContext.getString(R.string.maichujiage);
        } else {
            priceLabel = mContext.getString(R.string.market_price);
        }
        TextView tvMarketPrice = (TextView) helper.getView(R.id.tv_market_price);
        RxTextTool.getBuilder(priceLabel).setForegroundColor(ContextCompat.getColor(mContext, R.color.gray4a4a4a))
                .append(marketPrice).setForegroundColor(ContextCompat.getColor(mContext, R.color.gray_8a8a8a))
                .into(tvMarketPrice);

        TextView tvBuyPrice = (TextView) helper.getView(R.id.tv_buy_price);
        RxTextTool.getBuilder(mContext.getString(R.string.buy_price)).setForegroundColor(ContextCompat.getColor(mContext, R.color.gray4a4a4a))
                .append("" + item.getMairu_market_price()).setForegroundColor(ContextCompat.getColor(mContext, R.color.gray_8a8a8a))
                .into(tvBuyPrice);

        // This date and the overdue date below pass null as the pattern, so their format is
        // whatever TimeUtil.timeStamp2Date uses for null. Only the settlement date names an
        // explicit pattern.
        TextView tvPlaceDate = (TextView) helper.getView(R.id.tv_place_date);
        RxTextTool.getBuilder(mContext.getString(R.string.place_date)).setForegroundColor(ContextCompat.getColor(mContext, R.color.gray4a4a4a))
                .append(TimeUtil.timeStamp2Date(item.getOrder_dt(), null)).setForegroundColor(ContextCompat.getColor(mContext, R.color.gray_8a8a8a))
                .into(tvPlaceDate);

        TextView tvOverdueDate = (TextView) helper.getView(R.id.tv_overdue_date);
        RxTextTool.getBuilder(mContext.getString(R.string.overdue_date)).setForegroundColor(ContextCompat.getColor(mContext, R.color.gray4a4a4a))
                .append(TimeUtil.timeStamp2Date(item.getXingquan_enddt(), null)).setForegroundColor(ContextCompat.getColor(mContext, R.color.gray_8a8a8a))
                .into(tvOverdueDate);

        TextView tvOrderNums = (TextView) helper.getView(R.id.tv_order_nums);
        RxTextTool.getBuilder(mContext.getString(R.string.order_nums)).setForegroundColor(ContextCompat.getColor(mContext, R.color.gray4a4a4a))
                .append(item.getOrder_num()).setForegroundColor(ContextCompat.getColor(mContext, R.color.gray_8a8a8a))
                .into(tvOrderNums);

        // Filled on every bind even though its row is visible only for type "3", so a recycled row
        // never shows an old item's time. The pattern gives year-month-day and 24-hour time to the
        // second.
        TextView tvSettlementDate = (TextView) helper.getView(R.id.tv_settlement_date);
        RxTextTool.getBuilder(mContext.getString(R.string.order_end_time))
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.gray4a4a4a))
                .append(TimeUtil.timeStamp2Date(item.getXingquan_confirm_dt(), "yyyy-MM-dd HH:mm:ss")).setForegroundColor(ContextCompat.getColor(mContext, R.color.gray_8a8a8a))
                .into(tvSettlementDate);
    }
}
