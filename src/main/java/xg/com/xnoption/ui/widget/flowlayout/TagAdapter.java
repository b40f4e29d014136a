package xg.com.xnoption.ui.widget.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Supplies the tags of a TagFlowLayout. The data may be null, which shows no tags. Each change
 * (new data, preselected positions) makes the layout rebuild its tags.
 */
public abstract class TagAdapter<T> {
    private List<T> mTagDatas;
    private final Set<Integer> mSelectedList = new HashSet<>();
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    /**
     * Positions shown as selected when the tags are (re)built.
     */
    public void setSelectedList(int... poss) {
        mSelectedList.clear();
        for (int pos : poss) {
            mSelectedList.add(pos);
        }
        notifyDataChanged();
    }

    Set<Integer> getSelectedList() {
        return mSelectedList;
    }

    public void setNewData(List<T> datas) {
        mTagDatas = datas;
        notifyDataChanged();
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
