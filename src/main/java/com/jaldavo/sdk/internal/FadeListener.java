/*
 * Bridges an entity modifier to an asynchronous result: when the modifier finishes,
 * onModifierFinished calls onComplete on the emitter given at construction.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

import org.andengine.util.modifier.IModifier;
import com.rentania.utils.ModifierListenerAdapter;
import org.andengine.entity.IEntity;

class FadeListener extends ModifierListenerAdapter<IEntity> {

    final d70 emitter;

    FadeListener(d70 emitter) {
        super();
        this.emitter = emitter;
    }

    @Override
    public void onModifierFinished(@NonNull IModifier<IEntity> iModifier, IEntity sceneEntity) {
        emitter.onComplete();
    }
}
