// Stand-in for MultipleStatusView (com.classic.common): shows its own children as the content, or in their place
// a loading, empty or no-network view.
package com.classic.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class MultipleStatusView extends FrameLayout {
    private final List<View> mContentViews = new ArrayList<>();
    private View mLoadingView, mEmptyView, mNoNetworkView;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    /**
     * The AttributeSet only reaches FrameLayout in this stub, unlike the library, which reads
     * custom loading, empty and no-network layouts from XML attributes. Here these views are built
     * in code with fixed text.
     */
    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            mContentViews.add(getChildAt(i));
        }
    }

    public void showLoading() {
        if (mLoadingView == null) {
            mLoadingView = new ProgressBar(getContext());
            addView(mLoadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        show(mLoadingView);
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            mEmptyView = tip("暂无数据");
        }
        show(mEmptyView);
    }

    public void showNoNetwork() {
        if (mNoNetworkView == null) {
            mNoNetworkView = tip("网络异常，请检查网络后重试");
        }
        show(mNoNetworkView);
    }

    public void showContent() {
        show(null);
    }

    private TextView tip(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(0xFF666666);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return view;
    }

    /** Shows only the given status view, or the content when it is null. */
    private void show(View status) {
        for (View view : mContentViews) {
            view.setVisibility(status == null ? VISIBLE : GONE);
        }
        for (View view : new View[] {mLoadingView, mEmptyView, mNoNetworkView}) {
            if (view != null) {
                view.setVisibility(view == status ? VISIBLE : GONE);
            }
        }
    }
}
