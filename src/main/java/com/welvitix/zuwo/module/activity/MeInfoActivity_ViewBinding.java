/*
 * Binds the profile-editing layout's views to fields of a MeInfoActivity and routes clicks on
 * twenty rows or buttons to its onViewClicked method. Views are looked up under one root view.
 * Each clickable view is kept in a field of this class so unbind can later remove its listener.
 * The constructor must run before unbind. Unbind then clears every activity field and listener so
 * the activity no longer points at the views. A second unbind throws.
 */
package com.welvitix.zuwo.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.zuwo.R;
import com.welvitix.zuwo.ui.CircleImageView;
import com.suke.widget.SwitchButton;

public class MeInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being filled. Unbind sets it to null, and that is how a repeated unbind is
   * detected.
   */
  private MeInfoActivity target;

  /**
   * These fields hold every view that gets a click listener, so unbind can detach it. For the edu,
   * car and house rows these fields are the only references, because the activity has no field for
   * them.
   */
  private View avatarLayClick;
  private View sexLayClick;
  private View addressLayClick;
  private View workAddressLayClick;
  private View nameLayClick;
  private View birthdayLayClick;
  private View signLayClick;
  private View jinengLayClick;
  private View xiangqingLayClick;
  private View shengaoLayClick;
  private View workLayClick;
  private View moneyLayClick;
  private View mearyyearLayClick;
  private View addPicClick;
  private View mearyinfoLayClick;
  private View sonLayClick;
  private View wxLayClick;
  private View eduClick;
  private View carClick;
  private View houseClick;

  @UiThread
  public MeInfoActivity_ViewBinding(MeInfoActivity target) {
    // Uses the window's decor view as the lookup root, so each id is searched across the
    // activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeInfoActivity_ViewBinding(final MeInfoActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: find it, cast it into the activity field, keep it here, then
    // attach the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.me_info_avatar_lay, "field 'meInfoAvatarLay' and method 'onViewClicked'");
    target.meInfoAvatarLay = Utils.castView(view, R.id.me_info_avatar_lay, "field 'meInfoAvatarLay'", LinearLayout.class);
    avatarLayClick = view;
    // Butter Knife's debouncing listener drops a repeated click that arrives before its re-enable
    // step has run on the main thread. A quick double tap therefore reaches onViewClicked only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so the activity's single handler can tell the rows apart by
        // the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info_sex, "field 'rlInfoSex' and method 'onViewClicked'");
    target.rlInfoSex = Utils.castView(view, R.id.rl_info_sex, "field 'rlInfoSex'", RelativeLayout.class);
    sexLayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    addressLayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views combine find and cast in one call and get no listener.
    target.meInfoAvatar = Utils.findRequiredViewAsType(source, R.id.me_info_avatar, "field 'meInfoAvatar'", CircleImageView.class);
    target.txtInfoWorkaddress = Utils.findRequiredViewAsType(source, R.id.txt_info_workaddress, "field 'txtInfoWorkaddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_workaddress, "field 'rlWorkaddress' and method 'onViewClicked'");
    target.rlWorkaddress = Utils.castView(view, R.id.rl_workaddress, "field 'rlWorkaddress'", RelativeLayout.class);
    workAddressLayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtInfoAddress = Utils.findRequiredViewAsType(source, R.id.txt_info_address, "field 'txtInfoAddress'", TextView.class);
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.txtInfoSex = Utils.findRequiredViewAsType(source, R.id.txt_info_sex, "field 'txtInfoSex'", TextView.class);
    target.txtInfoEdu = Utils.findRequiredViewAsType(source, R.id.txt_info_edu, "field 'txtInfoEdu'", TextView.class);
    target.txtInfoName = Utils.findRequiredViewAsType(source, R.id.txt_info_name, "field 'txtInfoName'", TextView.class);
    target.txtInfoBirthday = Utils.findRequiredViewAsType(source, R.id.txt_info_birthday, "field 'txtInfoBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_name, "field 'rlName' and method 'onViewClicked'");
    target.rlName = Utils.castView(view, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    nameLayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rlBirthday' and method 'onViewClicked'");
    target.rlBirthday = Utils.castView(view, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    birthdayLayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other rows, the birthday row calls the no-argument onViewClicked overload, so
        // that handler does not receive the clicked view.
        target.onViewClicked();
      }
    });
    target.txtInfoSign = Utils.findRequiredViewAsType(source, R.id.txt_info_sign, "field 'txtInfoSign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_sign, "field 'rlSign' and method 'onViewClicked'");
    target.rlSign = Utils.castView(view, R.id.rl_sign, "field 'rlSign'", RelativeLayout.class);
    signLayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtInfoJineng = Utils.findRequiredViewAsType(source, R.id.txt_info_jineng, "field 'txtInfoJineng'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_jineng, "field 'rlJineng' and method 'onViewClicked'");
    target.rlJineng = Utils.castView(view, R.id.rl_jineng, "field 'rlJineng'", RelativeLayout.class);
    jinengLayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The switch is only bound here. Any listener for it has to be attached by the activity
    // itself.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.rl_xiangqing, "field 'rlXiangqing' and method 'onViewClicked'");
    target.rlXiangqing = Utils.castView(view, R.id.rl_xiangqing, "field 'rlXiangqing'", RelativeLayout.class);
    xiangqingLayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtInfoShengao = Utils.findRequiredViewAsType(source, R.id.txt_info_shengao, "field 'txtInfoShengao'", TextView.class);
    target.txtInfoHouse = Utils.findRequiredViewAsType(source, R.id.txt_info_house, "field 'txtInfoHouse'", TextView.class);
    target.txtInfoCar = Utils.findRequiredViewAsType(source, R.id.txt_info_car, "field 'txtInfoCar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_shengao, "field 'rlShengao' and method 'onViewClicked'");
    target.rlShengao = Utils.castView(view, R.id.rl_shengao, "field 'rlShengao'", RelativeLayout.class);
    shengaoLayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtInfoWork = Utils.findRequiredViewAsType(source, R.id.txt_info_work, "field 'txtInfoWork'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_work, "field 'rlWork' and method 'onViewClicked'");
    target.rlWork = Utils.castView(view, R.id.rl_work, "field 'rlWork'", RelativeLayout.class);
    workLayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtInfoMoney = Utils.findRequiredViewAsType(source, R.id.txt_info_money, "field 'txtInfoMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_money, "field 'rlMoney' and method 'onViewClicked'");
    target.rlMoney = Utils.castView(view, R.id.rl_money, "field 'rlMoney'", RelativeLayout.class);
    moneyLayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtInfoMerryyear = Utils.findRequiredViewAsType(source, R.id.txt_info_merryyear, "field 'txtInfoMerryyear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mearyyear, "field 'rlMearyyear' and method 'onViewClicked'");
    target.rlMearyyear = Utils.castView(view, R.id.rl_mearyyear, "field 'rlMearyyear'", RelativeLayout.class);
    mearyyearLayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtMarryInfo = Utils.findRequiredViewAsType(source, R.id.txt_marryInfo, "field 'txtMarryInfo'", TextView.class);
    target.txtSonInfo = Utils.findRequiredViewAsType(source, R.id.txt_info_son, "field 'txtSonInfo'", TextView.class);
    target.listPicPerson = Utils.findRequiredViewAsType(source, R.id.list_pic_person, "field 'listPicPerson'", RecyclerView.class);
    // Despite its name, this field is cast to RelativeLayout. The layout must declare a
    // RelativeLayout (or subclass) at this id, or castView throws.
    view = Utils.findRequiredView(source, R.id.txt_add_pic, "field 'txtAddPic' and method 'onViewClicked'");
    target.txtAddPic = Utils.castView(view, R.id.txt_add_pic, "field 'txtAddPic'", RelativeLayout.class);
    addPicClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mearyinfo, "field 'rlMearyinfo' and method 'onViewClicked'");
    target.rlMearyinfo = Utils.castView(view, R.id.rl_mearyinfo, "field 'rlMearyinfo'", RelativeLayout.class);
    mearyinfoLayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_son, "field 'rlSon' and method 'onViewClicked'");
    target.rlSon = Utils.castView(view, R.id.rl_son, "field 'rlSon'", RelativeLayout.class);
    sonLayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtInfoWx = Utils.findRequiredViewAsType(source, R.id.txt_info_wx, "field 'txtInfoWx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wx, "field 'rlWx' and method 'onViewClicked'");
    target.rlWx = Utils.castView(view, R.id.rl_wx, "field 'rlWx'", RelativeLayout.class);
    wxLayClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method. No activity field is assigned, so this view is
    // reachable only through eduClick. The same holds for the car and house rows below.
    view = Utils.findRequiredView(source, R.id.rl_edu, "method 'onViewClicked'");
    eduClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_car, "method 'onViewClicked'");
    carClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_house, "method 'onViewClicked'");
    houseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeInfoActivity target = this.target;
    // Binding can be cleared once. Calling unbind again finds a null target and throws instead of
    // failing on the already-nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity stops holding views after unbind. Any later read of
    // these fields in the activity yields null.
    target.meInfoAvatarLay = null;
    target.rlInfoSex = null;
    target.rlAddress = null;
    target.meInfoAvatar = null;
    target.txtInfoWorkaddress = null;
    target.rlWorkaddress = null;
    target.txtInfoAddress = null;
    target.parentLayout = null;
    target.txtInfoSex = null;
    target.txtInfoEdu = null;
    target.txtInfoName = null;
    target.txtInfoBirthday = null;
    target.rlName = null;
    target.rlBirthday = null;
    target.txtInfoSign = null;
    target.rlSign = null;
    target.txtInfoJineng = null;
    target.rlJineng = null;
    target.switchButton = null;
    target.rlXiangqing = null;
    target.txtInfoShengao = null;
    target.txtInfoHouse = null;
    target.txtInfoCar = null;
    target.rlShengao = null;
    target.txtInfoWork = null;
    target.rlWork = null;
    target.txtInfoMoney = null;
    target.rlMoney = null;
    target.txtInfoMerryyear = null;
    target.rlMearyyear = null;
    target.txtMarryInfo = null;
    target.txtSonInfo = null;
    target.listPicPerson = null;
    target.txtAddPic = null;
    target.rlMearyinfo = null;
    target.rlSon = null;
    target.txtInfoWx = null;
    target.rlWx = null;

    // Each listener is an anonymous class that captures the activity. Clearing it drops the view's
    // path back to the activity, and nulling the field drops this binding's hold on the view.
    avatarLayClick.setOnClickListener(null);
    avatarLayClick = null;
    sexLayClick.setOnClickListener(null);
    sexLayClick = null;
    addressLayClick.setOnClickListener(null);
    addressLayClick = null;
    workAddressLayClick.setOnClickListener(null);
    workAddressLayClick = null;
    nameLayClick.setOnClickListener(null);
    nameLayClick = null;
    birthdayLayClick.setOnClickListener(null);
    birthdayLayClick = null;
    signLayClick.setOnClickListener(null);
    signLayClick = null;
    jinengLayClick.setOnClickListener(null);
    jinengLayClick = null;
    xiangqingLayClick.setOnClickListener(null);
    xiangqingLayClick = null;
    shengaoLayClick.setOnClickListener(null);
    shengaoLayClick = null;
    workLayClick.setOnClickListener(null);
    workLayClick = null;
    moneyLayClick.setOnClickListener(null);
    moneyLayClick = null;
    mearyyearLayClick.setOnClickListener(null);
    mearyyearLayClick = null;
    addPicClick.setOnClickListener(null);
    addPicClick = null;
    mearyinfoLayClick.setOnClickListener(null);
    mearyinfoLayClick = null;
    sonLayClick.setOnClickListener(null);
    sonLayClick = null;
    wxLayClick.setOnClickListener(null);
    wxLayClick = null;
    // The edu, car and house rows have no activity field to clear, so releasing them here is their
    // only cleanup.
    eduClick.setOnClickListener(null);
    eduClick = null;
    carClick.setOnClickListener(null);
    carClick = null;
    houseClick.setOnClickListener(null);
    houseClick = null;
  }
}
