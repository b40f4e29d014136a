// Stand-in for FlycoBanner's BaseIndicatorBanner: a BaseBanner whose indicator is a row of dots, the current one solid.
package com.flyco.banner.widget.Banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.flyco.banner.widget.Banner.base.BaseBanner;

public abstract class BaseIndicatorBanner<E, T extends BaseIndicatorBanner<E, T>> extends BaseBanner<E, T> {
    private LinearLayout mDots;

    public BaseIndicatorBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public View onCreateIndicator() {
        mDots = new LinearLayout(mContext);
        int size = (int) (6 * mContext.getResources().getDisplayMetrics().density);
        for (int i = 0; i < mDatas.size(); i++) {
            View dot = new View(mContext);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = size;
            mDots.addView(dot, lp);
        }
        return mDots;
    }

    @Override
    public void setCurrentIndicator(int position) {
        if (mDots == null) return;
        for (int i = 0; i < mDots.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // Dot size, gap and colours are fixed in this stub, while FlycoBanner lets XML
            // attributes and setters choose the indicator's look.
            dot.setColor(i == position ? 0xFFFFFFFF : 0x88FFFFFF);
            mDots.getChildAt(i).setBackground(dot);
        }
    }
}
