/*
 * Shows one quote row: name, current value, change and percent change, with all three numbers
 * coloured by direction. Three methods fill it. initData takes strings, initCybData derives change
 * and rate from today's and yesterday's values, and fillGoodsData fetches a comma-separated quote
 * over Retrofit and derives the same figures from fixed fields. Rises use main_toolbar_color,
 * unchanged values black, and falls green60cd3e. Every constructor runs init, which must finish
 * before any fill method touches the TextViews.
 */
package xg.com.xnoption.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.API;
import xg.com.xnoption.ui.bean.HomeGoodsInfo;
import xg.com.xnoption.ui.utils.CommonUtil;

public class HomeStockView extends RelativeLayout {

    //股票名称


    private TextView tvStockName;

    //股票数字
    private TextView tvCurNums;

    //股票涨幅
    private TextView tvRate;

    //详细的数字===》 例如： -2,868.35
    private TextView tvDetailedNums;


    public HomeStockView(Context context) {
        super(context);
        init();
    }
    public HomeStockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public HomeStockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        View.inflate(getContext(), R.layout.home_stock_view,this);
        tvStockName = ((TextView) findViewById(R.id.tv_stock_name));
        tvCurNums = ((TextView) findViewById(R.id.tv_cur_nums));
        tvRate = ((TextView) findViewById(R.id.tv_rate));
        tvDetailedNums  = ((TextView) findViewById(R.id.tv_detailed_nums));
    }


    public  void initData(String stockName, String point, String detailedNum, String rate) {

        tvStockName.setText(stockName);

        // Both strings must parse as floats. Otherwise Float.parseFloat throws
        // NumberFormatException before any view but the name changes.
        float curPoint = Float.parseFloat(point);
        float detailNums = Float.parseFloat(detailedNum);

        tvCurNums.setText(""+ CommonUtil.save2Decimal(curPoint));

        int textColor = 0;
        // The colour follows detailedNum's sign, not rate's; rate is shown as given, in that
        // colour.
        if (detailNums > 0){
            textColor = ContextCompat.getColor(getContext(),R.color.main_toolbar_color);
        }else if (detailNums == 0){
            textColor =  Color.BLACK;
        }else if (detailNums < 0){
            textColor =  ContextCompat.getColor(getContext(),R.color.green60cd3e);
        }

        tvCurNums.setTextColor(textColor);
        tvDetailedNums.setTextColor(textColor);
        tvRate.setTextColor(textColor);

        // Only positive changes get an explicit +. Rate gets no sign added, only a % suffix.
        String sign = detailNums > 0 ? "+":"";
        tvDetailedNums.setText(sign + CommonUtil.save2Decimal(detailNums));
        tvRate.setText(rate + "%");
    }

    public void initCybData(String stockName, float curPoint, float yesterdayCurPoint) {

        tvStockName.setText(stockName);

        // Change is kept as a magnitude, and its sign comes from the comparison below. For
        // example, 2900 today against 2800 yesterday gives a change of 100 and a rate of about
        // 3.57, both shown with +.
        float zhangfupoint = Math.abs(yesterdayCurPoint - curPoint);
        float zhangfuRate = (zhangfupoint / yesterdayCurPoint)*100;


        tvCurNums.setText(""+ CommonUtil.save2Decimal(curPoint));

        int textColor = 0;
        if (curPoint > yesterdayCurPoint){
            textColor = ContextCompat.getColor(getContext(),R.color.main_toolbar_color);
        }else if (curPoint == yesterdayCurPoint){
            textColor =  Color.BLACK;
        }else if (curPoint < yesterdayCurPoint){
            textColor =  ContextCompat.getColor(getContext(),R.color.green60cd3e);
        }

        tvCurNums.setTextColor(textColor);
        tvDetailedNums.setTextColor(textColor);
        tvRate.setTextColor(textColor);

        // Any value not above yesterday's gets -, including an unchanged one.
        String sign = curPoint > yesterdayCurPoint ? "+":"-";
        tvDetailedNums.setText(sign + CommonUtil.save2Decimal(zhangfupoint));
        tvRate.setText(sign + CommonUtil.save2Decimal(zhangfuRate) + "%");
    }

    public void fillGoodsData(final HomeGoodsInfo.ResultEntity.StockInfo stockInfo) {
        final String co_name = stockInfo.getCo_name();
        tvStockName.setText(co_name);

        // co_kind "1" picks FUTURES_PREFIX and a field layout where index 3 is the current price
        // and 13 the previous settlement. Any other kind uses SINA_PREFIX with indexes 8 and 10.
        String url = "1".equals(stockInfo.getCo_kind()) ? API.FUTURES_PREFIX :
                API.SINA_PREFIX;

        API.Retrofit().getStockInfo(url+stockInfo.getCo_idnum()).enqueue(new Callback<okhttp3.ResponseBody>() {
            @Override
            public void onResponse(Call<okhttp3.ResponseBody> call, Response<okhttp3.ResponseBody> response) {
                // Unsuccessful responses and empty bodies change nothing; the row keeps what it
                // showed before.
                boolean successful = response.isSuccessful();
                try {
                    if(successful) {
                        String result = response.body().string();
                        if (!TextUtils.isEmpty(result)) {
                            String[] split = result.split(",");
                            // Replies without the fields read below are ignored, leaving the
                            // earlier numbers on screen.
                            if (split.length > ("1".equals(stockInfo.getCo_kind()) ? 13 : 10)) {

                                float curPrice;
                                float yestJiesuanPrice;
                                if ("1".equals(stockInfo.getCo_kind()) )  {//国内期货
                                     curPrice = Float.parseFloat(split[3]);
                                    yestJiesuanPrice = Float.parseFloat(split[13]);
                                }else {
                                     curPrice = Float.parseFloat(split[8]);
                                    yestJiesuanPrice = Float.parseFloat(split[10]);
                                }
                                float zhangfupoint = Math.abs(yestJiesuanPrice - curPrice);
                                // Both figures are magnitudes. For example, current 98 against
                                // settlement 100 gives 2 and 2.0, shown with a - sign and the down
                                // icon.
                                float zhangfuRate = Math.abs((curPrice - yestJiesuanPrice)/yestJiesuanPrice*100);

                                int textColor = 0;
                                if (curPrice > yestJiesuanPrice) {
                                    textColor = ContextCompat.getColor(getContext(), R.color.main_toolbar_color);
                                    // The arrow icon is set only on a rise or a fall. An unchanged
                                    // price leaves whatever icon the view already had.
                                    CommonUtil.setTVDrawableLeft(getContext() , R.mipmap.ico_up , tvCurNums);
                                } else if (curPrice == yestJiesuanPrice) {
                                    textColor = ContextCompat.getColor(getContext(), R.color.black);
                                } else if (curPrice < yestJiesuanPrice) {
                                    CommonUtil.setTVDrawableLeft(getContext() , R.mipmap.ico_down , tvCurNums);
                                    textColor = ContextCompat.getColor(getContext(), R.color.green60cd3e);
                                }

                                tvCurNums.setTextColor(textColor);
                                tvDetailedNums.setTextColor(textColor);
                                tvRate.setTextColor(textColor);

                                String sign = curPrice > yestJiesuanPrice ? "+" : "-";
                                tvDetailedNums.setText(sign + CommonUtil.save2Decimal(zhangfupoint));
                                tvRate.setText(sign + CommonUtil.save2Decimal(zhangfuRate) + "%");
                                // All parsing finishes before the colour block above, so a bad
                                // field throws before any view is touched.
                                tvCurNums.setText("" + CommonUtil.save2Decimal(curPrice));

                            }
                        }
                    }
                } catch (IOException | NumberFormatException e) {
                    // Parse and body-read errors are only printed, and the row stays as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<okhttp3.ResponseBody> call, Throwable t) {

            }
        });

    }
}
