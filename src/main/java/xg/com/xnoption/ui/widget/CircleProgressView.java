package xg.com.xnoption.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import xg.com.xnoption.R;

/**
 * Waiting indicator: a rotating arc drawn in onDraw. spin starts the rotation and stopSpinning
 * ends it; the callers show and hide the view themselves.
 */
public class CircleProgressView extends View {
    /**
     * Degrees turned per second and the length of the arc.
     */
    private static final float SPEED = 360f;
    private static final float ARC = 270f;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mBounds = new RectF();
    private boolean isSpinning = false;
    private float mAngle = 0;
    private long mLastTime;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        mPaint.setColor(ContextCompat.getColor(context, R.color.main_toolbar_color));
    }

    public void spin() {
        isSpinning = true;
        mLastTime = SystemClock.uptimeMillis();
        invalidate();
    }

    public void stopSpinning() {
        isSpinning = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without a fixed size the view takes 40dp.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!isSpinning) {
            return;
        }
        float stroke = mPaint.getStrokeWidth();
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - stroke;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        mBounds.set(left, top, left + size, top + size);

        long now = SystemClock.uptimeMillis();
        mAngle = (mAngle + SPEED * (now - mLastTime) / 1000f) % 360;
        mLastTime = now;
        canvas.drawArc(mBounds, mAngle, ARC, false, mPaint);
        // Keeps drawing frames while spinning.
        postInvalidateOnAnimation();
    }
}
