// Stand-in for SmartRefreshLayout 1.x SmartRefreshLayout: holds one content view (its first child); pulling it
// down at the top refreshes, pulling it up at the end loads more, each through its listener until finished.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A pull starts only with the content at its top or end and the finger past the touch slop. The
 * content then follows half the finger's travel. Letting go at 56 dp or more refreshes or loads
 * more, and stays there until the matching finish call. Plain text views stand in for the header
 * and footer.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private final int mTouchSlop;
    private final int mHeight;
    private View mContent;
    private TextView mHeader, mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true, mEnableLoadMore, mNoMoreData;
    private int mState = IDLE;
    private int mDragDirection;
    private float mDownY, mOffset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeight = (int) (56 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mContent = getChildAt(0);
        mHeader = edge(Gravity.TOP);
        mFooter = edge(Gravity.BOTTOM);
        moveTo(0);
    }

    private TextView edge(int gravity) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(0xFF666666);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, mHeight, gravity));
        return view;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    /**
     * Unlike SmartRefreshLayout, which turns load more on when a listener is set unless it was set
     * by hand, this stub keeps it off until setEnableLoadMore(true).
     */
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
    }

    @Override
    public void finishRefresh() {
        if (mState == REFRESHING) {
            mState = IDLE;
            moveTo(0);
        }
    }

    @Override
    public void finishLoadMore() {
        finishLoadMore(0, true, false);
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore(0, true, true);
    }

    @Override
    public void finishLoadMore(int delayed, boolean success, final boolean noMoreData) {
        postDelayed(() -> {
            mNoMoreData = noMoreData;
            if (mState == LOADING) {
                mState = IDLE;
                moveTo(0);
            }
        }, delayed);
    }

    private void startRefresh() {
        mState = REFRESHING;
        moveTo(mHeight);
        mHeader.setText("正在刷新...");
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        mState = LOADING;
        moveTo(-mHeight);
        mFooter.setText("正在加载...");
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    private void moveTo(float offset) {
        mOffset = offset;
        mContent.setTranslationY(offset);
        mHeader.setTranslationY(offset - mHeight);
        mFooter.setTranslationY(offset + mHeight);
        if (mState == IDLE) {
            mHeader.setText(offset >= mHeight ? "释放立即刷新" : "下拉可以刷新");
            mFooter.setText(-offset >= mHeight ? "释放立即加载" : "上拉加载更多");
        }
    }

    /** Starts a drag once the finger moved past the slop where the content cannot scroll further. */
    private boolean startDrag(float y) {
        float dy = y - mDownY;
        if (mState != IDLE || Math.abs(dy) <= mTouchSlop) {
            return false;
        }
        if (dy > 0 ? mEnableRefresh && !mContent.canScrollVertically(-1)
                : mEnableLoadMore && !mNoMoreData && !mContent.canScrollVertically(1)) {
            mDragDirection = dy > 0 ? 1 : -1;
            mDownY = y;
            return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            mDragDirection = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mDragDirection == 0) {
            startDrag(ev.getY());
        }
        return mDragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0 && !startDrag(ev.getY())) {
                    return true;
                }
                float offset = (ev.getY() - mDownY) / 2;
                moveTo(mDragDirection > 0 ? Math.max(0, offset) : Math.min(0, offset));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragDirection > 0 && mOffset >= mHeight) {
                    startRefresh();
                } else if (mDragDirection < 0 && -mOffset >= mHeight) {
                    startLoadMore();
                } else if (mState == IDLE) {
                    moveTo(0);
                }
                mDragDirection = 0;
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
