/*
 * Runs an AndEngine entity modifier on a target entity as an Animation2. On start it applies any
 * begin states to the target, rewinds the modifier and attaches it again, and shows the entity
 * first if autoShow is set. The modifier's own start and finish callbacks are passed on to this
 * animation's listeners.
 */
package animation;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;

import java.util.ArrayList;
import java.util.List;

import org.andengine.util.modifier.IModifier;

import com.rentania.mpuzzle.android.game.andengine.state.IEntityState;


public class EntityModifierAnimation
        extends AbstractAnimation
        implements IModifier.IModifierListener<IEntity>, Animation2 {
    /**
     * Applied to the target in insertion order every time start is called.
     */
    private List<IEntityState> beginStates = new ArrayList<>();
    private IEntityModifier modifier;
    private List<IEntityState> endStates = new ArrayList<>();
    private IEntity target;
    private boolean autoShow = true;

    public EntityModifierAnimation(IEntity entity, IEntityModifier entityModifier) {
        this.target = entity;
        this.modifier = entityModifier;
        // Registering itself here is what connects the modifier's lifecycle callbacks to
        // notifyStart and notifyFinish.
        entityModifier.addModifierListener(this);
    }

    public synchronized void addBeginState(IEntityState entityState) {
        this.beginStates.add(entityState);
    }

    public float getDuration() {
        return this.modifier.getDuration();
    }

    public IEntityModifier getEntityModifier() {
        return this.modifier;
    }

    public boolean isAutoShow() {
        return this.autoShow;
    }

    public void onModifierFinished(IModifier<IEntity> modifier2, IEntity entity) {
        notifyFinish();
    }

    public void onModifierStarted(IModifier<IEntity> modifier2, IEntity entity) {
        notifyStart();
    }

    public void setAutoShow(boolean z) {
        this.autoShow = z;
    }

    public synchronized void start() {
        for (IEntityState state : this.beginStates) {
            state.onSetState(this.target);
        }
        // Re-register so the modifier restarts from the beginning
        this.target.unregisterEntityModifier(this.modifier);
        // Rewinds elapsed time, so a second start replays the modifier from the beginning instead
        // of leaving it at its end.
        this.modifier.reset();
        if (this.autoShow) {
            this.target.setVisible(true);
        }
        this.target.registerEntityModifier(this.modifier);
    }

    public void stop() {
        this.target.unregisterEntityModifier(this.modifier);
    }
}
