package xg.com.xnoption.ui.utils;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

/**
 * 富文本: getBuilder(文字) 开始一段, set* 作用于当前段, append 开始下一段
 */
public class RxTextTool {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder mBuilder = new SpannableStringBuilder();
        private CharSequence mText;
        private boolean mHasColor;
        private int mForegroundColor;
        private float mProportion = -1;
        private boolean mBold;
        private ClickableSpan mClickSpan;

        private Builder(CharSequence text) {
            mText = text;
        }

        public Builder append(CharSequence text) {
            setSpan();
            mText = text;
            return this;
        }

        public Builder setForegroundColor(int color) {
            mForegroundColor = color;
            mHasColor = true;
            return this;
        }

        /** 字体相对大小 */
        public Builder setProportion(float proportion) {
            mProportion = proportion;
            return this;
        }

        public Builder setBold() {
            mBold = true;
            return this;
        }

        /** 点击事件, TextView 需设置 LinkMovementMethod 才能响应 */
        public Builder setClickSpan(ClickableSpan clickSpan) {
            mClickSpan = clickSpan;
            return this;
        }

        public SpannableStringBuilder create() {
            setSpan();
            return mBuilder;
        }

        public void into(TextView textView) {
            textView.setText(create());
        }

        /** 把当前段连同样式加入 mBuilder */
        private void setSpan() {
            if (mText == null) {
                return;
            }
            int start = mBuilder.length();
            mBuilder.append(mText);
            int end = mBuilder.length();
            int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            // 点击样式先加, 之后的前景色覆盖链接色
            if (mClickSpan != null) {
                mBuilder.setSpan(mClickSpan, start, end, flag);
            }
            if (mHasColor) {
                mBuilder.setSpan(new ForegroundColorSpan(mForegroundColor), start, end, flag);
            }
            if (mProportion != -1) {
                mBuilder.setSpan(new RelativeSizeSpan(mProportion), start, end, flag);
            }
            if (mBold) {
                mBuilder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
            }
            mText = null;
            mHasColor = false;
            mProportion = -1;
            mBold = false;
            mClickSpan = null;
        }
    }
}
