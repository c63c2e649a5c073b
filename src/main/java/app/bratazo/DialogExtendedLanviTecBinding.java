/*
 * Gives typed access to the fourteen child views of one dialog layout and to its ConstraintLayout
 * root, so callers need no repeated id lookups. Both inflate overloads create the view tree and
 * pass its root to bind. bind resolves every child by id and builds the instance through the
 * private constructor. bind either returns a binding with every field filled or throws, so a
 * binding that exists never holds a null field.
 */
package app.bratazo;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.bratazo.res.ResourceIds;
import app.bratazo.res.ResourceLayouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

public final class DialogExtendedLanviTecBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final View contentBg;

  @NonNull
  public final View contentBgBorder;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CardView mediaContentHolder;

  @NonNull
  public final FrameLayout mediaContentHolderRoot;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final Group popupContentGroup;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView text;

  @NonNull
  public final ConstraintLayout textContent;

  @NonNull
  public final TextView title;

  @NonNull
  public final VideoView video;

  @NonNull
  public final WebView webView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument can be null.
   */
  private DialogExtendedLanviTecBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView close, @NonNull View contentBg, @NonNull View contentBgBorder,
      @NonNull ImageView image, @NonNull CardView mediaContentHolder,
      @NonNull FrameLayout mediaContentHolderRoot, @NonNull Button nextButton,
      @NonNull Group popupContentGroup, @NonNull ProgressBar progressBar, @NonNull TextView text,
      @NonNull ConstraintLayout textContent, @NonNull TextView title, @NonNull VideoView video,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.close = close;
    this.contentBg = contentBg;
    this.contentBgBorder = contentBgBorder;
    this.image = image;
    this.mediaContentHolder = mediaContentHolder;
    this.mediaContentHolderRoot = mediaContentHolderRoot;
    this.nextButton = nextButton;
    this.popupContentGroup = popupContentGroup;
    this.progressBar = progressBar;
    this.text = text;
    this.textContent = textContent;
    this.title = title;
    this.video = video;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExtendedLanviTecBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExtendedLanviTecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than the parent, so bind
    // below always gets that root. The parent is still passed so the root receives layout params
    // that suit it, and attaching is then done by hand with addView.
    View root = inflater.inflate(ResourceLayouts.fragment_dialog_extended_cross_promo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and stops at the first one that is absent. The
   * view passed in must itself be a ConstraintLayout, or the cast in the final return throws
   * ClassCastException.
   */
  @NonNull
  public static DialogExtendedLanviTecBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id of the view
      // that was not found.
      id = ResourceIds.close;
      // findChildViewById searches the views below rootView and casts the match to the declared
      // type. A view with this id but another class therefore fails with ClassCastException rather
      // than taking the null path.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = ResourceIds.content_bg;
      View contentBg = ViewBindings.findChildViewById(rootView, id);
      if (contentBg == null) {
        break missingId;
      }

      id = ResourceIds.content_bg_border;
      View contentBgBorder = ViewBindings.findChildViewById(rootView, id);
      if (contentBgBorder == null) {
        break missingId;
      }

      id = ResourceIds.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = ResourceIds.media_content_holder;
      CardView mediaContentHolder = ViewBindings.findChildViewById(rootView, id);
      if (mediaContentHolder == null) {
        break missingId;
      }

      id = ResourceIds.media_content_holder_root;
      FrameLayout mediaContentHolderRoot = ViewBindings.findChildViewById(rootView, id);
      if (mediaContentHolderRoot == null) {
        break missingId;
      }

      id = ResourceIds.next_button;
      Button nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = ResourceIds.popup_content_group;
      Group popupContentGroup = ViewBindings.findChildViewById(rootView, id);
      if (popupContentGroup == null) {
        break missingId;
      }

      id = ResourceIds.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ResourceIds.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = ResourceIds.text_content;
      ConstraintLayout textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = ResourceIds.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = ResourceIds.video;
      VideoView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      id = ResourceIds.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned a view.
      return new DialogExtendedLanviTecBinding((ConstraintLayout) rootView, close, contentBg,
          contentBgBorder, image, mediaContentHolder, mediaContentHolderRoot, nextButton,
          popupContentGroup, progressBar, text, textContent, title, video, webView);
    }
    // Converts the numeric id into its full resource name, of the form package:id/entry, so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any required view cannot yield a usable binding, so the failure surfaces
    // here, at bind time, rather than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
