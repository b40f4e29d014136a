// Stand-in for rainbow.library's CycleGalleryViewPager: a ViewPager that loops over the given adapter's pages and shrinks
// the pages beside the centred one by the narrow factor, so they peek in at the sides like a gallery.
package rainbow.library;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CycleGalleryViewPager extends ViewPager {
    /** rounds of the given pages offered on each side of the start */
    private static final int ROUNDS = 500;

    public CycleGalleryViewPager(Context context) {
        super(context);
    }

    public CycleGalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        LoopAdapter loop = new LoopAdapter(adapter);
        super.setAdapter(loop);
        int count = adapter.getCount();
        if (count > 1) setCurrentItem(count * ROUNDS, false);
    }

    /** Pages beside the centred one are drawn at factor times their size. */
    public void setNarrowFactor(final float factor) {
        setPageTransformer(false, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                float scale = 1 - Math.min(1, Math.abs(position)) * (1 - factor);
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        });
    }

    /** Turns to the next page; after the last one comes the first again. */
    public void setNextItem() {
        PagerAdapter adapter = getAdapter();
        if (adapter != null && adapter.getCount() > 1) setCurrentItem(getCurrentItem() + 1, true);
    }

    /** Offers the given pages over and over, each loop position standing for position % count. */
    private static class LoopAdapter extends PagerAdapter {
        private final PagerAdapter mAdapter;

        LoopAdapter(PagerAdapter adapter) {
            mAdapter = adapter;
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        private int real(int position) {
            return position % mAdapter.getCount();
        }

        @Override
        public int getCount() {
            int count = mAdapter.getCount();
            return count > 1 ? count * ROUNDS * 2 : count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return mAdapter.isViewFromObject(view, object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return mAdapter.instantiateItem(container, real(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            mAdapter.destroyItem(container, real(position), object);
        }

        @Override
        public float getPageWidth(int position) {
            return mAdapter.getPageWidth(real(position));
        }
    }
}
