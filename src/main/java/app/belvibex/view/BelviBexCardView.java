/*
 * Base class for a card that shows one item. The constructor finds the front container and icon
 * inside the binding's root and loads the icon with Picasso, using a placeholder drawable. It then
 * sends a ValueItem into the click subject whenever the front is tapped and the item is enabled.
 * Subclasses supply the card's offset, size and fly sound.
 */
package app.belvibex.view;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;

import androidx.viewbinding.ViewBinding;
import app.resources8.ViewIds;
import com.rentania.mpuzzle.android.DrawableResourceIds;
import com.rentania.mpuzzle.android.game.fragments.dialog.belvibex.models.BelviBexItem;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import io.reactivex.subjects.Subject;
import listitems.ClickEvent;
import listitems.ValueItem;

public abstract class BelviBexCardView<N extends BelviBexItem, VB extends ViewBinding> {

    protected N belviBex;
    protected VB binding;
    /**
     * Starts false. This class only stores it for callers to read back through the accessor.
     */
    protected boolean closeButtonRequired = false;

    /**
     * Looked up once in the constructor. Both click handling and setIsSelectable act on this view.
     */
    private ViewGroup frontContainer;

    BelviBexCardView(N belviBex, VB binding, Subject<ClickEvent> clicks) {
        this.belviBex = belviBex;
        this.binding = binding;
        this.frontContainer = binding.getRoot().findViewById(ViewIds.next_puzzle_front);

        // A freshly generated id keeps the ids distinct when several cards are inflated from the
        // same layout.
        this.binding.getRoot().setId(ViewCompat.generateViewId());

        ImageView iconImageView = binding.getRoot().findViewById(ViewIds.next_puzzle_icon);
        RequestCreator p;
        // A resource id of -1 means there is no bundled drawable, so the icon path is parsed as a
        // Uri instead.
        if (belviBex.getIconResId() != -1) {
            p = Picasso.get().load(belviBex.getIconResId());
        } else {
            p = Picasso.get().load(Uri.parse(belviBex.getIconPath()));
        }
        p.placeholder(DrawableResourceIds.puzzle_selector_empty_preview).into(iconImageView);

        frontContainer.setOnClickListener(v -> {
            // isEnabled is read at click time, not at construction. A null subject or a disabled
            // item drops the tap.
            if (clicks != null && belviBex.isEnabled()) {
                clicks.onNext(new ValueItem(belviBex));
            }
        });
    }

    public N getBelviBex() {
        return belviBex;
    }

    public View getView() {
        return binding.getRoot();
    }

    public abstract int getHorizontalOffset();

    public abstract int getFrontWidth();

    public abstract int getFrontHeight();


    public boolean isCloseButtonRequired() {
        return closeButtonRequired;
    }

    public void setCloseButtonRequired(boolean closeButtonRequired) {
        this.closeButtonRequired = closeButtonRequired;
    }

    public abstract int getCardFlySound(int oldIndex, int newIndex);

    /**
     * Turning this off stops taps on the front even when the item itself is enabled.
     */
    public void setIsSelectable(boolean isSelectable) {
        frontContainer.setEnabled(isSelectable);
        frontContainer.setClickable(isSelectable);
    }


    /**
     * Does nothing here; a subclass may override it.
     */
    public void setDownloadProgress(float progress) {

    }

    public void setIsDownload(boolean download) {

    }
}
