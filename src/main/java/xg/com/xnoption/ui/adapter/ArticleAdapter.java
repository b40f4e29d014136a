/*
 * Fills one article row from a list entry: image, date, title, and description, plus a divider
 * whose visibility depends on the row's position.
 */
package xg.com.xnoption.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.GlideHelper;
import xg.com.xnoption.ui.bean.ArticleListInfo;
import xg.com.xnoption.ui.utils.TimeUtil;

public class ArticleAdapter extends BaseQuickAdapter<ArticleListInfo.ResultEntity.ListEntity, BaseViewHolder> {

    public ArticleAdapter() {
        super(R.layout.item_article);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleListInfo.ResultEntity.ListEntity item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        RelativeLayout view = helper.getView(R.id.content);
        Logger.w("covert -- "+helper.getAdapterPosition() +"getItemCount="+getItemCount());


        // setGone shows line2 when the condition is true and hides it otherwise. getItemCount also
        // counts the load-more footer, so with 10 articles and the footer the count is 11, and
        // only the row at position 9 hides line2.
        helper.setGone(R.id.line2, helper.getAdapterPosition() != getItemCount()-2 );
        // Both branches set the image visibility, because a recycled row may still carry the state
        // of the article it showed before.
        if (TextUtils.isEmpty(item.getImage_url())) {
            helper.setGone(R.id.iv_img, false);
        } else {
            GlideHelper.load(mContext, item.getImage_url(), ivImg);
            helper.setGone(R.id.iv_img, true);
        }
        helper.setText(R.id.tv_date, TimeUtil.timeStamp2Date(item.getLast_modify_dt(), "yyyy-MM-dd HH:mm:ss"))
                .setText(R.id.tv_title, item.getTopic())
                .setText(R.id.tv_descript, item.getDesc());
    }
}
