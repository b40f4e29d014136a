/*
 * Gives a View a shadow by swapping its background for a drawable that paints stacked translucent
 * rings in the shadow color, then a rounded rectangle in the background color inset on the
 * shadowed sides. Builder gathers the settings; action builds the instance and calls makeShadow,
 * which saves the old background. showShadow and hideShadow set the drawable's alpha to 255 or 0,
 * and removeShadow restores the saved background. Settings are copied once in the constructor, so
 * later Builder changes don't reach an existing shadow.
 */
package xg.com.xnoption.ui.cslibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import xg.com.xnoption.ui.cslibrary.base.ShadowHandler;

import static xg.com.xnoption.ui.cslibrary.base.CrazyShadowDirection.*;

/**
 * 说明:给View添加阴影。阴影画在View的背景里("drawer"方式)：背景色的圆角矩形，
 * 在direction指定的边画出shadowRadius宽、由阴影色渐变到透明的阴影。阴影画在View的范围以内，
 * View原有的内边距不变，应大于阴影半径。
 */
public class CrazyShadow implements ShadowHandler {
    private int direction;
    private float shadowRadius;
    private float corner;
    private int background;
    private int baseShadowColor;
    private View mView;
    /**
     * Saved by makeShadow so removeShadow can put it back; it is null when the view had no
     * background.
     */
    private Drawable mOldBackground;

    private CrazyShadow(Builder builder) {
        direction = builder.direction;
        shadowRadius = builder.shadowRadius;
        corner = builder.corner;
        background = builder.background;
        baseShadowColor = builder.baseShadowColor;
    }

    @Override
    public void makeShadow(View view) {
        mView = view;
        mOldBackground = view.getBackground();
        view.setBackground(new ShadowDrawable());
    }

    @Override
    public void showShadow() {
        if (mView != null) {
            // Acts on whatever drawable is the view's background at that moment; with the
            // ShadowDrawable in place, draw multiplies every alpha by mAlpha.
            mView.getBackground().setAlpha(255);
        }
    }

    @Override
    public void hideShadow() {
        if (mView != null) {
            mView.getBackground().setAlpha(0);
        }
    }

    @Override
    public void removeShadow() {
        if (mView != null) {
            mView.setBackground(mOldBackground);
            // Clearing mView makes later show, hide and remove calls do nothing until makeShadow
            // runs again.
            mView = null;
        }
    }

    /**
     * ALL给四边，其余各值给其名字里的边，可按位组合。
     */
    private boolean has(int mask) {
        return direction == ALL || (direction & mask) != 0;
    }

    /**
     * 阴影背景：先由外向内画一圈圈半透明的阴影色，再画背景色的内容区。
     */
    private class ShadowDrawable extends Drawable {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Rect mInsets = new Rect();
        private final RectF mRect = new RectF();
        private int mAlpha = 255;

        ShadowDrawable() {
            // Insets are fixed here from direction and the truncated radius: a side gets r if any
            // constant naming that side matches, else 0. With ALL and radius 6.7, every side is
            // inset 6.
            int r = (int) shadowRadius;
            mInsets.set(
                    has(LEFT | LEFT_TOP | BOTTOM_LEFT | LEFT_TOP_RIGHT | RIGHT_BOTTOM_LEFT | BOTTOM_LEFT_TOP) ? r : 0,
                    has(TOP | LEFT_TOP | TOP_RIGHT | LEFT_TOP_RIGHT | TOP_RIGHT_BOTTOM | BOTTOM_LEFT_TOP) ? r : 0,
                    has(RIGHT | TOP_RIGHT | RIGHT_BOTTOM | LEFT_TOP_RIGHT | TOP_RIGHT_BOTTOM | RIGHT_BOTTOM_LEFT) ? r : 0,
                    has(BOTTOM | RIGHT_BOTTOM | BOTTOM_LEFT | TOP_RIGHT_BOTTOM | RIGHT_BOTTOM_LEFT | BOTTOM_LEFT_TOP) ? r : 0);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            // One ring per whole pixel of radius and at least one, so radius 0 still draws a
            // single ring over the full bounds.
            int steps = Math.max(1, (int) shadowRadius);
            // The shadow color's own alpha scaled by the drawable alpha: color alpha 128 gives 128
            // at mAlpha 255 and 0 at mAlpha 0.
            int shadowAlpha = Color.alpha(baseShadowColor) * mAlpha / 255;
            for (int i = 0; i < steps; i++) {
                // 每一圈向内缩一点，叠加后越靠近内容越深。
                float f = (float) i / steps;
                mRect.set(b.left + mInsets.left * f, b.top + mInsets.top * f,
                        b.right - mInsets.right * f, b.bottom - mInsets.bottom * f);
                mPaint.setColor(baseShadowColor);
                // The per-ring alpha is integer-divided before doubling: shadowAlpha 128 with 8
                // steps gives 16*2 = 32, while 100 with 200 steps gives 0. Setting alpha after
                // setColor replaces the color's own alpha.
                mPaint.setAlpha(shadowAlpha / steps * 2);
                // Each ring fills its whole rectangle, not just a band, and its corner shrinks
                // from corner + shadowRadius toward corner as f grows; with a translucent
                // background the stacked rings show through the content.
                canvas.drawRoundRect(mRect, corner + shadowRadius * (1 - f), corner + shadowRadius * (1 - f), mPaint);
            }
            mRect.set(b.left + mInsets.left, b.top + mInsets.top, b.right - mInsets.right, b.bottom - mInsets.bottom);
            mPaint.setColor(background);
            // Scaled by the drawable alpha like the shadow, so hideShadow hides the content fill
            // too.
            mPaint.setAlpha(Color.alpha(background) * mAlpha / 255);
            canvas.drawRoundRect(mRect, corner, corner, mPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            mAlpha = alpha;
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            // One Paint serves both rings and content, so a filter tints both.
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }

    /**
     * context与impl只记下，阴影的画法用不到它们。
     */
    public static class Builder {
        private Context context;
        /**
         * Defaults are direction ALL, radius and corner 0, and colors 0; color 0 is fully
         * transparent, so an unset color draws nothing visible.
         */
        private int direction = ALL;
        private float shadowRadius;
        private float corner;
        private int background;
        private int baseShadowColor;
        private String impl = "drawer";

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * 阴影方向，取CrazyShadowDirection中的值，可按位组合
         */
        public Builder setDirection(int direction) {
            this.direction = direction;
            return this;
        }

        public Builder setShadowRadius(float shadowRadius) {
            this.shadowRadius = shadowRadius;
            return this;
        }

        public Builder setCorner(float corner) {
            this.corner = corner;
            return this;
        }

        public Builder setBackground(int background) {
            this.background = background;
            return this;
        }

        public Builder setBaseShadowColor(int baseShadowColor) {
            this.baseShadowColor = baseShadowColor;
            return this;
        }

        /**
         * 绘制方式，目前只有"drawer"（画在背景里）
         */
        public Builder setImpl(String impl) {
            this.impl = impl;
            return this;
        }

        /**
         * Builds from the current settings and applies the shadow to view at once; keep the
         * returned instance to show, hide or remove it later.
         */
        public CrazyShadow action(View view) {
            CrazyShadow crazyShadow = new CrazyShadow(this);
            crazyShadow.makeShadow(view);
            return crazyShadow;
        }
    }
}
