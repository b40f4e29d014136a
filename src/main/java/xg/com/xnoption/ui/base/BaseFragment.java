package xg.com.xnoption.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.widget.CircleProgressView;

/**
 * Fragment基类
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    protected Context mContext;
    /**
     * 根布局，onCreateView之前为null
     */
    private View mRoot;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Same order as BaseActivity: layout, ButterKnife.bind, then the init hooks.
        mRoot = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, mRoot);
        initViews(mRoot);
        initDatas();
        return mRoot;
    }

    /**
     * 获取布局ID
     */
    protected abstract int getLayoutId();

    /**
     * 布局加载并绑定后调用
     */
    protected void initViews(View mRoot) {
    }

    /**
     * 初始化数据
     */
    protected void initDatas() {
    }

    /**
     * Tab fragments: a page of a ViewPager becomes visible when it is selected, a fragment that
     * is hidden and shown (bottom tabs) when it is shown. Nothing is reported before the views
     * exist; the first load belongs to initDatas.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (mRoot == null) {
            return;
        }
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mRoot == null) {
            return;
        }
        if (hidden) {
            onInvisible();
        } else {
            onVisible();
        }
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    /**
     * 可见时加载数据，需要的子类重写（由子类的onVisible调用）
     */
    protected void lazyLoad() {
    }

    protected void showProgress(CircleProgressView progressView) {
        if (progressView != null) {
            progressView.spin();
            progressView.setVisibility(View.VISIBLE);
        }
    }

    protected void hideProgress(CircleProgressView progressView) {
        if (progressView != null) {
            progressView.stopSpinning();
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * Like BaseActivity's. The reload button calls reload directly, so subclasses that override
     * onClick for their own views keep reload working.
     */
    protected void showNoNetWork(BaseQuickAdapter adapter) {
        View noNetWorkView = View.inflate(mContext, R.layout.empty_no_network, null);
        noNetWorkView.findViewById(R.id.btn_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload();
            }
        });
        adapter.setEmptyView(noNetWorkView);
        adapter.getEmptyView().setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Default does nothing; list fragments override it to retry after a network failure.
     */
    protected void reload() {
    }
}
