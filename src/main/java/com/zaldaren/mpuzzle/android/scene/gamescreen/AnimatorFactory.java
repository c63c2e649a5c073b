/*
 * Factory of ready-made animators for scene entities, each wrapping an AndEngine modifier in a
 * ModifierAnimator. The single-entity methods build an alpha change, a pure wait, or a "jump" in
 * which the alpha change runs alongside a two-stage scale sequence. createListjumpAnimator
 * combines the wait and the jump per element into SequenceAnimators and runs them all inside one
 * ParallelAnimator, so the elements appear one after another.
 */
package com.zaldaren.mpuzzle.android.scene.gamescreen;

import com.zaldaren.mpuzzle.android.andengine.RecursiveAlphaModifier;
import com.zaldaren.mpuzzle.android.andengine.animator.IAnimator;
import com.zaldaren.mpuzzle.android.andengine.animator.ModifierAnimator;
import com.zaldaren.mpuzzle.android.andengine.animator.ParallelAnimator;
import com.zaldaren.mpuzzle.android.andengine.animator.SequenceAnimator;
import com.zaldaren.mpuzzle.android.andengine.state.AlphaState;
import com.zaldaren.mpuzzle.android.andengine.state.ScaleState;

import java.util.LinkedList;
import java.util.List;

import org.andengine.c.a.b_2;
import org.andengine.c.a.f;
import org.andengine.c.a.k;
import org.andengine.c.a.m;
import org.andengine.c.a.n;
import org.andengine.c.c_2;

public class AnimatorFactory {
    /**
     * Private constructor: only the static factory methods are meant to be used.
     */
    private AnimatorFactory(){

    }

    public static ModifierAnimator createAlphaAnimator(c_2 entity, float alphaFrom, float alphaTo, float duration) {
        RecursiveAlphaModifier alphaModifier = new RecursiveAlphaModifier(alphaFrom, alphaTo, duration);
        ModifierAnimator animator = new ModifierAnimator(entity, alphaModifier);
        return animator;
    }

    public static ModifierAnimator createDelayAnimator(c_2 entity, float delay) {
        b_2 delayModifier = new b_2(delay);
        ModifierAnimator animator = new ModifierAnimator(entity, delayModifier);
        // Auto-show is turned off for the wait; createListjumpAnimator hides each element before
        // queuing this wait ahead of a jump animator, whose auto-show setting stays at its
        // default.
        animator.setAutoShow(false);
        return animator;
    }

    public static ModifierAnimator createJumpAnimator(c_2 entity, float alphaFrom, float scaleFrom, float scaleTo, float showDuration, float jumpDuration) {
        f modifier = createJumpShowAnimation(alphaFrom, scaleFrom, scaleTo, showDuration, jumpDuration);
        ModifierAnimator animator = new ModifierAnimator(entity, modifier);
        // Begin states use the same scaleFrom and alphaFrom the modifier starts from, so the
        // entity's starting values match the first frame of the jump.
        animator.addBeginState(new ScaleState(scaleFrom));
        animator.addBeginState(new AlphaState(alphaFrom));
        return animator;
    }

    public static f createJumpShowAnimation(float alphaFrom, float scaleFrom, float scaleTo, float showDuration, float jumpDuration) {
        RecursiveAlphaModifier alphaModifier = new RecursiveAlphaModifier(showDuration, alphaFrom, 1f);
        // First scale stage gets showDuration and goes scaleFrom to scaleTo; the second gets
        // jumpDuration and goes scaleTo to 1f, so the sequence always ends at scale 1 whatever
        // scaleFrom is.
        m scaleModifierTo = new m(showDuration, scaleFrom, scaleTo);
        m scaleModifierFrom = new m(jumpDuration, scaleTo, 1f);

        n scaleSequence = new n(scaleModifierTo, scaleModifierFrom);

        f modifier = new k(alphaModifier, scaleSequence);
        // The combined modifier removes itself from the entity once it has finished.
        modifier.setAutoUnregisterWhenFinished(true);
        return modifier;
    }


    public static ParallelAnimator createListjumpAnimator(c_2... elements) {
        List<IAnimator> animators = new LinkedList<IAnimator>();
        for (int i = 0; i < elements.length; i++) {
            c_2 element = elements[i];
            // Each element is hidden before its animators are built.
            element.setVisible(false);
            ModifierAnimator jumpAnimator = createJumpAnimator(element, 0.2f, 0.5f, 1.4f, 0.1f, 0.1f);
            // Delay grows by 0.1 per index: the first element starts at once, the third (i = 2)
            // waits 0.2 before its jump from scale 0.5 up to 1.4 and back to 1.
            ModifierAnimator delayAnimator = createDelayAnimator(element, i * 0.1f);
            SequenceAnimator sequenceAnimator = new SequenceAnimator(delayAnimator, jumpAnimator);
            animators.add(sequenceAnimator);
        }

        ParallelAnimator parallelAnimator = new ParallelAnimator(animators);
        return parallelAnimator;
    }
}
