/*
 * Connects ZixuanStockFragment to its inflated layout after the superclass has bound its own
 * views: the progress view is stored into the fragment, and clicks on the search field go to the
 * fragment's onClick. unbind reverses this, clearing this class's references before delegating to
 * the superclass, and it may run only once.
 */
package xg.com.xnoption.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.base.BaseListFragment_ViewBinding;
import xg.com.xnoption.ui.widget.CircleProgressView;

/**
 * Binds the views of ZixuanStockFragment and routes its clicks to onClick, on top of the bindings
 * of BaseListFragment_ViewBinding.
 */
public class ZixuanStockFragment_ViewBinding extends BaseListFragment_ViewBinding {
  /**
   * Non-null from construction until unbind, which nulls it; a second unbind detects this and
   * throws.
   */
  private ZixuanStockFragment target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View viewEtSearch;

  @UiThread
  public ZixuanStockFragment_ViewBinding(final ZixuanStockFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'mProgress'", CircleProgressView.class);
    view = Utils.findRequiredView(source, R.id.et_search, "method 'onClick'");
    viewEtSearch = view;
    // Butter Knife's debouncing listener ignores further clicks until the current one has been
    // dispatched, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ZixuanStockFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgress = null;

    viewEtSearch.setOnClickListener(null);
    viewEtSearch = null;

    super.unbind();
  }
}
