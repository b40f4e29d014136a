/*
 * Feeds a ViewPager with one pre-inflated banner view per topic entry. Each page is shown at 80%
 * of the pager width.
 */
package xg.com.xnoption.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.bean.HomeHeaderInfo;

public class BannerPagerAdapter extends PagerAdapter {
    private final ArrayList<View> listviews;
    private Context ctx;
    private List<HomeHeaderInfo.ResultEntity.HomeTopicInfo> banner;

    public BannerPagerAdapter(Context ctx, List<HomeHeaderInfo.ResultEntity.HomeTopicInfo>  banner) {
        this.ctx = ctx;
        this.banner = banner;
        listviews = new ArrayList<>();
        /**
         * 通过LayoutInflater加载每一个布局
         */
        LayoutInflater inflater = LayoutInflater.from(ctx);
        // A null banner list gives zero pages, not an exception.
        int count = banner != null ? banner.size() : 0;
        for (int i = 0; i < count; i++) {
            // The views are made here, once, and are not built again later; instantiateItem and
            // destroyItem only add and remove these same instances.
            View view = inflater.inflate(R.layout.item_banner, null);
            listviews.add(view);
        }
    }

    @Override
    public int getCount() {
        return listviews.size();
    }
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = listviews.get(position);
        ImageView imageView=view.findViewById(R.id.imageView);
        // Every page shows the launcher icon, whatever the banner entry is.
        imageView.setImageResource(R.mipmap.ic_launcher);
        //将当前位置的view加载到ViewPager中
        container.addView(view);
        return view;
    }

    /**
     * 判断view是否与object对应
     * @param view
     * @param object
     * @return
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Identity comparison works because instantiateItem returns the page view itself as its
        // key object.
        return view==object;
    }



    /**
     * 在ViewPager中删除view
     *
     * @param container
     * @param position
     * @param object
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }
    @Override
    public float getPageWidth(int position) {
        //设置切换的View大小,这里如果设置为1则只展示一个fragment
        return 0.8f;
    }

}
