/*
 * Butter Knife binding for GoodsFragment: the constructor finds the progress view and the chat and
 * guide buttons in source, stores them in the fragment's fields and sends both buttons' clicks to
 * onClick. unbind nulls those fields, detaches the listeners and then runs the base unbind; it may
 * run only once.
 */
package xg.com.xnoption.ui.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.base.BaseListFragment_ViewBinding;
import xg.com.xnoption.ui.widget.CircleProgressView;

/**
 * Binds the views of GoodsFragment and routes its clicks to onClick, on top of the bindings of
 * BaseListFragment_ViewBinding.
 */
public class GoodsFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private GoodsFragment target;

  private View viewBtnChat;

  private View viewBtnGuide;

  @UiThread
  public GoodsFragment_ViewBinding(final GoodsFragment target, View source) {
    // The base binding is set up first; unbind reverses the order, clearing this class's fields
    // before calling super.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks circle_progress or if that view isn't a
    // CircleProgressView.
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.circle_progress, "field 'mProgress'", CircleProgressView.class);
    view = Utils.findRequiredView(source, R.id.btn_chat, "field 'btnChat' and method 'onClick'");
    target.btnChat = Utils.castView(view, R.id.btn_chat, "field 'btnChat'", ImageView.class);
    // Kept only so unbind can remove the listener.
    viewBtnChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_guide, "field 'btnGuide' and method 'onClick'");
    target.btnGuide = Utils.castView(view, R.id.btn_guide, "field 'btnGuide'", TextView.class);
    viewBtnGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GoodsFragment target = this.target;
    // A second call throws because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgress = null;
    target.btnChat = null;
    target.btnGuide = null;

    viewBtnChat.setOnClickListener(null);
    viewBtnChat = null;
    viewBtnGuide.setOnClickListener(null);
    viewBtnGuide = null;

    super.unbind();
  }
}
