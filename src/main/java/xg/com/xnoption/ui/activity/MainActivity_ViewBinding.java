/*
 * Fills MainActivity's no-network view, progress, top bar, main layout and container, and hooks
 * the reload button to onClick through a debouncing listener. Three of the fields are bound as
 * plain View, so they are not cast. unbind clears them all, detaches the listener and throws if
 * repeated.
 */
package xg.com.xnoption.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.widget.CircleProgressView;

/**
 * Binds the views of MainActivity and routes its clicks to onClick.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View viewBtnReload;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Plain findRequiredView returns a View without a type check, matching fields typed as View.
    target.mNoNetWorkView = Utils.findRequiredView(source, R.id.no_net_work_view, "field 'mNoNetWorkView'");
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'mProgress'", CircleProgressView.class);
    target.mTopBar = Utils.findRequiredView(source, R.id.top_bar, "field 'mTopBar'");
    target.mMainUi = Utils.findRequiredViewAsType(source, R.id.activity_main_ui, "field 'mMainUi'", LinearLayout.class);
    target.mainContainer = Utils.findRequiredView(source, R.id.main_container, "field 'mainContainer'");
    // Reload is the only clickable binding here; its view is kept so unbind can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_reload, "method 'onClick'");
    viewBtnReload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Guards against a second unbind, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNoNetWorkView = null;
    target.mProgress = null;
    target.mTopBar = null;
    target.mMainUi = null;
    target.mainContainer = null;

    viewBtnReload.setOnClickListener(null);
    viewBtnReload = null;
  }
}
