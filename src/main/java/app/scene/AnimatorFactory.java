package app.scene;

import Ap.h_2;
import Ap.l_2;
import Ap.o_2;
import Ap.p_2;

import java.util.LinkedList;
import java.util.List;

import app.engine.RecursiveAlphaModifier;

import animation.Animation;
import animation.EntityModifierAnimation;
import animation.ParallelAnimation;
import animation.SequentialAnimation;

import states.AlphaState;
import states.ScaleState;

import zp.b_2;

public class AnimatorFactory {

    public static EntityModifierAnimation createAlphaAnimator(b_2 entity, float duration, float startAlpha,
            float endAlpha) {
        RecursiveAlphaModifier modifier = new RecursiveAlphaModifier(duration, startAlpha, endAlpha);
        return new EntityModifierAnimation(entity, modifier);
    }

    /**
     * Auto-show is turned off for the wait. createListJumpAnimator hides each entity before this
     * runs.
     */
    public static EntityModifierAnimation createDelayAnimator(b_2 entity, float duration) {
        Ap.b_2 modifier = new Ap.b_2(duration);
        EntityModifierAnimation animator = new EntityModifierAnimation(entity, modifier);
        animator.setAutoShow(false);
        return animator;
    }

    public static EntityModifierAnimation createJumpAnimator(b_2 entity, float startAlpha,
            float startScale, float endScale, float upTime,
            float downTime) {
        h_2 modifier = AnimatorFactory.createJumpShowAnimation(startAlpha,
                startScale, endScale, upTime, downTime);
        EntityModifierAnimation animator = new EntityModifierAnimation(entity, modifier);

        // Begin states set the start scale and alpha, matching the first values the modifier uses.
        animator.addBeginState(new ScaleState(startScale));
        animator.addBeginState(new AlphaState(startAlpha));
        return animator;
    }

    /**
     * Alpha goes from startAlpha to 1 over upTime. The two o_2 steps meet at endScale: startScale
     * to endScale in upTime, then endScale to 1 in downTime. With upTime 0.3 and downTime 0.2 the
     * scale ends at 1 after 0.5.
     */
    public static h_2 createJumpShowAnimation(float startAlpha, float startScale, float endScale, float upTime,
            float downTime) {
        RecursiveAlphaModifier aim = new RecursiveAlphaModifier(upTime, startAlpha, 1);
        o_2 sit1 = new o_2(upTime, startScale, endScale);
        o_2 sit2 = new o_2(downTime, endScale, 1);
        p_2 sit = new p_2(sit1, sit2);

        h_2 modifier = new l_2(aim, sit);
        modifier.setAutoUnregisterWhenFinished(true);
        return modifier;
    }

    public static ParallelAnimation createListJumpAnimator(Animation.AnimationListener listener, List<b_2> entities,
            float startAlpha,
            float startScale, float endScale, float upTime, float downTime) {
        List<Animation> animators = new LinkedList<>();
        for (int i = 0; i < entities.size(); i++) {
            b_2 entity = entities.get(i);
            // Hidden first so no entity shows before its own delay ends.
            entity.setVisible(false);
            EntityModifierAnimation am1 = AnimatorFactory.createJumpAnimator(
                    entity, startAlpha, startScale, endScale, upTime, downTime);
            // Staggered delay. Item 0 waits 1 and item 3 waits 1.6, so items jump one after
            // another in list order.
            EntityModifierAnimation am2 = AnimatorFactory.createDelayAnimator(entity, 1 + 0.2f * i);
            animators.add(new SequentialAnimation(am2, am1));
        }
        ParallelAnimation animator = new ParallelAnimation(animators);
        // The listener is registered on the whole parallel group, not on each item.
        animator.registerListener(listener);
        return animator;
    }
}
