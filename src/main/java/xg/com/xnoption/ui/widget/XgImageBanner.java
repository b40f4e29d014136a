/*
 * An image banner over HomeTopicInfo entries, built on a base indicator banner from the
 * FlycoBanner library, which calls onCreateItemView for each page. Each page loads the entry's
 * banner_url through GlideHelper. Item clicks are throttled before they reach the caller's
 * listener.
 */
package xg.com.xnoption.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.banner.widget.Banner.BaseIndicatorBanner;
import com.flyco.banner.widget.Banner.base.BaseBanner;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.GlideHelper;
import xg.com.xnoption.ui.bean.HomeHeaderInfo;

public class XgImageBanner extends BaseIndicatorBanner<HomeHeaderInfo.ResultEntity.HomeTopicInfo, XgImageBanner> {

    /**
     * Starts at 0, so the first click always passes the throttle.
     */
    private long lastClickTime = 0;
    public XgImageBanner(Context context) {
        this(context, null, 0);

    }
    public XgImageBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public XgImageBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    /**
     * Item clicks reach the listener only if 500 ms have passed since the last one that did.
     */
    @Override public void setOnItemClickL(final BaseBanner.OnItemClickL onItemClickL) {
        super.setOnItemClickL(new BaseBanner.OnItemClickL() {
            @Override public void onItemClick(int position) {
                if(System.currentTimeMillis() - lastClickTime > 500) {
                    lastClickTime = System.currentTimeMillis();
                    onItemClickL.onItemClick(position);
                }
            }
        });
    }



    @Override public View onCreateIndicator() {
        return super.onCreateIndicator();
    }

    /**
     * Left empty, so no title text is updated when a page is selected.
     */
    @Override public void onTitleSlect(TextView tv, int position) {
    }

    /**
     * True only when there is at least one entry to show.
     */
    public boolean vailedBanner() {
        return mDatas != null && mDatas.size() > 0;
    }

    @Override public View onCreateItemView(int position) {
        // The root of layout_banner_item must be an ImageView, since it is cast directly.
        // ico_banner_default is passed as both fallback images.
        ImageView view = (ImageView) View.inflate(mContext, R.layout.layout_banner_item, null);
        HomeHeaderInfo.ResultEntity.HomeTopicInfo bannerEntity = mDatas.get(position);
        GlideHelper.load(getContext() ,  bannerEntity.getBanner_url() , R.mipmap.ico_banner_default , R.mipmap.ico_banner_default, view);
        return view;
    }

    public void destroy() {
        // A public way to reach the base class's protected destroyBannerHandler.
        destroyBannerHandler();
    }

    @Override protected void destroyBannerHandler() {
        super.destroyBannerHandler();
    }
}
