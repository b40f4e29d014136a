/*
 * Shows inquiry results: a status label mapped from the xunjia_status code, the premium ratio and
 * amount, and the stock name with its code. Clicks on the status text and the result button are
 * registered for the host to handle.
 */
package xg.com.xnoption.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.bean.InquirySuccessInfo;

public class InquiryListAdapter extends BaseQuickAdapter<InquirySuccessInfo.ResultEntity,BaseViewHolder>{
    public InquiryListAdapter() {
        super(R.layout.item_inquiry_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, InquirySuccessInfo.ResultEntity item) {

        String status = "";
        // Codes 0, 1, -1 and -2 map to four labels, and any other code leaves the status empty.
        // equals is called on the status value itself, so it must not be null.
        if (item.getXunjia_status().equals("0")) {
            status = "询价中";
        } else if (item.getXunjia_status().equals("1")) {
            status = "认购";
        } else if (item.getXunjia_status().equals("-1")){
            status = "询价失败";
        }else if (item.getXunjia_status().equals("-2")){
            status = "已失效";
        }
        helper.setText(R.id.tv_status,status)
                .setText(R.id.tv_quanlijin_rate,item.getTotal_quanlijin_bili()+"%")
                .setText(R.id.tv_quanlijin_price,item.getTotal_quanlijin()+"元")
                .setText(R.id.tv_stock_name,item.getStock_name()+"("+item.getStock_idnum()+")")
                .addOnClickListener(R.id.tv_status)
                .addOnClickListener(R.id.btn_select_result);
    }
}
