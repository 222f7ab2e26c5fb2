/*
 * Binds a RegisterCompleteActivity to its layout. The constructor finds each view in the source
 * tree and assigns it to the activity's field. For the avatar, birthday, address, join and both
 * sex views it also installs a debounced click listener. Five of these pass the clicked view to
 * onViewClicked(View), while the address row calls the no-argument onViewClicked. The clickable
 * views are kept here so unbind can detach their listeners after nulling the activity's fields.
 * unbind works once and throws on a second call.
 */
package com.welvitix.zuwo.module.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvitix.zuwo.R;

public class RegisterCompleteActivity_ViewBinding implements Unbinder {
  private RegisterCompleteActivity target;

  /**
   * Each of these six fields holds one clickable view, kept so unbind can remove its listener even
   * after the activity's field is cleared.
   */
  private View meInfoAvatarView;

  private View rlBirthdayView;

  private View rlAddressView;

  private View txtJoinView;

  private View ivSexMaleView;

  private View ivSexFemaleView;

  @UiThread
  public RegisterCompleteActivity_ViewBinding(RegisterCompleteActivity target) {
    // With no source view given, lookups start from the window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterCompleteActivity_ViewBinding(final RegisterCompleteActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the layout lacks the id, and castView
    // then checks the view's type.
    view = Utils.findRequiredView(source, R.id.me_info_avatar, "field 'meInfoAvatar' and method 'onViewClicked'");
    target.meInfoAvatar = Utils.castView(view, R.id.me_info_avatar, "field 'meInfoAvatar'", ImageView.class);
    meInfoAvatarView = view;
    // Debounced listeners drop clicks that follow one another too quickly, so a single tap on join
    // cannot submit the form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtInfoName = Utils.findRequiredViewAsType(source, R.id.txt_info_name, "field 'txtInfoName'", EditText.class);
    target.rlName = Utils.findRequiredViewAsType(source, R.id.rl_name, "field 'rlName'", RelativeLayout.class);
    target.rlInfoSex = Utils.findRequiredViewAsType(source, R.id.rl_info_sex, "field 'rlInfoSex'", RelativeLayout.class);
    target.txtInfoBirthday = Utils.findRequiredViewAsType(source, R.id.txt_info_birthday, "field 'txtInfoBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rlBirthday' and method 'onViewClicked'");
    target.rlBirthday = Utils.castView(view, R.id.rl_birthday, "field 'rlBirthday'", RelativeLayout.class);
    rlBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.txtInfoWechat = Utils.findRequiredViewAsType(source, R.id.txt_info_wechat, "field 'txtInfoWechat'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    rlAddressView = view;
    // The address row goes to the no-argument overload, which does not receive the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_join, "field 'txtJoin' and method 'onViewClicked'");
    target.txtJoin = Utils.castView(view, R.id.txt_join, "field 'txtJoin'", Button.class);
    txtJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // txt_info_desc is stored as tvIntro, the signature field that join requires.
    target.tvIntro = Utils.findRequiredViewAsType(source, R.id.txt_info_desc, "field 'tvIntro'", EditText.class);
    target.ivback = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivback'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_sex_male, "field 'ivsexMale' and method 'onViewClicked'");
    target.ivsexMale = Utils.castView(view, R.id.iv_sex_male, "field 'ivsexMale'", ImageView.class);
    ivSexMaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_sex_female, "field 'ivsexFemale' and method 'onViewClicked'");
    target.ivsexFemale = Utils.castView(view, R.id.iv_sex_female, "field 'ivsexFemale'", ImageView.class);
    ivSexFemaleView = view;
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
    RegisterCompleteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw rather than clear the fields again.
    this.target = null;

    target.meInfoAvatar = null;
    target.txtName = null;
    target.txtInfoName = null;
    target.rlName = null;
    target.rlInfoSex = null;
    target.txtInfoBirthday = null;
    target.rlBirthday = null;
    target.parentLayout = null;
    target.txtInfoWechat = null;
    target.rlAddress = null;
    target.txtJoin = null;
    target.tvIntro = null;
    target.ivback = null;
    target.ivsexMale = null;
    target.ivsexFemale = null;

    // Removing each listener drops the anonymous class's reference to the activity.
    meInfoAvatarView.setOnClickListener(null);
    meInfoAvatarView = null;
    rlBirthdayView.setOnClickListener(null);
    rlBirthdayView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    txtJoinView.setOnClickListener(null);
    txtJoinView = null;
    ivSexMaleView.setOnClickListener(null);
    ivSexMaleView = null;
    ivSexFemaleView.setOnClickListener(null);
    ivSexFemaleView = null;
  }
}
