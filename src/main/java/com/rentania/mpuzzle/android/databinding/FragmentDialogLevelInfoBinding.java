/*
 * Inflates the fragment_dialog_level_info layout and binds its child views to typed fields. The
 * root is itself a FrameLayout, and it is exposed twice: as the root and as the container field.
 * bind looks up fifteen children by id and requires every one of them. The first missing child
 * makes bind throw a NullPointerException that names its id. A wrong root type makes bind throw
 * ClassCastException at the point where the root is cast. Each instance only keeps the view
 * references passed to its constructor.
 */
package com.rentania.mpuzzle.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentania.mpuzzle.android.widget.StrokedTextView;
import com.rentania.mpuzzle.gp.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class FragmentDialogLevelInfoBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * This view is a RoundedImageView from the makeramen library; findViewById's generic result is
     * cast to it, so a view of another class with this id throws ClassCastException.
     */
    @NonNull
    public final RoundedImageView backgroundImage;

    @NonNull
    public final ImageView levelInfoArrow;

    @NonNull
    public final FrameLayout levelInfoBody;

    /**
     * This holds the same object as rootView, not a child: bind casts the root and passes it for
     * both arguments.
     */
    @NonNull
    public final FrameLayout levelInfoContainer;

    @NonNull
    public final TextView levelInfoDescription;

    @NonNull
    public final FrameLayout levelInfoLayout;

    @NonNull
    public final ConstraintLayout levelInfoMaxLevelLayout;

    @NonNull
    public final ImageView levelInfoMaxLevelShine;

    @NonNull
    public final ProgressBar levelInfoProgressBar;

    @NonNull
    public final ImageView levelInfoProgressBorder;

    @NonNull
    public final ConstraintLayout levelInfoProgressLayout;

    @NonNull
    public final ImageView levelInfoRing;

    @NonNull
    public final ImageView levelInfoRingShine;

    @NonNull
    public final ImageView levelInfoRingWithCard;

    /**
     * This must be the app's own StrokedTextView; a plain TextView with this id would fail the
     * cast that findViewById's generic return performs.
     */
    @NonNull
    public final StrokedTextView levelInfoStarsCount;

    /**
     * This is typed as a plain View, so any view class with this id is accepted; only its presence
     * is checked.
     */
    @NonNull
    public final View starsFlyTarget;

    private FragmentDialogLevelInfoBinding(@NonNull FrameLayout rootView, @NonNull RoundedImageView backgroundImage,
            @NonNull ImageView levelInfoArrow, @NonNull FrameLayout levelInfoBody,
            @NonNull FrameLayout levelInfoContainer, @NonNull TextView levelInfoDescription,
            @NonNull FrameLayout levelInfoLayout, @NonNull ConstraintLayout levelInfoMaxLevelLayout,
            @NonNull ImageView levelInfoMaxLevelShine, @NonNull ProgressBar levelInfoProgressBar,
            @NonNull ImageView levelInfoProgressBorder, @NonNull ConstraintLayout levelInfoProgressLayout,
            @NonNull ImageView levelInfoRing, @NonNull ImageView levelInfoRingShine,
            @NonNull ImageView levelInfoRingWithCard, @NonNull StrokedTextView levelInfoStarsCount,
            @NonNull View starsFlyTarget) {
        this.rootView = rootView;
        this.backgroundImage = backgroundImage;
        this.levelInfoArrow = levelInfoArrow;
        this.levelInfoBody = levelInfoBody;
        this.levelInfoContainer = levelInfoContainer;
        this.levelInfoDescription = levelInfoDescription;
        this.levelInfoLayout = levelInfoLayout;
        this.levelInfoMaxLevelLayout = levelInfoMaxLevelLayout;
        this.levelInfoMaxLevelShine = levelInfoMaxLevelShine;
        this.levelInfoProgressBar = levelInfoProgressBar;
        this.levelInfoProgressBorder = levelInfoProgressBorder;
        this.levelInfoProgressLayout = levelInfoProgressLayout;
        this.levelInfoRing = levelInfoRing;
        this.levelInfoRingShine = levelInfoRingShine;
        this.levelInfoRingWithCard = levelInfoRingWithCard;
        this.levelInfoStarsCount = levelInfoStarsCount;
        this.starsFlyTarget = starsFlyTarget;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Returns the root FrameLayout, which is the same object as levelInfoContainer.
        return rootView;
    }

    @NonNull
    public static FragmentDialogLevelInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root gets no layout params from a container, and it
        // stays unattached until the caller adds getRoot().
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDialogLevelInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies layout params, because attachToRoot is false; when
        // attachToParent is true, the root is added with addView, so parent must not be null then.
        View root = inflater.inflate(R.layout.fragment_dialog_level_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDialogLevelInfoBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first one missing is reported by its resource name.
        int id;
        // Any null lookup breaks out of this block to the error path below, so the constructor
        // runs only if all fifteen required lookups succeed.
        missingId: {
            id = R.id.background_image;
            RoundedImageView backgroundImage = rootView.findViewById(id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.level_info_arrow;
            ImageView levelInfoArrow = rootView.findViewById(id);
            if (levelInfoArrow == null) {
                break missingId;
            }

            id = R.id.level_info_body;
            FrameLayout levelInfoBody = rootView.findViewById(id);
            if (levelInfoBody == null) {
                break missingId;
            }

            // The cast sits between lookups. If the first three children are found but the root is
            // not a FrameLayout, ClassCastException is thrown here, before the remaining twelve
            // ids are searched.
            FrameLayout levelInfoContainer = (FrameLayout) rootView;

            id = R.id.level_info_description;
            TextView levelInfoDescription = rootView.findViewById(id);
            if (levelInfoDescription == null) {
                break missingId;
            }

            id = R.id.level_info_layout;
            FrameLayout levelInfoLayout = rootView.findViewById(id);
            if (levelInfoLayout == null) {
                break missingId;
            }

            id = R.id.level_info_max_level_layout;
            ConstraintLayout levelInfoMaxLevelLayout = rootView.findViewById(id);
            if (levelInfoMaxLevelLayout == null) {
                break missingId;
            }

            id = R.id.level_info_max_level_shine;
            ImageView levelInfoMaxLevelShine = rootView.findViewById(id);
            if (levelInfoMaxLevelShine == null) {
                break missingId;
            }

            id = R.id.level_info_progress_bar;
            ProgressBar levelInfoProgressBar = rootView.findViewById(id);
            if (levelInfoProgressBar == null) {
                break missingId;
            }

            id = R.id.level_info_progress_border;
            ImageView levelInfoProgressBorder = rootView.findViewById(id);
            if (levelInfoProgressBorder == null) {
                break missingId;
            }

            id = R.id.level_info_progress_layout;
            ConstraintLayout levelInfoProgressLayout = rootView.findViewById(id);
            if (levelInfoProgressLayout == null) {
                break missingId;
            }

            id = R.id.level_info_ring;
            ImageView levelInfoRing = rootView.findViewById(id);
            if (levelInfoRing == null) {
                break missingId;
            }

            id = R.id.level_info_ring_shine;
            ImageView levelInfoRingShine = rootView.findViewById(id);
            if (levelInfoRingShine == null) {
                break missingId;
            }

            id = R.id.level_info_ring_with_card;
            ImageView levelInfoRingWithCard = rootView.findViewById(id);
            if (levelInfoRingWithCard == null) {
                break missingId;
            }

            id = R.id.level_info_stars_count;
            StrokedTextView levelInfoStarsCount = rootView.findViewById(id);
            if (levelInfoStarsCount == null) {
                break missingId;
            }

            id = R.id.stars_fly_target;
            View starsFlyTarget = rootView.findViewById(id);
            if (starsFlyTarget == null) {
                break missingId;
            }

            // levelInfoContainer is passed twice, once as the root and once as the container
            // field, so both fields hold the same FrameLayout.
            return new FragmentDialogLevelInfoBinding(levelInfoContainer, backgroundImage, levelInfoArrow,
                    levelInfoBody, levelInfoContainer, levelInfoDescription, levelInfoLayout, levelInfoMaxLevelLayout,
                    levelInfoMaxLevelShine, levelInfoProgressBar, levelInfoProgressBorder, levelInfoProgressLayout,
                    levelInfoRing, levelInfoRingShine, levelInfoRingWithCard, levelInfoStarsCount, starsFlyTarget);
        }
        // id holds the lookup that failed. For example, if level_info_ring_shine is absent, the
        // eleven earlier id lookups and the root cast have succeeded, id equals
        // R.id.level_info_ring_shine, and the last three ids are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
