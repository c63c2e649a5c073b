package app.scene;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;

import java.util.LinkedList;
import java.util.List;

import app.engine.RecursiveAlphaModifier;

import animation.Animation;
import animation.EntityModifierAnimation;
import animation.ParallelAnimation;
import animation.SequentialAnimation;

import com.rentania.mpuzzle.android.game.andengine.state.AlphaState;
import com.rentania.mpuzzle.android.game.andengine.state.ScaleState;


public class AnimatorFactory {

    public static EntityModifierAnimation createAlphaAnimator(IEntity entity, float duration, float startAlpha,
            float endAlpha) {
        RecursiveAlphaModifier modifier = new RecursiveAlphaModifier(duration, startAlpha, endAlpha);
        return new EntityModifierAnimation(entity, modifier);
    }

    /**
     * Auto-show is turned off for the wait. createListJumpAnimator hides each entity before this
     * runs.
     */
    public static EntityModifierAnimation createDelayAnimator(IEntity entity, float duration) {
        DelayModifier modifier = new DelayModifier(duration);
        EntityModifierAnimation animator = new EntityModifierAnimation(entity, modifier);
        animator.setAutoShow(false);
        return animator;
    }

    public static EntityModifierAnimation createJumpAnimator(IEntity entity, float startAlpha,
            float startScale, float endScale, float upTime,
            float downTime) {
        IEntityModifier modifier = AnimatorFactory.createJumpShowAnimation(startAlpha,
                startScale, endScale, upTime, downTime);
        EntityModifierAnimation animator = new EntityModifierAnimation(entity, modifier);

        // Begin states set the start scale and alpha, matching the first values the modifier uses.
        animator.addBeginState(new ScaleState(startScale));
        animator.addBeginState(new AlphaState(startAlpha));
        return animator;
    }

    /**
     * Alpha goes from startAlpha to 1 over upTime. The two ScaleModifier steps meet at endScale: startScale
     * to endScale in upTime, then endScale to 1 in downTime. With upTime 0.3 and downTime 0.2 the
     * scale ends at 1 after 0.5.
     */
    public static IEntityModifier createJumpShowAnimation(float startAlpha, float startScale, float endScale, float upTime,
            float downTime) {
        RecursiveAlphaModifier aim = new RecursiveAlphaModifier(upTime, startAlpha, 1);
        ScaleModifier sit1 = new ScaleModifier(upTime, startScale, endScale);
        ScaleModifier sit2 = new ScaleModifier(downTime, endScale, 1);
        SequenceEntityModifier sit = new SequenceEntityModifier(sit1, sit2);

        IEntityModifier modifier = new ParallelEntityModifier(aim, sit);
        modifier.setAutoUnregisterWhenFinished(true);
        return modifier;
    }

    public static ParallelAnimation createListJumpAnimator(Animation.AnimationListener listener, List<IEntity> entities,
            float startAlpha,
            float startScale, float endScale, float upTime, float downTime) {
        List<Animation> animators = new LinkedList<>();
        for (int i = 0; i < entities.size(); i++) {
            IEntity entity = entities.get(i);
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
