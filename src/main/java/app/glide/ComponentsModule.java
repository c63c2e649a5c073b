/*
 * Package-private contract whose one method receives a Context, the Glide instance and its
 * Registry.
 */
package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

@Deprecated
interface ComponentsModule {
  void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry);
}
