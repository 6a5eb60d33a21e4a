/*
 * Applies the stored theme color and font size to a view tree. renderUIBySettingsForViewGroup
 * loads the setting into the static userSetting field, sets the group's background, then walks its
 * direct children. A nested ViewGroup is handled by calling renderUIBySettingsForViewGroup again,
 * so each level reloads the setting and gets the same background. Both helpers read only
 * userSetting, so it must be loaded before they run, and both fall back to defaults when no row
 * exists.
 */
package com.prilatra.download.facebook.photos.pro.settings;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.prilatra.download.facebook.photos.pro.R;
import com.prilatra.download.facebook.photos.pro.factory.ManagersFactory;
import com.prilatra.download.facebook.photos.pro.manager.UserSettingManager;
import com.prilatra.download.facebook.photos.pro.modal.UserSetting;

public class UIRenderer {

  /**
   * Shared by all calls and overwritten on every load; null means no stored row or a failed read.
   */
  public static UserSetting userSetting = null;


  public static void renderUIBySettingsForViewGroup(ViewGroup viewGroup) {
    UserSettingManager userSettingsManager = ManagersFactory.getUserSettingManager();
    // Must come before the two helper calls, which read only the static field.
    userSetting = userSettingsManager.loadSetting(viewGroup.getContext());
    setThemeColorView(viewGroup);
    setFontSizeOfView(viewGroup);
  }


  private static void setThemeColorView(ViewGroup viewGroup) {
    String themeColor;
    if (userSetting == null) {
      themeColor = PrilatraConstants.DEFAULT_BG_COLOR;
    } else {
      themeColor = userSetting.getThemeColor();
    }
    // A null key, or one matching none of these constants, leaves the existing background
    // unchanged.
    if (PrilatraConstants.DEFAULT_BG_COLOR.equalsIgnoreCase(themeColor)) {
      viewGroup.setBackgroundResource(R.color.default_color);
    } else if (PrilatraConstants.COLOR_RED.equalsIgnoreCase(themeColor)) {
      viewGroup.setBackgroundResource(R.color.red);
    } else if (PrilatraConstants.COLOR_PINK.equalsIgnoreCase(themeColor)) {
      viewGroup.setBackgroundResource(R.color.pink);
    } else if (PrilatraConstants.COLOR_PURPLE.equalsIgnoreCase(themeColor)) {
      viewGroup.setBackgroundResource(R.color.purple);
    } else if (PrilatraConstants.COLOR_DEEP_PURPLE.equalsIgnoreCase(themeColor)) {
      viewGroup.setBackgroundResource(R.color.deep_purple);
    } else if (PrilatraConstants.COLOR_CYAN.equalsIgnoreCase(themeColor)) {
      viewGroup.setBackgroundResource(R.color.cyan);
    } else if (PrilatraConstants.COLOR_BROWN.equalsIgnoreCase(themeColor)) {
      viewGroup.setBackgroundResource(R.color.brown);
    } else if (PrilatraConstants.COLOR_GREEN.equalsIgnoreCase(themeColor)) {
      viewGroup.setBackgroundResource(R.color.green);
    } else if (PrilatraConstants.COLOR_LIME.equalsIgnoreCase(themeColor)) {
      viewGroup.setBackgroundResource(R.color.lime);
    } else if (PrilatraConstants.COLOR_GREY.equalsIgnoreCase(themeColor)) {
      viewGroup.setBackgroundResource(R.color.grey);
    }
  }


  /*Set Font Sizes*/
  private static void setFontSizeOfView(ViewGroup viewGroup) {

    int fontSize;
    if (userSetting == null) {
      // With no stored row every text child gets 22.
      fontSize = PrilatraConstants.DEFAULT_FONT_SIZE;
    } else {
      fontSize = userSetting.getFontSize();
    }

    // Only direct children are checked here; deeper views are reached through the recursive call
    // below.
    for (int iCount = 0; iCount < viewGroup.getChildCount(); iCount++) {
      if (viewGroup.getChildAt(iCount) instanceof ViewGroup) {
        // The recursive call reloads the setting and also sets this child group's background, not
        // just its font sizes.
        renderUIBySettingsForViewGroup((ViewGroup) viewGroup.getChildAt(iCount));
      } else if (viewGroup.getChildAt(iCount) instanceof Button) {
        ((Button) viewGroup.getChildAt(iCount)).setTextSize(fontSize);
      } else if (viewGroup.getChildAt(iCount) instanceof TextView) {
        ((TextView) viewGroup.getChildAt(iCount)).setTextSize(fontSize);
      } else if (viewGroup.getChildAt(iCount) instanceof EditText) {
        ((EditText) viewGroup.getChildAt(iCount)).setTextSize(fontSize);
      }
    }

  }


}
