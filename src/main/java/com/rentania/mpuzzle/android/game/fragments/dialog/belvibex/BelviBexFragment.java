/*
 * Runs a repeating, staggered scale pulse across a row of card views. It builds one up-and-down
 * animator per card and starts them together in one AnimatorSet. The set restarts itself from its
 * end callback until it is cancelled, and the cardsPulsating flag stops that loop.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.belvibex;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

import app.belvibex.view.BelviBexCardView;

import com.rentania.mpuzzle.android.game.fragments.AnimatorController;
import com.rentania.utils.ViewAnimators;

import java.util.ArrayList;
import java.util.List;

class BelviBexFragment extends AnimatorController {

    private boolean cardsPulsating;
    private AnimatorSet pulsationAnimator;

    /**
     * Inside the loop, a local named pulsationAnimator hides the field of the same name; the field
     * is set only after the loop.
     */
    void playCardsPulsation(List<BelviBexCardView> belviBexCardViews) {
        cardsPulsating = true;
        final List<Animator> animatorList = new ArrayList<>();
        for (int i = 0; i < belviBexCardViews.size(); i++) {
            Animator pulsationAnimator = ViewAnimators.getScaleUpAndDownAnimator(belviBexCardViews.get(i).getView(), 1.0f, 1.05f, 200);
            // Spaces out the starts so the cards pulse in a wave, for example at delays 0, 100 and
            // 200 for three cards.
            pulsationAnimator.setStartDelay(i * 100);
            animatorList.add(pulsationAnimator);
        }
        pulsationAnimator = new AnimatorSet();
        pulsationAnimator.playTogether(animatorList);
        // A restart through animation.start() applies this delay again, so each cycle waits before
        // pulsing.
        pulsationAnimator.setStartDelay(2000);
        pulsationAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // Android calls onAnimationEnd after onAnimationCancel, so clearing the flag here
                // is what keeps the end callback from restarting a cancelled set.
                cardsPulsating = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restart the pulsation for as long as it is enabled
                if (cardsPulsating) {
                    animation.start();
                }
            }
        });
        pulsationAnimator.start();
        // Records the set in the animators collection it inherits from AnimatorController.
        animators.add(pulsationAnimator);
    }
}
