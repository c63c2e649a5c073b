package animation;

import Ap.h_2;

import java.util.ArrayList;
import java.util.List;

import org.andengine.util.modifier.IModifier;

import state.EntityState;

import zp.b_2;

/**
 * Wraps one modifier on one target and turns the modifier's start and finish into listener events.
 */
public class EntityModifierAnimation
        extends AbstractAnimation
        implements IModifier.IModifierListener<b_2>, Animation2 {
    private List<EntityState> beginStates = new ArrayList<>();
    private h_2 modifier;
    private List<EntityState> endStates = new ArrayList<>();
    private b_2 target;
    private boolean autoShow = true;

    public EntityModifierAnimation(b_2 entity, h_2 entityModifier) {
        this.target = entity;
        this.modifier = entityModifier;
        // This subscription is what makes notifyStart and notifyFinish fire. Without it, listeners
        // never hear from the modifier.
        entityModifier.addModifierListener(this);
    }

    public synchronized void addBeginState(EntityState entityState) {
        this.beginStates.add(entityState);
    }

    public float getDuration() {
        return this.modifier.getDuration();
    }

    public h_2 getEntityModifier() {
        return this.modifier;
    }

    public boolean isAutoShow() {
        return this.autoShow;
    }

    public void onModifierFinished(IModifier<b_2> modifier2, b_2 entity) {
        notifyFinish();
    }

    public void onModifierStarted(IModifier<b_2> modifier2, b_2 entity) {
        notifyStart();
    }

    public void setAutoShow(boolean z) {
        this.autoShow = z;
    }

    public synchronized void start() {
        // Begin states are applied before the modifier is registered, so the run starts from them.
        for (EntityState state : this.beginStates) {
            state.onSetState(this.target);
        }
        // Re-register so the modifier restarts from the beginning
        this.target.unregisterEntityModifier(this.modifier);
        // Visibility is set before registration, so a hidden target is shown as the modifier
        // starts.
        if (this.autoShow) {
            this.target.setVisible(true);
        }
        this.target.registerEntityModifier(this.modifier);
    }

    public void stop() {
        this.target.unregisterEntityModifier(this.modifier);
    }
}
