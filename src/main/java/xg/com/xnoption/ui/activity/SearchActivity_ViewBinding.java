/*
 * Fills SearchActivity's top bar, keyword field and history list fields from the inflated layout,
 * and nulls them again in unbind. The one-argument constructor searches the window's decor view,
 * so it works only after the activity's content view is set; the two-argument one searches any
 * given root. unbind may run once: it clears target first, so a second call throws.
 */
package xg.com.xnoption.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;

import xg.com.xnoption.R;

/**
 * Binds the views of SearchActivity.
 */
public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field text is what that error message names.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.etSearchKeyword = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'etSearchKeyword'", EditText.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.rv_search_history, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind finds target null here and fails loudly rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.etSearchKeyword = null;
    target.mRecycler = null;
  }
}
