/*
 * View binding for the level-up dialog layout. inflate builds the layout from
 * LevelUpLayouts.level_up_dialog, optionally adds it to a parent and hands it to bind. bind finds
 * each required child by its LevelUpDrawables ID and keeps the children as public fields beside
 * the ConstraintLayout root. If any child is missing, binding stops with an exception.
 */
package levelup.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rentania.mpuzzle.android.widget.Shine;

import levelup.res.LevelUpDrawables;
import levelup.res.LevelUpLayouts;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LevelUpDialogBinding implements ViewBinding
{

    @NonNull
    public final View background;
    @NonNull
    public final Button claimButton;
    @NonNull
    public final ImageView particles;
    @NonNull
    public final ImageView rewardIcon;
    /**
     * Kept private and exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Shine shine;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView titleBackground;
    
    private LevelUpDialogBinding(@NonNull final ConstraintLayout rootView, @NonNull final View background, @NonNull final Button claimButton, @NonNull final ImageView particles, @NonNull final ImageView rewardIcon, @NonNull final Shine shine, @NonNull final TextView title, @NonNull final ImageView titleBackground) {
        super();
        this.rootView = rootView;
        this.background = background;
        this.claimButton = claimButton;
        this.particles = particles;
        this.rewardIcon = rewardIcon;
        this.shine = shine;
        this.title = title;
        this.titleBackground = titleBackground;
    }
    
    @NonNull
    public static LevelUpDialogBinding bind(@NonNull final View view) {
        // level_up_dialog always holds the ID being looked up, so when a lookup returns null the
        // exception below names that ID; for example, if bg and claim_btn are found but particles
        // is absent, it holds LevelUpDrawables.particles.
        int level_up_dialog = LevelUpDrawables.bg;
        final View viewById = ViewBindings.findChildViewById(view, level_up_dialog);
        if (viewById != null) {
            level_up_dialog = LevelUpDrawables.claim_btn;
            // The result is cast to the variable's type, so a child of the wrong class throws
            // ClassCastException instead of producing the missing-view message.
            final Button button = ViewBindings.findChildViewById(view, level_up_dialog);
            if (button != null) {
                level_up_dialog = LevelUpDrawables.particles;
                final ImageView imageView = ViewBindings.findChildViewById(view, level_up_dialog);
                if (imageView != null) {
                    level_up_dialog = LevelUpDrawables.reward_icon;
                    final ImageView imageView2 = ViewBindings.findChildViewById(view, level_up_dialog);
                    if (imageView2 != null) {
                        level_up_dialog = LevelUpDrawables.shine;
                        final Shine shine = ViewBindings.findChildViewById(view, level_up_dialog);
                        if (shine != null) {
                            level_up_dialog = LevelUpDrawables.title;
                            final TextView textView = ViewBindings.findChildViewById(view, level_up_dialog);
                            if (textView != null) {
                                level_up_dialog = LevelUpDrawables.title_bg;
                                final ImageView imageView3 = ViewBindings.findChildViewById(view, level_up_dialog);
                                if (imageView3 != null) {
                                    // The root itself must be a ConstraintLayout, or this cast
                                    // throws.
                                    return new LevelUpDialogBinding((ConstraintLayout)view, viewById, button, imageView, imageView2, shine, textView, imageView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(level_up_dialog)));
    }
    
    @NonNull
    public static LevelUpDialogBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // No parent is given, so the XML root's layout_ attributes get no LayoutParams from a
        // parent.
        return inflate(layoutInflater, null, false);
    }
    
    @NonNull
    public static LevelUpDialogBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean b) {
        // attachToRoot is always false here; a given parent only supplies LayoutParams, and
        // attaching is left to the addView below.
        final View inflate = layoutInflater.inflate(LevelUpLayouts.level_up_dialog, viewGroup, false);
        if (b) {
            // When b is true, viewGroup must be non-null, or this throws NullPointerException.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
    
    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
