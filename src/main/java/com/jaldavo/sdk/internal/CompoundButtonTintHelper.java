/*
 * Gives static access to a CompoundButton's button drawable and to its tint list and tint mode.
 * Each public method passes its argument unchanged to one of two nested classes, and those call
 * the matching CompoundButton method directly. No state is kept, so every result comes straight
 * from the button. The getters may return null, which callers must handle, and the setters accept
 * null.
 */
package com.jaldavo.sdk.internal;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class CompoundButtonTintHelper {
   @Nullable
   public static Drawable getButtonDrawable(@NonNull CompoundButton button) {
      return CompoundButtonDrawableApi.getButtonDrawable(button);
   }

   @Nullable
   public static ColorStateList getButtonTintList(@NonNull CompoundButton button) {
      return CompoundButtonTintApi.getButtonTintList(button);
   }

   @Nullable
   public static PorterDuff.Mode getButtonTintMode(@NonNull CompoundButton button) {
      return CompoundButtonTintApi.getButtonTintMode(button);
   }

   public static void setButtonTintList(@NonNull CompoundButton button, @Nullable ColorStateList tint) {
      CompoundButtonTintApi.setButtonTintList(button, tint);
   }

   public static void setButtonTintMode(@NonNull CompoundButton button, @Nullable PorterDuff.Mode tintMode) {
      CompoundButtonTintApi.setButtonTintMode(button, tintMode);
   }

   /**
    * Holds only the drawable lookup, kept apart from the tint calls, and adds no checks of its
    * own.
    */
   static class CompoundButtonDrawableApi {
      static Drawable getButtonDrawable(CompoundButton compoundButton) {
         return compoundButton.getButtonDrawable();
      }
   }

   /**
    * Wraps the four tint getters and setters; each call goes straight to the button, and nothing
    * is stored in this class.
    */
   static class CompoundButtonTintApi {
      static ColorStateList getButtonTintList(CompoundButton compoundButton) {
         return compoundButton.getButtonTintList();
      }

      static PorterDuff.Mode getButtonTintMode(CompoundButton compoundButton) {
         return compoundButton.getButtonTintMode();
      }

      static void setButtonTintList(CompoundButton compoundButton, ColorStateList tintList) {
         compoundButton.setButtonTintList(tintList);
      }

      static void setButtonTintMode(CompoundButton compoundButton, PorterDuff.Mode tintMode) {
         compoundButton.setButtonTintMode(tintMode);
      }
   }
}
