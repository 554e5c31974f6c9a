/*
 * Static helpers about users. They check passwords, and check guest, merchant and current-user
 * status against the app's stored user info. They also read and write the follow flag on UserInfo,
 * refresh the current user's info, and build the login prompt and reward dialogs on live
 * activities.
 */
package com.valnovan.android.fenjile.user.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import com.valnovan.android.fenjile.R;
import com.valnovan.android.fenjile.application.App;
import com.valnovan.android.fenjile.common.dialog.DialogBuilder;
import com.valnovan.android.fenjile.common.dialog.SpecialDialogBuilder;
import com.valnovan.android.fenjile.user.api.UserInfoApi;
import com.valnovan.android.fenjile.user.model.UserInfo;
import com.valnovan.android.fenjile.utils.JsonUtils;
import com.valnovan.android.utils.ResourceUtils;
import com.valnovan.android.utils.SpUtils;

import org.json.JSONObject;

public class UserUtils {

  /**
   * A valid password is 6 to 20 characters long and contains no space. For example, "abc 1234"
   * fails because of its space, and "abc12" fails for being five characters long.
   */
  public static boolean isValidPassword(String pwd) {
    return !TextUtils.isEmpty(pwd) && pwd.length() >= 6 && pwd.length() <= 20 && !pwd.contains(" ");
  }

  /**
   * A uType of 0 counts as guest.
   */
  public static boolean isGuest() {
    return App.getInstance().getUserInfo().userInfo.uType == 0;
  }

  /**
   * isFollow is stored as an int: 1 means following, and setFollowing writes 1 or 0. A null user
   * counts as not followed, and setFollowing leaves it unchanged.
   */
  public static boolean isFollowing(UserInfo public_user_info) {
    return public_user_info != null && public_user_info.isFollow == 1;
  }

  public static void setFollowing(UserInfo public_user_info, boolean is_follow) {
    if (public_user_info != null) {
      public_user_info.isFollow = is_follow ? 1 : 0;
    }
  }

  /**
   * Compares the user's id with the stored current user's id; a null user or null nested info
   * gives false.
   */
  public static boolean isOwnUser(UserInfo user_info) {
    return user_info != null && user_info.userInfo != null && App.getInstance().getUserInfo().userInfo.uId == user_info.userInfo.uId;
  }

  /**
   * A uType of 2 counts as merchant in this check and in the two merchant checks below.
   */
  public static boolean isMerchant(UserInfo user_info) {
    return user_info != null && user_info.userInfo != null && user_info.userInfo.uType == 2;
  }

  public static boolean isMerchantInfo(UserInfo.BaseUserInfo user_info) {
    return user_info != null && user_info.uType == 2;
  }

  public static boolean isMerchantType(int uType) {
    return uType == 2;
  }

  public static boolean isCurrentUser(long uId) {
    return App.getInstance().getUserInfo().userInfo.uId == uId;
  }

  /**
   * Refreshes the current user's full info with FLAG_ALL; UserInfoCallback stores the result in
   * the app when it arrives.
   */
  public static void loadFollowList(Context context) {
    UserInfoApi userInfoMgr = new UserInfoApi();
    userInfoMgr.setView(new UserInfoCallback());
    userInfoMgr.fetchUserInfo(context, App.getInstance().getUserInfo().userInfo.uId, UserInfo.FLAG_ALL);
  }

  public static Dialog buildLoginDialog(Activity activity) {
    return buildLoginDialog(activity, "");
  }

  /**
   * Returns null without showing anything when the activity is null or finishing.
   */
  public static Dialog buildLoginDialog(Activity activity, String tabName) {
    Dialog dialog = null;
    if (activity != null && !activity.isFinishing()) {
      String fastLoginText = SpUtils.getString(App.getInstance(), "sp_data", "guest_guide_msg");
      JSONObject guestGuideInfo = JsonUtils.toJsonObject(fastLoginText);
      // The stored guest guide text is handled two ways. If JsonUtils.toJsonObject returns an
      // object, its guideInDialog field becomes the message; otherwise the raw stored string is
      // shown.
      String guideInDialog = guestGuideInfo != null ? guestGuideInfo.optString("guideInDialog") : fastLoginText;
      dialog = new SpecialDialogBuilder(activity)
          .setTips(ResourceUtils.getString(R.string.dialog_login_tip), new LoginTipClickListener(activity, tabName))
          .setIcon(ResourceUtils.getDrawable(R.drawable.ic_login_dialog))
          .setTitle(ResourceUtils.getString(R.string.dialog_login_title))
          .setMessage(guideInDialog)
          .setPositiveButton(R.string.dialog_login_button, new LoginButtonClickListener(activity, tabName))
          .show();
    }
    return dialog;
  }

  public static void showRewardDialog(Activity activity, String title, String text) {
    if (activity != null && !activity.isFinishing()) {
      // Nothing is shown for empty text. The negative button has no listener, and the positive one
      // hands the activity to GetWeaponClickListener.
      if (!TextUtils.isEmpty(text)) {
        new DialogBuilder(activity)
            .setTitle(title)
            .setMessage(text)
            .setNegativeButton(R.string.btn_next_time, null)
            .setPositiveButton(R.string.btn_get_weapon, new GetWeaponClickListener(activity))
            .show();
      }
    }
  }
}
