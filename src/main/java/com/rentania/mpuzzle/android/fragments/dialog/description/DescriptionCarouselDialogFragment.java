/*
 * Shows a puzzle's description dialog, whose content depends on whether the puzzle is completed.
 * Callers build the arguments with createBundle from a NorsaTia, and onViewCreated reads them back
 * to choose the layout. A completed puzzle gets its title and text, with a background sized to the
 * text. An unfinished one gets a locked message, solve buttons and, on wide screens or tablets, a
 * picture. The injected DescriptionPresenter is attached in onViewCreated, given the puzzle ids,
 * told when layout is done and detached in onDestroyView.
 */
package com.rentania.mpuzzle.android.fragments.dialog.description;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.di.AppComponentProvider;
import app.core.di.modules.ParentFragmentModule;
import app.core.data.types.InternalPuzzleType;

import com.rentania.mpuzzle.android.FeedParentListener;
import com.rentania.mpuzzle.android.databinding.DialogPuzzleselectorDescriptionBinding;
import com.rentania.mpuzzle.android.game.fragments.dialog.BaseDialogFragment;
import com.rentania.mpuzzle.android.entities.NorsaTia;
import com.rentania.mpuzzle.android.sound.SoundManager;
import com.rentania.mpuzzle.gp.R;
import com.rentania.utils.AppContext;
import com.rentania.utils.TextFormatter;
import com.rentania.utils.DimensionUtils;
import com.rentania.utils.LayoutUtils;
import com.rentania.utils.display.DeviceUtils;
import com.rentania.utils.display.ScreenUtils;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.Objects;

import javax.inject.Inject;

public class DescriptionCarouselDialogFragment extends BaseDialogFragment implements DescriptionView {
    private static final String BUNDLE_TITLE = "title";
    private static final String BUNDLE_DESCRIPTION = "descr";
    private static final String BUNDLE_IMG_URL = "url";
    private static final String BUNDLE_COMPLETED = "completed";
    private static final String BUNDLE_IS_INTERNAL = "internal";
    private static final String BUNDLE_PUZZLE_ID ="id";
    private static final String BUNDLE_PACKAGE_ID ="pid";
    private static final String BUNDLE_IS_ALLOWED ="allow";
    private static final long ANIMATION_DURATION = 500L;
    private DialogPuzzleselectorDescriptionBinding vb;

    @Inject
    DescriptionPresenter mPresenter;

