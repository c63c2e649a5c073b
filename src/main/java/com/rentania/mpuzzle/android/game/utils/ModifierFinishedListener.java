/*
 * Links an engine modifier to RxJava: when the modifier finishes, the held emitter completes,
 * which is what ends the Completable from EntityEffects.delay. Start events are left to the
 * adapter.
 */
package com.rentania.mpuzzle.android.game.utils;

import androidx.annotation.NonNull;

import com.rentania.utils.ModifierListenerAdapter;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

class ModifierFinishedListener extends ModifierListenerAdapter<IEntity> {

  final io.reactivex.CompletableEmitter emitter;

  ModifierFinishedListener(io.reactivex.CompletableEmitter emitter) {
    this.emitter = emitter;
  }

  @Override
  public void onModifierFinished(@NonNull IModifier<IEntity> modifier, IEntity entity) {
    emitter.onComplete();
  }
}
