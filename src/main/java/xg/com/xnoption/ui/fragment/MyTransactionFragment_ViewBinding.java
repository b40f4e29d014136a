/*
 * Binds the MagicIndicator, pager and progress views of MyTransactionFragment by id. Each lookup
 * fails if a view is missing or of the wrong type. unbind clears those fields again.
 */
package xg.com.xnoption.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.widget.CircleProgressView;
import xg.com.xnoption.ui.widget.NoScrollViewPager;

public class MyTransactionFragment_ViewBinding implements Unbinder {
  private MyTransactionFragment target;

  @UiThread
  public MyTransactionFragment_ViewBinding(MyTransactionFragment target, View source) {
    this.target = target;

    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_tab_layout, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", NoScrollViewPager.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'mProgress'", CircleProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTransactionFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mPager = null;
    target.mProgress = null;
  }
}
