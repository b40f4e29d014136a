/*
 * Binds a bank choice row: a circular logo loaded through GlideHelper.loadCircle, the bank name,
 * and the bank's note as the description.
 */
package xg.com.xnoption.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.GlideHelper;
import xg.com.xnoption.ui.bean.BankListInfo;

public class SelectedBankAdapter extends BaseQuickAdapter<BankListInfo.BankInfo,BaseViewHolder> {

    public SelectedBankAdapter() {
        super(R.layout.item_selected_bank);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankListInfo.BankInfo item) {
        ImageView icobank = helper.getView(R.id.ico_bank);

        // The logo is loaded again on every bind, so a recycled ImageView gets this item's logo.
        GlideHelper.loadCircle(mContext, item.getBank_logo(),icobank);
        
        helper.setText(R.id.tv_bank_name,item.getBank_name())
                .setText(R.id.tv_bank_descript,item.getNote());
    }
}
