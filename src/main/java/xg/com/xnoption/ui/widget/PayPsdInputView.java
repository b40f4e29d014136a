package xg.com.xnoption.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Six-digit pay password input (the layout gives it numberPassword and maxLength 6). The typed
 * digits are not shown: six boxes are drawn instead, with a dot in each filled box. When the sixth
 * digit is typed the listener gets inputFinished.
 */
public class PayPsdInputView extends AppCompatEditText {
    private static final int MAX_COUNT = 6;

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private onPasswordListener mListener;

    public PayPsdInputView(Context context) {
        this(context, null);
    }

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(density);
        mBorderPaint.setColor(Color.parseColor("#CCCCCC"));
        mDotPaint.setColor(Color.parseColor("#333333"));
        setBackground(null);
        setCursorVisible(false);
    }

    /**
     * Sets the listener that receives the finished password.
     */
    public void setComparePassword(onPasswordListener listener) {
        mListener = listener;
    }

    /**
     * 清空已输入的密码
     */
    public void cleanPsd() {
        setText("");
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Runs only when a digit is added that completes the six, not when one is deleted.
        if (mListener != null && text.length() == MAX_COUNT && lengthAfter > lengthBefore) {
            mListener.inputFinished(text.toString());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text itself is not drawn; only the boxes and a dot per typed digit.
        float half = mBorderPaint.getStrokeWidth() / 2;
        float boxWidth = (getWidth() - 2 * half) / MAX_COUNT;
        float height = getHeight() - 2 * half;
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawRect(mRect, mBorderPaint);
        for (int i = 1; i < MAX_COUNT; i++) {
            float x = half + boxWidth * i;
            canvas.drawLine(x, half, x, half + height, mBorderPaint);
        }
        int count = getText() == null ? 0 : getText().length();
        float radius = Math.min(boxWidth, height) / 8;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(half + boxWidth * i + boxWidth / 2, half + height / 2, radius, mDotPaint);
        }
    }

    public interface onPasswordListener {
        void onDifference(String oldPsd, String newPsd);

        void onEqual(String psd);

        void inputFinished(String inputPsd);
    }
}
