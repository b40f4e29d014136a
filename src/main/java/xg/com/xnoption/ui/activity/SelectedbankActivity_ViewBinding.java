/*
 * Binds the top bar of a SelectedbankActivity from a root view and clears that reference on
 * unbind, passing target and source to the parent binding first.
 */
package xg.com.xnoption.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.base.BaseListActivity_ViewBinding;

public class SelectedbankActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private SelectedbankActivity target;

  @UiThread
  public SelectedbankActivity_ViewBinding(SelectedbankActivity target) {
    // With no root view given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectedbankActivity_ViewBinding(SelectedbankActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
  }

  @Override
  public void unbind() {
    SelectedbankActivity target = this.target;
    // A second unbind throws here because the target reference is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;

    super.unbind();
  }
}
