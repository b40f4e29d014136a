/*
 * Adds InquiryListActivity's topbar and tips text to the list bindings set up by the parent
 * binding, and undoes them in reverse order.
 */
package xg.com.xnoption.ui.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.base.BaseListActivity_ViewBinding;

/**
 * Binds the views of InquiryListActivity, on top of the bindings of BaseListActivity_ViewBinding.
 */
public class InquiryListActivity_ViewBinding extends BaseListActivity_ViewBinding {
  private InquiryListActivity target;

  @UiThread
  public InquiryListActivity_ViewBinding(InquiryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InquiryListActivity_ViewBinding(InquiryListActivity target, View source) {
    // The parent binds the shared list views first, using the same source root.
    super(target, source);

    this.target = target;

    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    InquiryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A second unbind throws here before the parent is reached.
    this.target = null;

    target.mTopbar = null;
    target.tvTips = null;

    // Own fields are cleared before the parent clears its bindings, which reverses the binding
    // order.
    super.unbind();
  }
}
