/*
 * Binds the headline activity's top bar on top of the BaseListActivity binding and releases it in
 * reverse order. The superclass constructor runs first, so inherited fields are bound before
 * mTopbar. unbind clears mTopbar before calling the superclass, and a second call throws.
 */
package xg.com.xnoption.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.base.BaseListActivity_ViewBinding;

public class HotInformationActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private HotInformationActivity target;

  @UiThread
  public HotInformationActivity_ViewBinding(HotInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotInformationActivity_ViewBinding(HotInformationActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
  }

  @Override
  public void unbind() {
    HotInformationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;

    super.unbind();
  }
}
