package app.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.GlideBuilder;

/**
 * Both hooks do nothing by default. Subclasses override only the ones they need.
 */
public abstract class AppGlideModule extends BaseGlideModule implements OptionsModule {
  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    // Default empty impl.
  }

  /**
   * Returns {@code true} by default; subclasses may override it to turn manifest parsing off.
   */
  public boolean isManifestParsingEnabled() {
    return true;
  }
}
