package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

import org.andengine.util.modifier.IModifier;
import com.rentania.utils.ModifierListenerAdapter;

class FadeListener extends ModifierListenerAdapter<SceneEntity> {

    final d70 emitter;

    FadeListener(d70 emitter) {
        super();
        this.emitter = emitter;
    }

    @Override
    public void onModifierFinished(@NonNull IModifier<SceneEntity> iModifier, SceneEntity sceneEntity) {
        emitter.onComplete();
    }
}
