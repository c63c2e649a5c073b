/*
 * Package-private contract whose one method receives a Context and a GlideBuilder.
 */
package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

@Deprecated
interface OptionsModule {
  void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder);
}
