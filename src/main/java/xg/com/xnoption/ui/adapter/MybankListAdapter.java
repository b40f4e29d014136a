/*
 * Lists bank cards and an "add bank card" entry in one multi-type list. getDefItemViewType returns
 * type 2 for items whose isAdd is true and type 1 otherwise, and convert branches on that type.
 * Card rows get a background colour, a circular logo, the bank name and the card text. Both row
 * kinds take a height of 0.37 of the screen width minus 32 dp. Clicks on the unbind button and on
 * the add entry are registered for the host.
 */
package xg.com.xnoption.ui.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.GlideHelper;
import xg.com.xnoption.ui.bean.BankListInfo;
import xg.com.xnoption.ui.utils.CommonUtil;

public class MybankListAdapter extends BaseMultiItemQuickAdapter<BankListInfo.BankInfo, BaseViewHolder> {


    public MybankListAdapter(List<BankListInfo.BankInfo> data) {
        super(data);

        // 1: bank card, 2: "add bank card" entry
        addItemType(1, R.layout.item_my_bank_list);
        addItemType(2, R.layout.item_add_my_bank_list);
    }

    @Override
    protected int getDefItemViewType(int position) {
        BankListInfo.BankInfo bankInfo = mData.get(position);
        if (bankInfo.isAdd()){
            return 2;
        }

        return 1;
    }

    @Override
    protected void convert(BaseViewHolder helper, BankListInfo.BankInfo item) {
        switch (helper.getItemViewType()) {
            case 1:
                CardView cardView = helper.getView(R.id.card_view);
                // A colour string longer than six characters is trimmed and passed to
                // Color.parseColor, for example a seven-character "#RRGGBB" form. Empty or shorter
                // values fall back to blue4180E9. A long value that is not a valid colour makes
                // parseColor throw.
                if (!TextUtils.isEmpty(item.getBank_background_color()) && item.getBank_background_color().length() > 6) {
                    cardView.setCardBackgroundColor(Color.parseColor(item.getBank_background_color().trim()));
                } else {
                    cardView.setCardBackgroundColor(ContextCompat.getColor(mContext, R.color.blue4180E9));
                }

                ImageView icobank = helper.getView(R.id.ico_bank);
                helper.addOnClickListener(R.id.btn_jiebang)

                      .setText(R.id.last_idcard, item.getBank_card());

                GlideHelper.loadCircle(mContext, item.getBank_logo(),icobank);

                RelativeLayout rootv = helper.getView(R.id.rootv);
                FrameLayout.LayoutParams clp = (FrameLayout.LayoutParams) rootv.getLayoutParams();

                // Height example: with screenWidth 1080 and dip2px(32) = 96 at density 3, the row
                // is (1080 − 96) × 0.37 = 364 pixels after truncation.
                clp.height = (int) ((CommonUtil.screenWidth - CommonUtil.dip2px(mContext,32))*0.37);

                helper.setText(R.id.tv_bank_name,item.getBank_name());
                break;
            // Every view type other than 1 is handled as the add entry.
            default:
                RelativeLayout rv_add_bank = helper.getView(R.id.rv_add_bank);
                helper.addOnClickListener(R.id.rv_add_bank);

                LinearLayoutCompat.LayoutParams add_bank_clp = (LinearLayoutCompat.LayoutParams) rv_add_bank.getLayoutParams();

                add_bank_clp.height = (int) ((CommonUtil.screenWidth - CommonUtil.dip2px(mContext,32))*0.37);
                break;
        }

    }
}
