/*
 * Builds one child view per TagAdapter item and tracks which positions are selected. setAdapter
 * makes this layout the adapter's listener, so setNewData and setSelectedList both rebuild every
 * child through changeAdapter, which drops the old selection and marks the adapter's preselected
 * positions. A tap goes first to OnTagClickListener, which can veto it; otherwise select replaces
 * the selection with the tapped position and reports a copy to OnSelectListener. Child index
 * equals adapter position, which select and clearSelected rely on in getChildAt.
 */
package xg.com.xnoption.ui.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * FlowLayout of tags from a TagAdapter with one selected tag at a time. A tapped tag becomes the
 * selected one (its view gets setSelected(true), so a state_selected background shows it).
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter mTagAdapter;
    /**
     * Positions whose child view is currently marked selected; after a tap it holds exactly one.
     */
    private final Set<Integer> mSelectedView = new HashSet<>();
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    /**
     * Returning true keeps the selection as it was.
     */
    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        // The adapter keeps one listener, so an adapter shared by two layouts only rebuilds the
        // last one given to setAdapter.
        mTagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        mSelectedView.clear();
        float density = getResources().getDisplayMetrics().density;
        // Margins in pixels, truncated by the int cast: density 2.0 gives h = 6 and v = 10,
        // density 1.5 gives 4 and 7.
        int h = (int) (3 * density), v = (int) (5 * density);
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final int position = i;
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            MarginLayoutParams lp = new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
            lp.setMargins(h, v, h, v);
            addView(tagView, lp);
            // Preselected positions at or past getCount never match here, so they never enter
            // mSelectedView.
            if (mTagAdapter.getSelectedList().contains(i)) {
                mSelectedView.add(i);
                tagView.setSelected(true);
            }
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A listener returning true consumes the tap and the selection stays
                    // unchanged.
                    if (mOnTagClickListener != null && mOnTagClickListener.onTagClick(view, position, TagFlowLayout.this)) {
                        return;
                    }
                    select(position);
                }
            });
        }
    }

    private void select(int position) {
        // Unmarks every earlier pick, including several preselected ones; tapping the selected tag
        // keeps it selected and still notifies.
        clearSelected();
        mSelectedView.add(position);
        getChildAt(position).setSelected(true);
        if (mOnSelectListener != null) {
            // A copy, so the listener cannot change the layout's own set.
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
    }

    /**
     * The selected position, or -1 when no tag is selected.
     */
    public int getSelectedPos() {
        // When several positions were preselected, HashSet iteration order decides which one is
        // returned.
        return mSelectedView.isEmpty() ? -1 : mSelectedView.iterator().next();
    }

    public void clearSelected() {
        for (int pos : mSelectedView) {
            getChildAt(pos).setSelected(false);
        }
        mSelectedView.clear();
    }
}
