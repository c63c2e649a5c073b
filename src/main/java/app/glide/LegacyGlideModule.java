/*
 * Public interface that joins the options and components contracts and redeclares both methods;
 * unlike the abstract base classes, it supplies no empty defaults.
 */
package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;

@Deprecated
public interface LegacyGlideModule extends ComponentsModule, OptionsModule {
  @Override
  void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder);

  @Override
  void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry);
}
