/*
 * Binds watch-list rows. The change rate comes from up_down_bili, or from diefu when that is
 * empty, and is prefixed and coloured by its sign. Name, code and price each fall back to a second
 * field when the first is empty, and line2 is hidden on the last position.
 */
package xg.com.xnoption.ui.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.bean.InquirySuccessInfo;

public class SelfSelectionAdapter extends BaseQuickAdapter<InquirySuccessInfo.ResultEntity, BaseViewHolder> {
    public SelfSelectionAdapter() {
        super(R.layout.item_self_selection);
    }

    @Override
    protected void convert(BaseViewHolder helper, InquirySuccessInfo.ResultEntity item) {

        float rate = 0.0f;

        // up_down_bili wins when it is non-empty, and diefu is used only otherwise. With both
        // empty the rate stays 0 and shows "0.0%" in black. A non-numeric value makes parseFloat
        // throw.
        if (!TextUtils.isEmpty(item.getUp_down_bili())) {
            rate = Float.parseFloat(item.getUp_down_bili());
        } else if (!TextUtils.isEmpty(item.getDiefu())) {
            rate = Float.parseFloat(item.getDiefu());
        }
        int colorId = 0;
        String fuhao = "";
        // "2.5" becomes "+2.5%" in main_toolbar_color. "-1.25" becomes "-1.25%" in green60cd3e,
        // because a negative float already carries its own minus sign.
        if (rate > 0) {
            fuhao = "+";
            colorId = ContextCompat.getColor(mContext, R.color.main_toolbar_color);
        } else if (rate == 0) {
            colorId = Color.BLACK;
        } else if (rate < 0) {
            colorId = ContextCompat.getColor(mContext, R.color.green60cd3e);
        }

        helper.setText(R.id.tv_stock_name, TextUtils.isEmpty(item.getStock_name()) ? item.getCo_name() : item.getStock_name())
                .setText(R.id.tv_stock_code, TextUtils.isEmpty(item.getStock_idnum()) ? item.getCo_idnum() : item.getStock_idnum())
                .setText(R.id.tv_rate, fuhao + rate + "%")
                .setTextColor(R.id.tv_rate, colorId)
                .setText(R.id.tv_buy_price, TextUtils.isEmpty(item.getNow_price()) ? item.getDangqian_price() : item.getNow_price())
                .setTextColor(R.id.tv_buy_price, ContextCompat.getColor(mContext, R.color.ff6d00));

        Logger.w("covert == " + helper.getAdapterPosition() + "getItemCount =" + getItemCount()+"diefu :"+item.getDiefu());

        // Only the final position, getItemCount() - 1, hides line2.
        if (helper.getAdapterPosition() == getItemCount() - 1) {
            helper.setGone(R.id.line2, false);
        } else {
            helper.setGone(R.id.line2, true);

        }

    }
}
