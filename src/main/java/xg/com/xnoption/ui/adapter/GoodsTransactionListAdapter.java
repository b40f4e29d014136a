/*
 * Fills one order card for the pending, holding and settled order lists. Each row shows the
 * product name and code, a status tag, and an action button or status image chosen by order
 * status. It also shows four two-line figures, each a bold value over a smaller grey label. Clicks
 * on the action button are passed to the adapter's child click listener, so the hosting screen
 * decides what that button does.
 */
package xg.com.xnoption.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.bean.TransactionInfo;
import xg.com.xnoption.ui.cslibrary.CrazyShadow;
import xg.com.xnoption.ui.cslibrary.base.CrazyShadowDirection;
import xg.com.xnoption.ui.utils.CommonUtil;
import xg.com.xnoption.ui.utils.RxTextTool;
import xg.com.xnoption.ui.utils.TimeUtil;

/**
 * Describe: 交易中/委托单列表、持仓单、结算单列表
 */
public class GoodsTransactionListAdapter extends BaseQuickAdapter<TransactionInfo.ResultEntity.ListEntity, BaseViewHolder> {


    /**
     * 0 未成单委单  1 持仓单  3已结算 4 已结算
     */
    private String mType;


    /**
     * The given type is stored in mType; convert picks everything from the order's own status.
     */
    public GoodsTransactionListAdapter(String type) {
        super(R.layout.item_goods_transaction_list);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, TransactionInfo.ResultEntity.ListEntity item) {

        helper.setText(R.id.tv_goods_info, item.getCo_name() + "(" + item.getCo_idnum() + ")")
                .setText(R.id.tv_status, item.getStatus_tag());

        // Registers btn_process so that taps reach the adapter's item child click listener, not
        // the row click.
        helper.addOnClickListener(R.id.btn_process);
        //cardview  content
        View view = helper.getView(R.id.cardview_content);
        // The cast only works when cardview_content is the item's root view, since only direct
        // children of a RecyclerView carry RecyclerView.LayoutParams.
        RecyclerView.LayoutParams rlp = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The sides get 11dp, and only the first row gets a 5dp top margin; for example position 0
        // gets 5dp on top and position 3 gets 0.
        rlp.setMargins(CommonUtil.dip2px(mContext, 11), helper.getAdapterPosition() == 0 ? CommonUtil.dip2px(mContext, 5) : 0, CommonUtil.dip2px(mContext, 11), 0);

        // The shadow is built again on every bind, with the same 5dp radius and corner, for
        // recycled cards too.
        new CrazyShadow.Builder()
                .setContext(mContext)//上下文
                .setDirection(CrazyShadowDirection.ALL)//阴影方向
                .setShadowRadius(CommonUtil.dip2px(mContext, 5))//阴影半径(阴影范围)
                .setCorner(CommonUtil.dip2px(mContext, 5))//阴影圆角
                .setBackground(ContextCompat.getColor(mContext, R.color.white))//背景颜色
                .setBaseShadowColor(ContextCompat.getColor(mContext, R.color.efefef))//阴影颜色
                .setImpl("drawer")
                .action(view);//添加阴影效果的View

        /**
         * 持仓列表中的按钮样式，其他不显示
         * 0未成交 订单列表--撤单  无  交易列表--撤单
         * 1 持仓单 --平仓
         * 3/4 已结算 显示结算结果
         * -1 订单失败，
         * -3,撤单成功
         */
        TextView btnProcess = helper.getView(R.id.btn_process);
        ImageView ivStatus = helper.getView(R.id.iv_status_img);
        // Status 0 shows a cancel button and status 1 shows a close-position button; every other
        // status hides the button and may show a status image.
        if ("0".equals(item.getOrder_status())) {
            //没有成交
            btnProcess.setVisibility(View.VISIBLE);
            btnProcess.setText("撤   单");
            // Resource 0 clears the status image, so a recycled card does not keep an icon from an
            // earlier order.
            ivStatus.setImageResource(0);
        } else if ("1".equals(item.getOrder_status())) {
            //持仓列表
            btnProcess.setVisibility(View.VISIBLE);
            btnProcess.setText("平   仓");
            ivStatus.setImageResource(0);
        } else if ("3".equals(item.getOrder_status())) {
            ivStatus.setImageResource(R.mipmap.order_status3);
            btnProcess.setVisibility(View.GONE);
        } else if ("4".equals(item.getOrder_status())) {
            ivStatus.setImageResource(R.mipmap.order_status4);
            btnProcess.setVisibility(View.GONE);
        } else if ("-1".equals(item.getOrder_status())) {
            ivStatus.setImageResource(R.mipmap.order_status_error);
            btnProcess.setVisibility(View.GONE);
        }  else if ("-3".equals(item.getOrder_status())) {
            ivStatus.setImageResource(R.mipmap.order_status_chedan);
            btnProcess.setVisibility(View.GONE);
        }else {
            ivStatus.setImageResource(0);
            btnProcess.setVisibility(View.GONE);
        }

        /**
         * 预期收益 或者 结算收益
         */
        String recome = "";
        // Settled orders (status 3 or 4) show settlement income; every other status shows the
        // reference income.
        if ("3".equals(item.getOrder_status())
                || "4".equals(item.getOrder_status())) {
            //结算收益
            recome = item.getJiesuan_income();
        } else {
            //预期收益
            recome = item.getCankao_income();
        }
        TextView tvRecome = helper.getView(R.id.tv_recome);
        // The first line is the amount plus the currency unit in bold; the appended second line is
        // the label at 0.7 of the size in grey.
        RxTextTool.getBuilder(recome + "元").setBold().setForegroundColor(ContextCompat.getColor(mContext, R.color.main_toolbar_color))
                .append("\n" + mContext.getString(R.string.reference_recome)).setProportion(0.7f)
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.gray9b9b9b))
                .into(tvRecome);

        /**
         * 对应规模
         */
        TextView tvScope = helper.getView(R.id.tv_scope);
        // Total count is shown as given, with no unit appended.
        RxTextTool.getBuilder(item.getTotal_count()).setBold().setForegroundColor(ContextCompat.getColor(mContext, R.color.gray4a4a4a))
                .append("\n" + mContext.getString(R.string.duiyingguimo)).setProportion(0.7f)
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.gray9b9b9b))
                .into(tvScope);

        /**
         * 期权费
         */
        TextView tvOptionFee = helper.getView(R.id.tv_option_fee);
        // The option fee goes through CommonUtil.subZeroAndDot before the currency unit is added.
        RxTextTool.getBuilder(CommonUtil.subZeroAndDot(item.getTotal_qiquan_fei()) + "元").setBold().setForegroundColor(ContextCompat.getColor(mContext, R.color.gray4a4a4a))
                .append("\n" + mContext.getString(R.string.qiquanfei)).setProportion(0.7f)
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.gray9b9b9b))
                .into(tvOptionFee);

        /**
         * 下单日期
         */
        TextView tvOrderDate = helper.getView(R.id.tv_order_date);
        // Dates here use a day-only pattern, unlike the full date and time used in the other
        // lists.
        RxTextTool.getBuilder(TimeUtil.timeStamp2Date(item.getOrder_dt(),"yyyy/MM/dd"))
                .setBold().setForegroundColor(ContextCompat.getColor(mContext, R.color.g4a4a4a))
                .append("\n" + mContext.getString(R.string.order_date)).setProportion(0.7f)
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.gray9b9b9b))
                .into(tvOrderDate);

        /**
         * 期权到期日
         */
        TextView tvExpireTime = helper.getView(R.id.tv_expire_time);
        RxTextTool.getBuilder(TimeUtil.timeStamp2Date(item.getXingquan_enddt(),"yyyy/MM/dd"))
                .setBold().setForegroundColor(ContextCompat.getColor(mContext, R.color.g4a4a4a))
                .append("\n" + mContext.getString(R.string.expire_time)).setProportion(0.7f)
                .setForegroundColor(ContextCompat.getColor(mContext, R.color.gray9b9b9b))
                .into(tvExpireTime);

    }
}
