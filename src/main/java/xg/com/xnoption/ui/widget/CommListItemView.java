/*
 * A settings-style list row that inflates item_sttting into itself and keeps handles to its title,
 * left icon, right description text, right image, arrow and divider. Callers fill it through
 * setRes, with the left icon taken from a resource id or from a URL loaded by GlideHelper. They
 * may also add a circular right image or hide the divider.
 */
package xg.com.xnoption.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.GlideHelper;

public class CommListItemView extends RelativeLayout {
    private TextView mTvTitle,mTvRightDesc;
    private ImageView ivLeftImg, ivArrow,mIvRightDesc;
    private View line;

    public CommListItemView(Context context) {
        super(context);
        init();
    }

    public CommListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommListItemView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TextView getTvRightDesc() {
        return mTvRightDesc;
    }

    private void init() {
        // Inflating with this row as root attaches the layout's children directly, so findViewById
        // below finds them within the row.
        View.inflate(getContext(), R.layout.item_sttting, this);

        mTvTitle = (TextView) findViewById(R.id.tv_title);
        ivLeftImg = (ImageView) findViewById(R.id.iv_left_img);
        line = findViewById(R.id.line);
        mTvRightDesc = (TextView) findViewById(R.id.tv_right_desc);
        mIvRightDesc = (ImageView) findViewById(R.id.iv_right_desc);
        ivArrow = (ImageView) findViewById(R.id.iv_arrow);
    }

    public ImageView getIvArrow() {
        return ivArrow;
    }

    /**
     * 动态设置属性
     * 
     * @param title
     * @param res
     */
    public void setRes(String title, int res, String desc) {
        mTvTitle.setText(title);
        ivLeftImg.setImageResource(res);
        // An empty or null desc hides the right text rather than leaving old text showing. Any
        // other value is set and made visible again.
        if (TextUtils.isEmpty(desc)) {
            mTvRightDesc.setVisibility(View.GONE);
        } else {
            mTvRightDesc.setText(desc);
            mTvRightDesc.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 动态设置属性
     * 
     * @param title
     * @param url
     */
    public void setRes(String title, String url, String desc) {
        mTvTitle.setText(title);
        // Only the icon source differs from the other overload; the description handling is the
        // same.
        GlideHelper.load(getContext(), url, ivLeftImg);
        if (TextUtils.isEmpty(desc)) {
            mTvRightDesc.setVisibility(View.GONE);
        } else {
            mTvRightDesc.setText(desc);
            mTvRightDesc.setVisibility(View.VISIBLE);
        }
    }

    public void setRighImg(String url) {
        // Made visible before loading, so the image shows even if the layout hides it.
        // ico_portrait_default is passed for both resource arguments.
        mIvRightDesc.setVisibility(View.VISIBLE);
        GlideHelper.loadCircle(getContext(), url, R.mipmap.ico_portrait_default,
                R.mipmap.ico_portrait_default, mIvRightDesc);
    }

    public void hideLine() {
        // Guarded in case the inflated layout has no view with id line.
        if (line != null)
            line.setVisibility(View.GONE);
    }

    /**
     * 在左边加图片
     * 
     * @param drawableId
     *            0表示不加
     */
    private void setDrawableLeft(int drawableId) {
        if (drawableId != 0) {
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // minimum size first. An id of 0 clears all four compound drawables.
            Drawable drawable = getResources().getDrawable(drawableId);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            mTvTitle.setCompoundDrawables(drawable, null, null, null);
        } else {
            mTvTitle.setCompoundDrawables(null, null, null, null);
        }
    }

    public ImageView getRightImgView() {
        return mIvRightDesc;

    }
}