    /**
     * Flattens the puzzle into primitive extras. The completed flag is false when the puzzle has
     * no progress object. The internal flag records whether the puzzle type is an
     * InternalPuzzleType, which later decides whether the image path is an asset name or a file
     * path.
     */
    public static Bundle createBundle(final NorsaTia norsaTia){
        final Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TITLE, norsaTia.getTitle());
        bundle.putString(BUNDLE_DESCRIPTION, norsaTia.getDescription());
        bundle.putString(BUNDLE_IMG_URL, norsaTia.getImageUrl());
        bundle.putBoolean(BUNDLE_COMPLETED, norsaTia.getProgress() != null && norsaTia.getProgress().isCompleted());
        bundle.putBoolean(BUNDLE_IS_INTERNAL, norsaTia.getPuzzleType() instanceof InternalPuzzleType);
        bundle.putLong(BUNDLE_PUZZLE_ID, norsaTia.getId());
        bundle.putLong(BUNDLE_PACKAGE_ID, norsaTia.getPuzzleType().getPackageId());
        bundle.putBoolean(BUNDLE_IS_ALLOWED, norsaTia.isAllowed());
        return bundle;
    }

    @Override
    protected View getContentView(LayoutInflater inflater, ViewGroup container) {
        vb = DialogPuzzleselectorDescriptionBinding.inflate(inflater, container, false);
        return vb.getRoot();
    }

    /**
     * Override from DescriptionView that shows or hides the animated hand over the right solve
     * button. The binding field can be null when the inflated layout variant has no such button,
     * so only the visibility changes then.
     */
    @Override
    public void needShowTutorial(boolean need) {
        vb.animatedHandClickView.setVisibility(need ? View.VISIBLE : View.GONE);
        final View rightSolveButton = vb.rightSolveButton;
        if (rightSolveButton != null){
            if (need) {
                // Adds the Y offsets of the nested views, each relative to its parent, plus a
                // third of the button height. For example, offsets 400, 50 and 10 with a 90 px
                // button give 400 + 50 + 10 + 30 = 490. The integer divisions drop any remainder.
                final float y = (vb.notSolved.getY() +
                                 vb.rightSolveButtonHolder.getY() +
                                 rightSolveButton.getY() +
                                 rightSolveButton.getHeight()/3);
                vb.animatedHandClickView.startAnimation(
                        rightSolveButton.getX() + rightSolveButton.getWidth()/2,
                        y);
            } else {
                vb.animatedHandClickView.stopAnimation();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must finish before onViewCreated uses mPresenter. The parent fragment is cast
        // to FeedParentListener, so hosting this dialog under any other parent throws
        // ClassCastException.
        AppComponentProvider.getInstance().getAppComponent()
                .plus(new ParentFragmentModule((FeedParentListener) getParentFragment()))
                .inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with attachView in onViewCreated, so the presenter holds no view between view
        // lifecycles.
        mPresenter.detachView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is attached before the early return, so a dialog without arguments stays
        // attached but is never initialised, and its click listeners are never set.
        mPresenter.attachView(this);
        final Bundle arguments = getArguments();
        if (arguments == null){
            return;
        }
        final boolean completed = arguments.getBoolean(BUNDLE_COMPLETED);
        final  boolean isInternal = arguments.getBoolean(BUNDLE_IS_INTERNAL);
       if (completed){
            vb.descrTitle.setText(getArguments().getString(BUNDLE_TITLE));
            vb.descrBody.setText(getArguments().getString(BUNDLE_DESCRIPTION));

            // The body is measured before its width is used, so the height estimate below works
            // from the laid-out text size rather than a zero width.
            vb.descrBody.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // Long text gets the taller background and short text the shorter one. The estimated
            // text height is compared with the max_text_height dimension after it is converted by
            // pxToDp.
            final boolean isDescriptionOverflows = TextFormatter.getTextHeight(vb.descrBody.getText(),
                    vb.descrBody.getMeasuredWidth(),
                    vb.descrBody.getTextSize())
                    > DimensionUtils.pxToDp(AppContext.getInstance().getDimensionPixelSize(requireContext(), R.dimen.puzzledescription_max_text_height));
            ViewGroup.LayoutParams layoutParams = vb.background.getLayoutParams();

           layoutParams.height = isDescriptionOverflows
                   ? AppContext.getInstance().getDimensionPixelSize(requireContext(), R.dimen.dialog_puzzleselector_description_height_max)
                   : AppContext.getInstance().getDimensionPixelSize(requireContext(), R.dimen.dialog_puzzleselector_description_height_min);
            vb.background.setLayoutParams(layoutParams);

            vb.bottomDivider.setVisibility(View.VISIBLE);
            vb.notSolved.setVisibility(View.GONE);

            showSmoothly(vb.description);

        } else {
            // Locked state: notSolved is first set to GONE and then faded in by showSmoothly,
            // which restarts it from alpha 0.
            vb.descriptionLockedTitle.setVisibility(View.VISIBLE);
            vb.descriptionLockedMessage.setVisibility(View.VISIBLE);
            vb.bottomDivider.setVisibility(View.GONE);
            vb.notSolved.setVisibility(View.GONE);

            showSmoothly(vb.notSolved);
            final Button rightSolveButton = vb.rightSolveButton;
            if (rightSolveButton != null) {
                rightSolveButton.setOnClickListener(v -> solvePuzzle());
            }
        }

        // The picture appears only for unfinished puzzles on wide screens or tablets; in every
        // other case the container is removed from layout.
        if ((ScreenUtils.isWideScreen(requireActivity()) || DeviceUtils.isTablet()) && !completed){
            vb.imageContainer.setVisibility(View.VISIBLE);
            // Internal puzzles load from the app's assets by name, and others load from a local
            // file. A missing URL for a non-internal puzzle throws NullPointerException from
            // requireNonNull.
            final RequestCreator load = isInternal
                    ? Picasso.get().load("file:///android_asset/" + arguments.getString(BUNDLE_IMG_URL))
                    : Picasso.get().load(new File(Objects.requireNonNull(arguments.getString(BUNDLE_IMG_URL))));
            load.into(vb.image, new Callback() {
                        @Override
                        public void onSuccess() {
                            // Picasso reports back asynchronously, so the view may already be
                            // destroyed; isViewExist guards the binding access.
                            if (isViewExist()){
                                showSmoothly(vb.imageBg);
                                showSmoothly(vb.uncompletedWoodFrame);
                                showSmoothly(vb.image);
                            }
                        }

                        @Override
                        public void onError(Exception e) {

                        }
                    });
       } else {
           vb.imageContainer.setVisibility(View.GONE);
        }
        // The ids and the allowed flag fall back to 0 and false if they are absent from the
        // arguments.
        mPresenter.init(
                arguments.getLong(BUNDLE_PUZZLE_ID),
                arguments.getLong(BUNDLE_PACKAGE_ID),
                arguments.getBoolean(BUNDLE_IS_ALLOWED));

        //click listeners
        vb.closeDescription.setOnClickListener(v -> dismiss());
        vb.descriptionBadge.setOnClickListener(v -> dismiss());
        vb.leftSolveButton.setOnClickListener(v -> solvePuzzle());

        // Views report real positions and sizes only after layout, so the presenter is notified
        // through this callback rather than right away.
        LayoutUtils.doOnLayout(vb.getRoot(), () -> mPresenter.onViewLaidOut());
    }

    @Override
    protected void playDismissSound() {
        SoundManager.getInstance().playSound(R.raw.popup_description_close);
    }

    @Override
    protected void playShowSound() {
        // The opening sound follows the same completed flag as the layout, and falls back to the
        // hidden sound when there are no arguments.
        SoundManager.getInstance().playSound(getArguments() != null && getArguments().getBoolean(BUNDLE_COMPLETED)
                ? R.raw.popup_description_unlocked
                : R.raw.popup_description_hidden);
    }

    /**
     * Sets alpha to 0 before animating, so a view that is already visible still fades in again
     * over 500 ms. ViewPropertyAnimator starts on its own, without an explicit start call.
     */
    private void showSmoothly(View view) {
        view.setVisibility(View.VISIBLE);
        view.setAlpha(0.0f);
        view.animate()
                .alpha(1.0f)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(ANIMATION_DURATION);
    }

    private void solvePuzzle() {
        mPresenter.solvePuzzle();
    }

    @Override
    protected boolean isFullScreen() {
        return false;
    }

    @Override
    public String getDialogName() {
        return "DescriptionCarouselDialogFragment";
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.dialog_puzzleselector_description;
    }
}
