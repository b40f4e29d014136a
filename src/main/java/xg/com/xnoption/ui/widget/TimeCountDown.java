/*
 * Runs a resend countdown on a TextView. onStart greys the text and starts the timer. Each tick
 * disables the view and shows the whole seconds left, and onFinish shows re_send and makes it
 * clickable again. onDestroy drops the view and context and cancels, and both callbacks skip their
 * work once the view is null.
 */
package xg.com.xnoption.ui.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import xg.com.xnoption.R;

// 计时管理类
public class TimeCountDown extends CountDownTimer {

    private TextView mTextViewGetCode;
    private Context mContext;


    public TimeCountDown(Context context, long millisInFuture,
                         long countDownInterval, TextView textview) {
        super(millisInFuture, countDownInterval);
        mTextViewGetCode = textview;
        mContext = context;
    }

    public void onStart() {
        mTextViewGetCode.setTextColor(mContext.getResources().getColor(R.color.gray));
        start();
    }

    public void onDestroy() {
        mContext = null;
        mTextViewGetCode = null;
        cancel();
    }

    @Override
    public void onFinish() {
        if (mTextViewGetCode != null) {
            mTextViewGetCode.setText(mContext.getString(R.string.re_send));
            mTextViewGetCode.setBackgroundResource(R.drawable.shape_blue_sid_bg);

            mTextViewGetCode.setTextColor(mContext.getResources().getColor(R.color.white));
            mTextViewGetCode.setClickable(true);


        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mTextViewGetCode != null) {
            mTextViewGetCode.setClickable(false);
            mTextViewGetCode.setBackgroundResource(R.drawable.shape_blue_sid_bg);

            mTextViewGetCode.setTextColor(mContext.getResources().getColor(R.color.white));
            // Integer division truncates, so 59500 ms left shows "59s".
            mTextViewGetCode.setText((millisUntilFinished / 1000) + "s");
        }
    }

}
