/*
 * Butter Knife binding for MySelfFragment: the constructor looks up each required view in source,
 * stores most of them in the fragment's fields, and gives the clickable ones a debounced listener
 * that sends every click to the single onClick. Six list items, the user row, the settings button
 * and five buttons without fields get listeners; the portrait, name, mobile, balance texts and two
 * containers are bound only as fields. unbind nulls every field, then removes every listener, and
 * unlike the goods and home bindings it has no base binding to call.
 */
package xg.com.xnoption.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import xg.com.xnoption.R;
import xg.com.xnoption.ui.widget.CommListItemView;

/**
 * Binds the views of MySelfFragment and routes its clicks to onClick.
 */
public class MySelfFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings were already cleared.
   */
  private MySelfFragment target;

  /**
   * Each view field below holds a clicked view only so unbind can detach its listener; the
   * fragment fields alone aren't enough because five buttons have no field.
   */
  private View viewItemComm1;

  private View viewItemComm2;

  private View viewItemComm3;

  private View viewItemComm4;

  private View viewItemComm5;

  private View viewItemComm6;

  private View viewRvUser;

  private View viewBtnSetting;

  private View viewBtnRechatge;

  private View viewBtnTixian;

  private View viewBtnDetailed;

  private View viewBtnLogin;

  private View viewBtnRegist;

  @UiThread
  public MySelfFragment_ViewBinding(final MySelfFragment target, View source) {
    // With no base binding, this class binds every view the fragment uses.
    this.target = target;

    View view;
    // findRequiredView throws if item_comm1 is missing from source, and castView then throws if it
    // isn't a CommListItemView, so layout and field type must agree.
    view = Utils.findRequiredView(source, R.id.item_comm1, "field 'mComm1' and method 'onClick'");
    target.mComm1 = Utils.castView(view, R.id.item_comm1, "field 'mComm1'", CommListItemView.class);
    viewItemComm1 = view;
    // Debounced: rapid repeated taps on one view reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick, which must tell the clicked views apart itself.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_comm2, "field 'mComm2' and method 'onClick'");
    target.mComm2 = Utils.castView(view, R.id.item_comm2, "field 'mComm2'", CommListItemView.class);
    viewItemComm2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_comm3, "field 'mComm3' and method 'onClick'");
    target.mComm3 = Utils.castView(view, R.id.item_comm3, "field 'mComm3'", CommListItemView.class);
    viewItemComm3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_comm4, "field 'mComm4' and method 'onClick'");
    target.mComm4 = Utils.castView(view, R.id.item_comm4, "field 'mComm4'", CommListItemView.class);
    viewItemComm4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_comm5, "field 'mComm5' and method 'onClick'");
    target.mComm5 = Utils.castView(view, R.id.item_comm5, "field 'mComm5'", CommListItemView.class);
    viewItemComm5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_comm6, "field 'mComm6' and method 'onClick'");
    target.mComm6 = Utils.castView(view, R.id.item_comm6, "field 'mComm6'", CommListItemView.class);
    viewItemComm6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views, bound as fields with no listener.
    target.ivUserPortrait = Utils.findRequiredViewAsType(source, R.id.iv_user_portrait, "field 'ivUserPortrait'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserMobile = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile, "field 'tvUserMobile'", TextView.class);
    // The user row is clickable, unlike the no-login row bound just after it.
    view = Utils.findRequiredView(source, R.id.rv_user, "field 'mRvUser' and method 'onClick'");
    target.mRvUser = Utils.castView(view, R.id.rv_user, "field 'mRvUser'", RelativeLayout.class);
    viewRvUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRvNoLogin = Utils.findRequiredViewAsType(source, R.id.rv_no_login, "field 'mRvNoLogin'", RelativeLayout.class);
    target.tvBlance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBlance'", TextView.class);
    target.tvBlanceTxt = Utils.findRequiredViewAsType(source, R.id.tv_blance_txt, "field 'tvBlanceTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_setting, "field 'btnSetting' and method 'onClick'");
    target.btnSetting = Utils.castView(view, R.id.btn_setting, "field 'btnSetting'", ImageView.class);
    viewBtnSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llTopView = Utils.findRequiredViewAsType(source, R.id.ll_top_view, "field 'llTopView'", LinearLayout.class);
    // Bound for its click alone: no fragment field is set, so only viewBtnRechatge keeps a
    // reference.
    view = Utils.findRequiredView(source, R.id.btn_rechatge, "method 'onClick'");
    viewBtnRechatge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_tixian, "method 'onClick'");
    viewBtnTixian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_detailed, "method 'onClick'");
    viewBtnDetailed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Like btn_rechatge, btn_tixian, btn_detailed and btn_login, this button reaches onClick
    // without a field on the fragment.
    view = Utils.findRequiredView(source, R.id.btn_regist, "method 'onClick'");
    viewBtnRegist = view;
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
    MySelfFragment target = this.target;
    // Throws on a second call, since target is cleared right after the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled through the local copy of target, because this.target is already null.
    target.mComm1 = null;
    target.mComm2 = null;
    target.mComm3 = null;
    target.mComm4 = null;
    target.mComm5 = null;
    target.mComm6 = null;
    target.ivUserPortrait = null;
    target.tvUserName = null;
    target.tvUserMobile = null;
    target.mRvUser = null;
    target.mRvNoLogin = null;
    target.tvBlance = null;
    target.tvBlanceTxt = null;
    target.btnSetting = null;
    target.llTopView = null;

    // Each saved view drops its listener, which holds the fragment, and is then nulled; none is
    // null here, since the constructor either set all of them or threw.
    viewItemComm1.setOnClickListener(null);
    viewItemComm1 = null;
    viewItemComm2.setOnClickListener(null);
    viewItemComm2 = null;
    viewItemComm3.setOnClickListener(null);
    viewItemComm3 = null;
    viewItemComm4.setOnClickListener(null);
    viewItemComm4 = null;
    viewItemComm5.setOnClickListener(null);
    viewItemComm5 = null;
    viewItemComm6.setOnClickListener(null);
    viewItemComm6 = null;
    viewRvUser.setOnClickListener(null);
    viewRvUser = null;
    viewBtnSetting.setOnClickListener(null);
    viewBtnSetting = null;
    viewBtnRechatge.setOnClickListener(null);
    viewBtnRechatge = null;
    viewBtnTixian.setOnClickListener(null);
    viewBtnTixian = null;
    viewBtnDetailed.setOnClickListener(null);
    viewBtnDetailed = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewBtnRegist.setOnClickListener(null);
    viewBtnRegist = null;
  }
}
