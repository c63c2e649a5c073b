/*
 * Wraps one inflated row layout in an object with a typed field for each required child view, so
 * callers read views from fields instead of looking them up by id. Callers either call inflate,
 * which builds the view from its layout resource and passes it to bind, or call bind directly on a
 * view they already have. bind checks each child in a fixed order and throws, naming the first
 * missing id, before any binding is built.
 */
package app.ui.binding3;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentania.mpuzzle.android.AppResourceIds;
import com.rentania.mpuzzle.android.ViewIdResources;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DownloadFailedItemBinding implements ViewBinding {
  /**
   * Same object as the public layout field; both are the view passed to bind.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView itemBg;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView nameSubstrate;

  @NonNull
  public final ImageView startDownload;

  private DownloadFailedItemBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout layout,
      @NonNull ImageView image, @NonNull ImageView itemBg, @NonNull TextView name,
      @NonNull ImageView nameSubstrate, @NonNull ImageView startDownload) {
    this.root = root;
    this.layout = layout;
    this.image = image;
    this.itemBg = itemBg;
    this.name = name;
    this.nameSubstrate = nameSubstrate;
    this.startDownload = startDownload;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static DownloadFailedItemBinding bind(@NonNull View rootView) {
    // This cast runs before any child lookup, so a root that is not a RelativeLayout fails with
    // ClassCastException even when every child exists.
    RelativeLayout layout = (RelativeLayout) rootView;
    // id is reused for each lookup and is only advanced after the previous view is found, so a
    // null result falls through with id naming that view; e.g. if image and item_bg exist but name
    // does not, the exception names name.
    int id = AppResourceIds.image;
    ImageView image = ViewBindings.findChildViewById(rootView, id);
    if (image != null) {
      id = AppResourceIds.item_bg;
      ImageView itemBg = ViewBindings.findChildViewById(rootView, id);
      if (itemBg != null) {
        id = AppResourceIds.name;
        TextView name = ViewBindings.findChildViewById(rootView, id);
        if (name != null) {
          id = AppResourceIds.name_substrate;
          ImageView nameSubstrate = ViewBindings.findChildViewById(rootView, id);
          if (nameSubstrate != null) {
            id = AppResourceIds.start_download;
            ImageView startDownload = ViewBindings.findChildViewById(rootView, id);
            if (startDownload != null) {
              return new DownloadFailedItemBinding((RelativeLayout) rootView, layout, image, itemBg,
                  name, nameSubstrate, startDownload);
            }
          }
        }
      }
    }
    // id now holds the first child view id that was not found
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }

  @NonNull
  public static DownloadFailedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadFailedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind casts; with true the
    // inflater would return parent instead.
    View root = inflater.inflate(ViewIdResources.package_selector_item_download_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
