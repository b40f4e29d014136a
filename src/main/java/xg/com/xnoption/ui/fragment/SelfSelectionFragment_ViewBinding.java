/*
 * Connects SelfSelectionFragment's three view fields to views in its layout through ButterKnife,
 * and disconnects them again. The constructor fills mMagicIndicator, mPager and mProgress from
 * source. unbind clears the stored target first and then nulls each field.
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

public class SelfSelectionFragment_ViewBinding implements Unbinder {
  private SelfSelectionFragment target;

  @UiThread
  public SelfSelectionFragment_ViewBinding(SelfSelectionFragment target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with the id or the view is of another type, and the
    // error message names the field.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_tab_layout, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", NoScrollViewPager.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'mProgress'", CircleProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelfSelectionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mPager = null;
    target.mProgress = null;
  }
}
