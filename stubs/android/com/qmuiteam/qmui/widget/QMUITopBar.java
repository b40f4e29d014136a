// Stand-in for QMUI 1.x QMUITopBar: a title bar with a centred title, left/right buttons and a bottom divider.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class QMUITopBar extends RelativeLayout {
    private final TextView mTitleView;
    private final LinearLayout mLeftBox;
    private final LinearLayout mRightBox;
    private final Paint mDividerPaint = new Paint();
    private boolean mDividerEnabled = true;

    public QMUITopBar(Context context) {
        this(context, null);
    }

    /**
     * Height, colours, text sizes and the divider are fixed values in this stub, while QMUI reads
     * them from its topbar theme and XML attributes.
     */
    public QMUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setMinimumHeight(dp(48));
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        mDividerPaint.setColor(0xFFDEE0E2);
        mLeftBox = box(ALIGN_PARENT_LEFT);
        mRightBox = box(ALIGN_PARENT_RIGHT);
        mTitleView = new TextView(context);
        mTitleView.setTextColor(0xFF333333);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setSingleLine(true);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(mTitleView, lp);
    }

    private LinearLayout box(int side) {
        LinearLayout box = new LinearLayout(getContext());
        box.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(side);
        addView(box, lp);
        return box;
    }

    public TextView setTitle(String title) {
        mTitleView.setText(title);
        return mTitleView;
    }

    public ImageButton addLeftBackImageButton() {
        // No id is set on the back button in this stub, unlike QMUI, which gives it
        // R.id.qmui_topbar_item_left_back.
        ImageButton back = new ImageButton(getContext());
        back.setImageDrawable(AppCompatResources.getDrawable(getContext(),
                android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material));
        back.setColorFilter(0xFF333333);
        back.setBackgroundColor(Color.TRANSPARENT);
        back.setContentDescription("back");
        mLeftBox.addView(back, new LinearLayout.LayoutParams(dp(48), LayoutParams.MATCH_PARENT));
        return back;
    }

    public Button addRightTextButton(String text, int id) {
        Button button = new Button(getContext());
        button.setId(id);
        button.setText(text);
        button.setAllCaps(false);
        button.setTextColor(0xFF333333);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setBackgroundColor(Color.TRANSPARENT);
        mRightBox.addView(button, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        return button;
    }

    public ImageButton addRightImageButton(int drawableRes, int id) {
        ImageButton button = new ImageButton(getContext());
        button.setId(id);
        button.setImageResource(drawableRes);
        button.setBackgroundColor(Color.TRANSPARENT);
        mRightBox.addView(button, new LinearLayout.LayoutParams(dp(48), LayoutParams.MATCH_PARENT));
        return button;
    }

    /** The 1px line along the bottom edge. */
    public void setBackgroundDividerEnabled(boolean enabled) {
        mDividerEnabled = enabled;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDividerEnabled) {
            canvas.drawRect(0, getHeight() - 1, getWidth(), getHeight(), mDividerPaint);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
