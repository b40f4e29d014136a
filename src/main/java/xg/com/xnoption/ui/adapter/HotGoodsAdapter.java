/*
 * Lays out hot goods as fixed-size cells a third of the screen wide, and fills each cell's text
 * with a quote fetched asynchronously on every bind. The item's co_kind picks the futures or Sina
 * prefix, and the reply is split on commas. The current and reference prices are read from
 * kind-specific fields to show the price, a signed change rate and an up/down colour. A tag on the
 * text view ties each reply to the item it was requested for.
 */
package xg.com.xnoption.ui.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.API;
import xg.com.xnoption.ui.bean.HomeGoodsInfo;
import xg.com.xnoption.ui.utils.CommonUtil;
import xg.com.xnoption.ui.utils.RxTextTool;

public class HotGoodsAdapter extends BaseQuickAdapter<HomeGoodsInfo.ResultEntity.StockInfo,BaseViewHolder> {


    /**
     * The list passed here becomes the adapter's data.
     */
    public HotGoodsAdapter(List<HomeGoodsInfo.ResultEntity.StockInfo> hotGoods) {
        super(R.layout.item_hot_goods,hotGoods);
    }

    @Override
    protected void convert(BaseViewHolder helper,HomeGoodsInfo.ResultEntity.StockInfo item) {
        final LinearLayoutCompat content = helper.getView(R.id.content);
        helper.getView(R.id.line);


        RecyclerView.LayoutParams clp = (RecyclerView.LayoutParams) content.getLayoutParams();
        // The cell size comes from CommonUtil.screenWidth. On a 1080-pixel screen the cell is 360
        // wide and 216 high (1080 × 0.2, truncated).
        clp.width = CommonUtil.screenWidth / 3;
        clp.height = (int) ((CommonUtil.screenWidth) * .2f);

        // The first three adapter positions hide top_line and every later position shows it, which
        // matches cells a third of the screen wide.
        boolean isHide = helper.getAdapterPosition() == 0 || helper.getAdapterPosition() == 1||helper.getAdapterPosition() == 2;
        helper.setGone(R.id.top_line,!isHide);


        // Without a code no request is sent, and tv_stock_info keeps whatever it showed before. The
        // view is tagged with its item, so a reply that comes after the row was bound to another item is dropped.
        final TextView tvStockInfo = helper.getView(R.id.tv_stock_info);
        tvStockInfo.setTag(item);
        if (!TextUtils.isEmpty(item.getCo_idnum())){

            // co_kind "1" selects API.FUTURES_PREFIX; any other value, including null, selects
            // API.SINA_PREFIX. The code is appended directly to form the request path.
            String url = "1".equals(item.getCo_kind()) ? API.FUTURES_PREFIX : API.SINA_PREFIX;

            API.Retrofit()
                    .getStockInfo(url +item.getCo_idnum())
                    .enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            // A non-2xx response skips the parsing below and leaves the cell as it
                            // was.
                            boolean successful = response.isSuccessful();
                            try {
                                if (successful) {
                                    String result = response.body().string();
                                    if (!TextUtils.isEmpty(result)) {

                                        String[] split = result.split(",");

                                        // Replies without the fields read below are ignored and
                                        // leave the cell unchanged.
                                        if (split.length > ("1".equals(item.getCo_kind()) ? 13 : 10) && tvStockInfo.getTag() == item) {
                                            float curPrice;
                                            float yestJiesuanPrice;
                                            // Futures replies take the current price from field 3
                                            // and the reference price from field 13; other kinds
                                            // use fields 8 and 10. The length thresholds of 13 and
                                            // 10 keep these indexes in range.
                                            if ("1".equals(item.getCo_kind())){
                                                curPrice = Float.parseFloat(split[3]);
                                                yestJiesuanPrice = Float.parseFloat(split[13]);
                                            }else {
                                                curPrice = Float.parseFloat(split[8]);
                                                yestJiesuanPrice = Float.parseFloat(split[10]);
                                            }
                                            // fCompRate is the absolute change relative to the
                                            // reference price, in percent. For example, current
                                            // 10.5 and reference 10.0 give |0.5 / 10.0 × 100| =
                                            // 5.0 before CommonUtil.save2Decimal formats it.
                                            float fComp = Math.abs(yestJiesuanPrice - curPrice);
                                            float fCompRate = Math.abs((curPrice - yestJiesuanPrice) / yestJiesuanPrice * 100);

                                            int colorId = 0;
                                            // A higher price uses main_toolbar_color, an equal
                                            // price black and a lower price green60cd3e, the same
                                            // scheme the other list adapters use.
                                            if (curPrice > yestJiesuanPrice) {
                                                colorId = ContextCompat.getColor(mContext, R.color.main_toolbar_color);
                                            } else if (curPrice == yestJiesuanPrice) {
                                                colorId = ContextCompat.getColor(mContext, R.color.black);
                                            } else if (curPrice < yestJiesuanPrice) {
                                                colorId = ContextCompat.getColor(mContext, R.color.green60cd3e);
                                            }

                                            // The rate is an absolute value, so its sign comes
                                            // only from this prefix, which is "+" only when the
                                            // price rose.
                                            String buzhu = curPrice > yestJiesuanPrice ? "+" : "-";


                                            // The cell text is two spans: the name in bold
                                            // g4a4a4a, then on a new line the current price, two
                                            // spaces, the signed rate and a percent sign in the
                                            // up/down colour.
                                            RxTextTool.getBuilder(item.getCo_name())
                                                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.g4a4a4a))
                                                    .setBold()
                                                    .append("\n" + curPrice + "  " + buzhu + CommonUtil.save2Decimal(fCompRate) + "%")
                                                    .setForegroundColor(colorId)
                                                    .into(tvStockInfo);
                                        }

                                    }
                                }
                            } catch (IOException | NumberFormatException e) {
                                // Read errors and non-numeric fields are only printed. onFailure is
                                // empty, so on either path the cell gets no quote text.
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {

                        }
                    });

        }
    }
}
