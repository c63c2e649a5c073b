/*
 * Base holder that binds a BelviBex2 item to a layout. The constructor gives the root a freshly
 * generated view id, loads the item's icon with Picasso into the icon view, and turns clicks on
 * the front layout into BelviBexClickEvent emissions on the click subject. Subclasses supply
 * width, height, padding and spacing. The selected flag is only stored here, while setInteractive
 * switches whether the front layout reacts to clicks.
 */
package com.jaldavo.sdk.internal;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public abstract class PuzzleViewHolder<N extends BelviBex2, VB extends RootViewHolder> {
  protected N item;
  protected VB binding;
  protected boolean selected = false;
  private ViewGroup frontLayout;

  PuzzleViewHolder(final N item, VB binding, ClickSubject<ClickEvent> clickSubject) {
    this.item = item;
    this.binding = binding;
    frontLayout = binding.getRoot().findViewById(ViewIds2.next_puzzle_front);
    binding.getRoot().setId(Ids.generateViewId());
    final ImageView imageView = binding.getRoot().findViewById(ViewIds2.next_puzzle_icon);
    RequestCreator requestCreator;
    // A resource id of -1 means the icon comes from the path, as PuzzleItemModel reports.
    if (this.item.getIconResId() != -1) {
      requestCreator = Picasso.get().load(this.item.getIconResId());
    } else {
      requestCreator = Picasso.get().load(Uri.parse(this.item.getIconPath()));
    }
    requestCreator.placeholder(DrawableRes.puzzle_selector_empty_preview).into(imageView);
    frontLayout.setOnClickListener(view -> {
      // The subject may be null, and enabled is checked at click time so later setEnabled calls
      // take effect.
      if (clickSubject != null && item.isEnabled()) {
        clickSubject.emit(new BelviBexClickEvent(item));
      }
    });
  }

  public N getItem() {
    return item;
  }

  public abstract int measureWidth(int w, int h);

  public abstract int measureHeight();

  public abstract int getPadding();

  public abstract int getSpacing();

  public View getRootView() {
    return binding.getRoot();
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  public void setInteractive(boolean state) {
    frontLayout.setEnabled(state);
    frontLayout.setClickable(state);
  }
}
