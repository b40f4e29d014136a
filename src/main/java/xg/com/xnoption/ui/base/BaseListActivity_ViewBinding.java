/*
 * Fills BaseListActivity's refresh layout, recycler view and circular progress view from the
 * activity's layout and clears them on unbind. The one-argument constructor searches the decor
 * view, so the content view must already be set. All three ids are required: a layout that lacks
 * any of them throws during construction. unbind may run only once.
 */
package xg.com.xnoption.ui.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.widget.CircleProgressView;

/**
 * Binds the views of BaseListActivity.
 */
public class BaseListActivity_ViewBinding implements Unbinder {
  private BaseListActivity target;

  @UiThread
  public BaseListActivity_ViewBinding(BaseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseListActivity_ViewBinding(BaseListActivity target, View source) {
    this.target = target;

    // Lookup order does not matter; each field is set independently, and the first missing id
    // aborts the rest.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // mProgress is the only field this binding has beyond the fragment list binding's two views.
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'mProgress'", CircleProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseListActivity target = this.target;
    // Clearing target before the fields makes any later unbind throw rather than act twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mProgress = null;
  }
}
