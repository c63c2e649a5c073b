/*
 * Binds the product download hint layout, a FrameLayout root holding one required TextView, to
 * typed fields. inflate ends in bind, which throws naming the id if the text view is missing.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;

public final class ProductDownloadHintBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final FrameLayout rootContainer;

  private ProductDownloadHintBinding(@NonNull FrameLayout rootLayout,
      @NonNull TextView messageText, @NonNull FrameLayout rootContainer) {
    this.rootLayout = rootLayout;
    this.messageText = messageText;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ProductDownloadHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDownloadHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so root is the layout's own root; attaching it needs a non-null
    // parent.
    View root = inflater.inflate(ViewIdResources.product_download_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductDownloadHintBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the labeled block still gives the throw below one exit path, and id
    // holds message when it breaks.
    missingId: {
      id = AppResourceIds.message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root is taken by cast, not by id, so rootContainer and rootLayout are the same object.
      // A root that is not a FrameLayout throws ClassCastException here.
      FrameLayout rootContainer = (FrameLayout) rootView;

      return new ProductDownloadHintBinding((FrameLayout) rootView, messageText, rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
