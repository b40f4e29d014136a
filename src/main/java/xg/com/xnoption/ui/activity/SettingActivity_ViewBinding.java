/*
 * Binds SettingActivity's top bar, mobile row and six clickable rows and buttons, and routes every
 * click to one onClick method. Each clickable view is looked up once, cast into its target field,
 * saved in a binding field and given a debouncing listener that passes the clicked view on, so
 * onClick has to tell the views apart, for example by id. unbind clears the target reference
 * first, then the fields, then removes the six listeners. Construct it after the content view is
 * set, and unbind only once.
 */
package xg.com.xnoption.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBar;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.widget.CommListItemView;

/**
 * Binds the views of SettingActivity and routes its clicks to onClick.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * These six fields mirror the clickable target fields so unbind can still reach the views after
   * it has nulled the target's fields.
   */
  private View viewItemLoginPwd;

  private View viewItemPayPwd;

  private View viewItemVer;

  private View viewItemCheckv;

  private View viewBtnLoginout;

  private View viewItemPortrait;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The top bar and item_mobile are bound without a listener, so clicks on them never reach
    // onClick.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", QMUITopBar.class);
    target.itemMobile = Utils.findRequiredViewAsType(source, R.id.item_mobile, "field 'itemMobile'", CommListItemView.class);
    // findRequiredView followed by castView does a single lookup that serves both the field and
    // the listener; castView throws if the view is not the requested type.
    view = Utils.findRequiredView(source, R.id.item_login_pwd, "field 'mItemLoginPwd' and method 'onClick'");
    target.mItemLoginPwd = Utils.castView(view, R.id.item_login_pwd, "field 'mItemLoginPwd'", CommListItemView.class);
    viewItemLoginPwd = view;
    // Each listener captures the final target parameter, and onClick receives the clicked view;
    // with six views, onClick receives each one in turn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_pay_pwd, "field 'mItemPayPwd' and method 'onClick'");
    target.mItemPayPwd = Utils.castView(view, R.id.item_pay_pwd, "field 'mItemPayPwd'", CommListItemView.class);
    viewItemPayPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_ver, "field 'mItemVer' and method 'onClick'");
    target.mItemVer = Utils.castView(view, R.id.item_ver, "field 'mItemVer'", CommListItemView.class);
    viewItemVer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_checkv, "field 'mItemCheckv' and method 'onClick'");
    target.mItemCheckv = Utils.castView(view, R.id.item_checkv, "field 'mItemCheckv'", CommListItemView.class);
    viewItemCheckv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Unlike the CommListItemView rows, btn_loginout is cast to TextView, so the layout must give
    // it that type or a subclass.
    view = Utils.findRequiredView(source, R.id.btn_loginout, "field 'btnLoginOut' and method 'onClick'");
    target.btnLoginOut = Utils.castView(view, R.id.btn_loginout, "field 'btnLoginOut'", TextView.class);
    viewBtnLoginout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field keeps its spelling mItemPortait while the id and the binding field use portrait;
    // the quoted text must match the field name.
    view = Utils.findRequiredView(source, R.id.item_portrait, "field 'mItemPortait' and method 'onClick'");
    target.mItemPortait = Utils.castView(view, R.id.item_portrait, "field 'mItemPortait'", CommListItemView.class);
    viewItemPortrait = view;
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
    SettingActivity target = this.target;
    // A second unbind throws here before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.itemMobile = null;
    target.mItemLoginPwd = null;
    target.mItemPayPwd = null;
    target.mItemVer = null;
    target.mItemCheckv = null;
    target.btnLoginOut = null;
    target.mItemPortait = null;

    // Each listener is removed before its view reference is dropped, so no view keeps a path back
    // to the activity.
    viewItemLoginPwd.setOnClickListener(null);
    viewItemLoginPwd = null;
    viewItemPayPwd.setOnClickListener(null);
    viewItemPayPwd = null;
    viewItemVer.setOnClickListener(null);
    viewItemVer = null;
    viewItemCheckv.setOnClickListener(null);
    viewItemCheckv = null;
    viewBtnLoginout.setOnClickListener(null);
    viewBtnLoginout = null;
    viewItemPortrait.setOnClickListener(null);
    viewItemPortrait = null;
  }
}
