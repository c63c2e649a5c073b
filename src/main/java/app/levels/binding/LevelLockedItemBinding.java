/*
 * Holds typed, final references to the child views of the locked-level list item layout, whose
 * root must be a CardView. Both inflate overloads build the view tree and hand it to bind, which
 * looks up seven required children by resource ID in a fixed order. The private constructor runs
 * only after every lookup succeeds, so a returned binding never holds a null field. If any lookup
 * fails, bind throws a NullPointerException naming the first missing ID.
 */
package app.levels.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.widget.FloatProgressBar;

import levelslist.res.LevelsListIds;
import levelslist.res.LevelsListLayouts;

public final class LevelLockedItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final FloatProgressBar progressBar;

  @NonNull
  public final ImageView progressBarBackground;

  @NonNull
  public final ImageView progressTicketImage;

  @NonNull
  public final TextView progressText;

  @NonNull
  public final ImageView rewardIcon;

  @NonNull
  public final ImageView separator;

  /**
   * Private, so bind is the sole way to build an instance, and each argument has already passed
   * its null check there.
   */
  private LevelLockedItemBinding(@NonNull CardView rootView, @NonNull TextView levelText,
      @NonNull FloatProgressBar progressBar, @NonNull ImageView progressBarBackground,
      @NonNull ImageView progressTicketImage, @NonNull TextView progressText,
      @NonNull ImageView rewardIcon, @NonNull ImageView separator) {
    this.rootView = rootView;
    this.levelText = levelText;
    this.progressBar = progressBar;
    this.progressBarBackground = progressBarBackground;
    this.progressTicketImage = progressTicketImage;
    this.progressText = progressText;
    this.rewardIcon = rewardIcon;
    this.separator = separator;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LevelLockedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LevelLockedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attachToRoot false, so the inflater can build layout params from it
    // without adding the view; attaching, when asked for, happens just below.
    View root = inflater.inflate(LevelsListLayouts.levels_list_level_locked_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LevelLockedItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below with its ID.
    int id;
    // id is set just before each lookup, so on a break it holds the ID that failed; e.g. with
    // level and progress_bar present but progress_bar_bg absent, the error names progress_bar_bg
    // and the later lookups never run.
    missingId: {
      id = LevelsListIds.level;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = LevelsListIds.progress_bar;
      FloatProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = LevelsListIds.progress_bar_bg;
      ImageView progressBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBackground == null) {
        break missingId;
      }

      id = LevelsListIds.progress_ticket_img;
      ImageView progressTicketImage = ViewBindings.findChildViewById(rootView, id);
      if (progressTicketImage == null) {
        break missingId;
      }

      id = LevelsListIds.progress_txt;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = LevelsListIds.reward_icon;
      ImageView rewardIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewardIcon == null) {
        break missingId;
      }

      id = LevelsListIds.separator;
      ImageView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The root must itself be a CardView; any other root type makes this cast throw
      // ClassCastException even after all children were found.
      return new LevelLockedItemBinding((CardView) rootView, levelText, progressBar,
          progressBarBackground, progressTicketImage, progressText, rewardIcon, separator);
    }
    // getResourceName turns the numeric ID into its full resource name for the message, and throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
