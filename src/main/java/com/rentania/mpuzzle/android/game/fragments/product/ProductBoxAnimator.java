/*
 * Plays a chain of view animations over the product screen: puzzle views are lifted out of the
 * RecyclerView into a move area and drift to its center, then the box fades in, the cap drops onto
 * it, the box squashes and springs back, and a rotating shine pulses before the callback runs.
 * Each step starts the next one from its end listener, and every started animator is stored in
 * animators so that cancel can stop them. The cancelled flag is set by cancel and cleared by
 * reset, and it is checked at several points so that a cancelled run stops chaining.
 */
package com.rentania.mpuzzle.android.game.fragments.product;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.puzzleshop.ShopAdapter;
import app.ui.binding3.ProductFragmentBinding;

import com.rentania.mpuzzle.android.DimenResourceIds;
import com.rentania.utils.Action;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ProductBoxAnimator {

    private Context context;
    private Action callback;
    private ProductFragmentBinding binding;
    /**
     * Set by cancel and cleared only by reset, so after a cancel, startDownloadAnimation does
     * nothing until reset is called.
     */
    private boolean cancelled;
    /**
     * Holds every top-level animator this object starts, so cancel can reach the whole chain.
     */
    private List<Animator> animators = new ArrayList<>();

    public ProductBoxAnimator(Context context, ProductFragmentBinding binding, Action callback) {
        this.context = context;
        this.binding = binding;
        this.callback = callback;
    }

    /**
     * Drops the cap in from above, then squashes the box and cap down and lets them spring back;
     * when the cap lands, the move area is hidden and the pulse starts.
     */
    private void playShakeAnimation() {
        binding.capContainer.setVisibility(View.VISIBLE);
        // Moving the cap up by its top plus its height puts its bottom edge at its parent's top.
        // For example, top 100 and height 50 give -150.
        float translationY = binding.capContainer.getTop() + binding.capContainer.getHeight();
        binding.capContainer.setTranslationY(-translationY);
        ObjectAnimator moveCap = ObjectAnimator.ofFloat(binding.capContainer, View.TRANSLATION_Y, 0f);
        moveCap.setDuration(400);
        moveCap.setInterpolator(new LinearInterpolator());
        moveCap.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Stops the chain here so a cancelled run never reaches the pulse or the callback.
                if (cancelled) {
                    return;
                }
                binding.puzzlesMoveArea.setVisibility(View.INVISIBLE);
                playPulseAnimation();
            }
        });

        // The squash moves the box and cap down by this dimension while shrinking them to 90%
        // height, over 80 ms, and the second set reverses this.
        float distanceToMove = context.getResources().getDimension(DimenResourceIds.product_box_shake_offset);

        AnimatorSet moveAnimatorDown = new AnimatorSet();
        moveAnimatorDown.playTogether(ObjectAnimator.ofFloat(binding.boxImage, View.TRANSLATION_Y, 0f, distanceToMove),
                ObjectAnimator.ofFloat(binding.capContainer, View.TRANSLATION_Y, 0f, distanceToMove),
                ObjectAnimator.ofFloat(binding.boxImage, View.SCALE_Y, 1f, 0.9f),
                ObjectAnimator.ofFloat(binding.capContainer, View.SCALE_Y, 1f, 0.9f));
        moveAnimatorDown.setInterpolator(new LinearInterpolator());
        moveAnimatorDown.setDuration(80);

        AnimatorSet moveAnimatorUp = new AnimatorSet();
        moveAnimatorUp.playTogether(ObjectAnimator.ofFloat(binding.boxImage, View.TRANSLATION_Y, distanceToMove, 0f),
                ObjectAnimator.ofFloat(binding.capContainer, View.TRANSLATION_Y, distanceToMove, 0f),
                ObjectAnimator.ofFloat(binding.boxImage, View.SCALE_Y, 0.9f, 1f),
                ObjectAnimator.ofFloat(binding.capContainer, View.SCALE_Y, 0.9f, 1f));
        moveAnimatorUp.setInterpolator(new LinearInterpolator());
        moveAnimatorUp.setDuration(80);

        AnimatorSet set = new AnimatorSet();
        // The whole cap-then-squash sequence starts 600 ms after the box has faded in.
        set.setStartDelay(600);
        set.playSequentially(moveCap, moveAnimatorDown, moveAnimatorUp);
        set.start();

        animators.add(set);
    }

    private void playFadeInAnimation() {
        binding.boxImage.setVisibility(View.VISIBLE);
        ObjectAnimator animator = ObjectAnimator.ofFloat(binding.boxImage, View.ALPHA, 0f, 1f);
        animator.setDuration(200);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                playShakeAnimation();
            }
        });
        animator.start();
        animators.add(animator);
    }

    /**
     * Each view moves from its current translation to the center of the move area and shrinks to
     * 90%, after its own random delay, and all of them run in one set.
     */
    private void moveViewsToCenter(List<View> list) {
        final List<Animator> viewAnimation = new ArrayList<>();
        for (final View view : list) {
            Random random = new Random();

            // The views sit at the move area's origin (see startDownloadAnimation), so this
            // translation centers them. For example, an area 1000 wide and a view 200 wide give
            // 400.
            int centerX = (binding.puzzlesMoveArea.getWidth() / 2) - (view.getWidth() / 2);
            int centerY = (binding.puzzlesMoveArea.getHeight() / 2) - (view.getHeight() / 2);

            AnimatorSet anim = new AnimatorSet();
            anim.playTogether(
                    ObjectAnimator.ofFloat(view, View.TRANSLATION_X, view.getTranslationX(), centerX),
                    ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.getTranslationY(), centerY),
                    ObjectAnimator.ofFloat(view, View.SCALE_X, view.getScaleX(), 0.9f),
                    ObjectAnimator.ofFloat(view, View.SCALE_Y, view.getScaleY(), 0.9f));
            // The random delay of 0 to 999 ms plus the 500 ms duration makes the views arrive at
            // staggered times, so the set can take up to about 1.5 s.
            anim.setStartDelay(random.nextInt(1000));
            anim.setDuration(500);
            viewAnimation.add(anim);
        }

        AnimatorSet set = new AnimatorSet();
        set.playTogether(viewAnimation);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides every view except the last one. An empty or single-item list hides
                // nothing.
                for (int i = 0; i < list.size() - 1; i++) {
                    list.get(i).setVisibility(View.INVISIBLE);
                }
                playFadeInAnimation();
            }
        });
        set.start();

        animators.add(set);
    }

    private void playPulseAnimation() {
        // The shine grows from half size to full in 200 ms, then eases to 75% over 2500 ms while
        // it spins.
        binding.shineImage.setVisibility(View.VISIBLE);

        AnimatorSet anim1 = new AnimatorSet();
        anim1.playTogether(ObjectAnimator.ofFloat(binding.shineImage, View.SCALE_X, 0.5f, 1f),
                ObjectAnimator.ofFloat(binding.shineImage, View.SCALE_Y, 0.5f, 1f));
        anim1.setDuration(200);

        AnimatorSet anim2 = new AnimatorSet();
        anim2.playTogether(ObjectAnimator.ofFloat(binding.shineImage, View.SCALE_X, 1f, 0.75f),
                ObjectAnimator.ofFloat(binding.shineImage, View.SCALE_Y, 1f, 0.75f));
        anim2.setDuration(2500);
        anim2.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) {
                    return;
                }
                // The callback is tied to the end of the scale sequence and not to the outer set,
                // because the endlessly repeating rotation keeps that set from ever ending.
                callback.call();
            }
        });

        AnimatorSet scaleAnimator = new AnimatorSet();
        scaleAnimator.playSequentially(anim1, anim2);

        ObjectAnimator rotationAnimat = ObjectAnimator.ofFloat(binding.shineImage, View.ROTATION, 360f);
        // One full turn takes 2500 * 2 + 1500 = 6500 ms and repeats forever, so only cancel stops
        // it.
        rotationAnimat.setDuration(2500 * 2 + 1500);
        rotationAnimat.setInterpolator(new LinearInterpolator());
        rotationAnimat.setRepeatCount(ValueAnimator.INFINITE);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleAnimator, rotationAnimat);
        set.start();

        animators.add(set);
    }

    private void animateViewsToCenter(List list) {
        moveViewsToCenter(list);
    }

    public void cancel() {
        cancelled = true;
        for (Animator animator : animators) {
            // Listeners are removed before cancel so that no end callback starts another step of
            // the chain.
            animator.removeAllListeners();
            animator.cancel();
        }
        binding.boxImage.setScaleX(1f);
        binding.boxImage.setScaleY(1f);
        binding.boxImage.setVisibility(View.VISIBLE);
        binding.boxImage.setAlpha(255);
        binding.boxImage.setTranslationY(0f);

        binding.capContainer.setScaleX(1f);
        binding.capContainer.setScaleY(1f);
        binding.capContainer.setVisibility(View.VISIBLE);
        binding.capContainer.setTranslationY(0f);

        binding.shineImage.setVisibility(View.INVISIBLE);

        // Throws away the puzzle views that startDownloadAnimation moved into the area.
        binding.puzzlesMoveArea.removeAllViews();
    }

    public void reset() {
        this.cancelled = false;
    }

    public void startDownloadAnimation() {
        if (cancelled) {
            return;
        }

        binding.boxAnimationLayout.setVisibility(View.VISIBLE);
        binding.boxImage.setVisibility(View.INVISIBLE);
        binding.capContainer.setVisibility(View.INVISIBLE);

        List<View> viewsToAnimate = new ArrayList<>();
        for (int i = 0; i < binding.puzzlesList.getChildCount(); ++i) {
            View view = binding.puzzlesList.getChildAt(i);
            int childAdapterPosition = binding.puzzlesList.getChildAdapterPosition(view);
            // The child at adapter position 0 is not moved; it is discarded along with the list.
            if (childAdapterPosition != 0) {
                viewsToAnimate.add(view);
            }
        }

        final ShopAdapter adapter = (ShopAdapter) binding.puzzlesList.getAdapter();
        if (adapter != null) {
            adapter.clear();
        }
        // The collected views must be detached from the RecyclerView before they can be added to
        // the move area, since a view with a parent cannot be added elsewhere.
        binding.puzzlesList.removeAllViews();
        binding.puzzlesList.getRecycledViewPool().clear();

        for (View view : viewsToAnimate) {
            // Assumes each child still has RecyclerView.LayoutParams; only its width and height
            // carry over to the new FrameLayout parameters.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
            FrameLayout.LayoutParams newLP =
                    new FrameLayout.LayoutParams(layoutParams.width, layoutParams.height);
            view.setLayoutParams(newLP);
            // Keeps the view where it appeared by turning its position in the list into a
            // translation that includes the list's offset, with the layout position zeroed.
            view.setTranslationX(view.getLeft() + binding.puzzlesList.getLeft());
            view.setTranslationY(view.getTop() + binding.puzzlesList.getTop());
            view.setTop(0);
            view.setLeft(0);

            binding.puzzlesMoveArea.addView(view);
        }
        binding.puzzlesList.setVisibility(View.GONE);
        // Posting lets the move area lay out the re-parented views before their sizes are read,
        // and the cancelled flag is checked again at that later time.
        binding.puzzlesList.post(() -> {
            if (!cancelled) {
                animateViewsToCenter(viewsToAnimate);
            }
        });
    }

}
