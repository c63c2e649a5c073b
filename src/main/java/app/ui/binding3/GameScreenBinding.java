/*
 * Binds the game screen layout, a ConstraintLayout root holding a RenderSurfaceView, ad and banner
 * containers, a divider and containers for medals and next puzzles. The audio ad area is wrapped
 * in its own AudioAdBannerBinding and is not exposed as a plain view. bind resolves the seven
 * children in a fixed order and nests the audio ad binding partway through. Any missing child,
 * including one the nested binding needs, stops binding with an exception.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;
import com.rentania.mpuzzle.android.widget.BannerContainer;

import org.andengine.opengl.view.RenderSurfaceView;

public final class GameScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout adContainer;

  /**
   * AndEngine's render surface view; this binding only locates it and does not configure or start
   * rendering.
   */
  @NonNull
  public final RenderSurfaceView andengineRender;

  /**
   * Nested binding built from the audioAdContainer view; its own getRoot() returns that view.
   */
  @NonNull
  public final AudioAdBannerBinding audioAdContainer;

  @NonNull
  public final BannerContainer banner;

  @NonNull
  public final FrameLayout divider;

  @NonNull
  public final ConstraintLayout medalsContainer;

  @NonNull
  public final ConstraintLayout nextPuzzlesContainer;

  private GameScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adContainer, @NonNull RenderSurfaceView andengineRender,
      @NonNull AudioAdBannerBinding audioAdContainer, @NonNull BannerContainer banner,
      @NonNull FrameLayout divider, @NonNull ConstraintLayout medalsContainer,
      @NonNull ConstraintLayout nextPuzzlesContainer) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.andengineRender = andengineRender;
    this.audioAdContainer = audioAdContainer;
    this.banner = banner;
    this.divider = divider;
    this.medalsContainer = medalsContainer;
    this.nextPuzzlesContainer = nextPuzzlesContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the result must be added to a container by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null for addView below.
    View root = inflater.inflate(ViewIdResources.game_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameScreenBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error below.
    int id;
    missingId: {
      id = AppResourceIds.adContainer;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = AppResourceIds.andengine_render;
      RenderSurfaceView andengineRender = ViewBindings.findChildViewById(rootView, id);
      if (andengineRender == null) {
        break missingId;
      }

      id = AppResourceIds.audioAdContainer;
      // Found as a plain View because its typed fields come from the nested binding built next.
      View audioAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (audioAdContainer == null) {
        break missingId;
      }
      // Runs before banner and the later lookups, so a view missing inside the audio ad layout
      // throws from AudioAdBannerBinding.bind, and the later ids here are never checked.
      AudioAdBannerBinding binding_audioAdContainer = AudioAdBannerBinding.bind(audioAdContainer);

      id = AppResourceIds.banner;
      BannerContainer banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = AppResourceIds.divider;
      FrameLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = AppResourceIds.medals_container;
      ConstraintLayout medalsContainer = ViewBindings.findChildViewById(rootView, id);
      if (medalsContainer == null) {
        break missingId;
      }

      id = AppResourceIds.next_puzzles_container;
      ConstraintLayout nextPuzzlesContainer = ViewBindings.findChildViewById(rootView, id);
      if (nextPuzzlesContainer == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have succeeded.
      return new GameScreenBinding((ConstraintLayout) rootView, adContainer, andengineRender,
          binding_audioAdContainer, banner, divider, medalsContainer, nextPuzzlesContainer);
    }
    // Example: if divider is missing, id holds AppResourceIds.divider and the message names it;
    // medals_container and next_puzzles_container are not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
