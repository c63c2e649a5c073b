/*
 * Sets optional menu item properties in a way that works across API levels. Each setter calls the
 * SupportMenuItem method when the item implements that interface. Otherwise, on API 26 or newer,
 * it calls the platform MenuItem method through the nested Api26Impl, and below 26 it does
 * nothing. setActionProvider differs: it has no platform fallback, so for other items it logs a
 * warning and returns the item unchanged. A null value such as a description, tint or tooltip is
 * passed straight through to whichever target is chosen.
 */
package com.jaldavo.sdk.internal;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MenuItemCompat {
  /**
   * For support items this returns whatever setSupportActionProvider returns. For any other item
   * the provider is dropped and the item itself is returned, so the return value alone does not
   * show whether anything was set.
   */
  @Nullable
  public static MenuItem setActionProvider(
      @NonNull MenuItem menuItem, @Nullable ActionProvider actionProvider) {
    if (menuItem instanceof SupportMenuItem) {
      return ((SupportMenuItem) menuItem).setSupportActionProvider(actionProvider);
    }
    Log.w("MenuItemCompat", "setActionProvider: item does not implement SupportMenuItem; ignoring");
    return menuItem;
  }

  /**
   * A non-support item on a device below API 26 is left unchanged without any log; every setter
   * below makes the same three-way choice.
   */
  public static void setAlphabeticShortcut(@NonNull MenuItem menuItem, char alphaShortcut, int alphaModifiers) {
    if (menuItem instanceof SupportMenuItem) {
      ((SupportMenuItem) menuItem).setAlphabeticShortcut(alphaShortcut, alphaModifiers);
    } else if (Build.VERSION.SDK_INT >= 26) {
      MenuItemCompat.Api26Impl.setAlphabeticShortcutV26(
          menuItem, alphaShortcut, alphaModifiers);
    }
  }

  public static void setContentDescription(
      @NonNull MenuItem menuItem, @Nullable CharSequence description) {
    if (menuItem instanceof SupportMenuItem) {
      ((SupportMenuItem) menuItem).setContentDescription(description);
    } else if (Build.VERSION.SDK_INT >= 26) {
      MenuItemCompat.Api26Impl.setContentDescriptionV26(menuItem, description);
    }
  }

  /**
   * The tint list is forwarded as given; it is not copied or checked.
   */
  public static void setIconTintList(
      @NonNull MenuItem menuItem, @Nullable ColorStateList tint) {
    if (menuItem instanceof SupportMenuItem) {
      ((SupportMenuItem) menuItem).setIconTintList(tint);
    } else if (Build.VERSION.SDK_INT >= 26) {
      MenuItemCompat.Api26Impl.setIconTintListV26(menuItem, tint);
    }
  }

  public static void setIconTintMode(@NonNull MenuItem menuItem, @Nullable PorterDuff.Mode tintMode) {
    if (menuItem instanceof SupportMenuItem) {
      ((SupportMenuItem) menuItem).setIconTintMode(tintMode);
    } else if (Build.VERSION.SDK_INT >= 26) {
      MenuItemCompat.Api26Impl.setIconTintModeV26(menuItem, tintMode);
    }
  }

  public static void setNumericShortcut(@NonNull MenuItem menuItem, char numericShortcut, int numericModifiers) {
    if (menuItem instanceof SupportMenuItem) {
      ((SupportMenuItem) menuItem).setNumericShortcut(numericShortcut, numericModifiers);
    } else if (Build.VERSION.SDK_INT >= 26) {
      MenuItemCompat.Api26Impl.setNumericShortcutV26(menuItem, numericShortcut, numericModifiers);
    }
  }

  public static void setTooltipText(@NonNull MenuItem menuItem, @Nullable CharSequence tooltipText) {
    if (menuItem instanceof SupportMenuItem) {
      ((SupportMenuItem) menuItem).setTooltipText(tooltipText);
    } else if (Build.VERSION.SDK_INT >= 26) {
      MenuItemCompat.Api26Impl.setTooltipTextV26(menuItem, tooltipText);
    }
  }

  /**
   * The platform methods are called only from here, and each caller reaches them only after
   * checking SDK_INT >= 26. The callers ignore the MenuItem these methods return.
   */
  static class Api26Impl {
    static MenuItem setAlphabeticShortcutV26(
        MenuItem menuItem, char alphaShortcut, int alphaModifiers) {
      return menuItem.setAlphabeticShortcut(alphaShortcut, alphaModifiers);
    }

    static MenuItem setContentDescriptionV26(
        MenuItem menuItem, CharSequence contentDescription) {
      return menuItem.setContentDescription(contentDescription);
    }

    static MenuItem setIconTintListV26(
        MenuItem menuItem, ColorStateList iconTintList) {
      return menuItem.setIconTintList(iconTintList);
    }

    static MenuItem setIconTintModeV26(
        MenuItem menuItem, PorterDuff.Mode iconTintMode) {
      return menuItem.setIconTintMode(iconTintMode);
    }

    static MenuItem setNumericShortcutV26(
        MenuItem menuItem, char numericShortcut, int numericModifiers) {
      return menuItem.setNumericShortcut(numericShortcut, numericModifiers);
    }

    static MenuItem setTooltipTextV26(
        MenuItem menuItem, CharSequence tooltipText) {
      return menuItem.setTooltipText(tooltipText);
    }
  }
}
