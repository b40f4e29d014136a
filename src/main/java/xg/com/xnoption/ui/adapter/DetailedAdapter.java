/*
 * Shows account ledger rows: type tag, a signed amount and the apply date, then an icon and a
 * status text picked by the row's op type. The sign is the same for the whole list and is set
 * through setType.
 */
package xg.com.xnoption.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.bean.DetailedInfo;
import xg.com.xnoption.ui.utils.TimeUtil;

public class DetailedAdapter extends BaseQuickAdapter<DetailedInfo.ResultEntity.ListEntity, BaseViewHolder> {

    /**
     * Until setType is called this is null, and every amount then gets a "-" prefix.
     */
    private String mType;

    public DetailedAdapter() {
        super(R.layout.item_detailed);
    }

    @Override
    protected void convert(BaseViewHolder helper, DetailedInfo.ResultEntity.ListEntity item) {
        // Only a type of "1" gives "+", so the sign depends on the list type and never on the
        // single row.
        helper.setText(R.id.tv_type_name, item.getType_tag())
                .setText(R.id.tv_money, ("1".equals(mType) ? "+" : "-") + item.getBenci_balance_value() )
                .setText(R.id.tv_date, TimeUtil.timeStamp2Date(item.getApply_dt(),"yyyy-MM-dd HH:mm:ss"));

        ImageView leftImg = helper.getView(R.id.left_img);
        TextView tvDescript = helper.getView(R.id.tv_descript);
        // Codes 5 and 6 reuse the icon of code 4, and the three negative codes share the error
        // icon.
        if ("1".equals(item.getOp_type())){
            leftImg.setImageResource(R.mipmap.detailed_type1);
            tvDescript.setText("充值成功");
        }else if ("2".equals(item.getOp_type())){
            leftImg.setImageResource(R.mipmap.detailed_type2);
            tvDescript.setText("提现成功");
        }else if ("3".equals(item.getOp_type())){
            leftImg.setImageResource(R.mipmap.detailed_shengou);
            tvDescript.setText("申购成功");
        }else if ("4".equals(item.getOp_type())){
            leftImg.setImageResource(R.mipmap.detailed_type4);
            tvDescript.setText("结算成功");
        }else if ("5".equals(item.getOp_type())){
            leftImg.setImageResource(R.mipmap.detailed_type4);
            tvDescript.setText("充值成功");
        }else if ("6".equals(item.getOp_type())){
            leftImg.setImageResource(R.mipmap.detailed_type4);
            tvDescript.setText("提现成功");
        }else if ("7".equals(item.getOp_type())){
            leftImg.setImageResource(R.mipmap.detailed_chedan);
            tvDescript.setText("撤单成功");
        }else if ("-2".equals(item.getOp_type())){
            leftImg.setImageResource(R.mipmap.detailed_error);
            tvDescript.setText("提现失败");
        }else if ("-3".equals(item.getOp_type())){
            leftImg.setImageResource(R.mipmap.detailed_error);
            tvDescript.setText("申购失败");
        }else if ("-4".equals(item.getOp_type())){
            leftImg.setImageResource(R.mipmap.detailed_error);
            tvDescript.setText("更换球员");
        }
    }


    public void setType(String type) {
        this.mType = type;
    }
}
