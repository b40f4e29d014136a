/*
 * Binds the top bar view of the article list activity on top of the base list bindings and clears
 * it again in unbind. The one-argument constructor uses the window's decor view as the root to
 * search.
 */
package xg.com.xnoption.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.base.BaseListActivity_ViewBinding;

public class ZixunListActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private ZixunListActivity target;

  @UiThread
  public ZixunListActivity_ViewBinding(ZixunListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZixunListActivity_ViewBinding(ZixunListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Butter Knife throws if no view with this id exists or if it is not a QMUITopBar.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
  }

  @Override
  public void unbind() {
    ZixunListActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;

    super.unbind();
  }
}
