/*
 * Disposable that stores one current Disposable in an atomic reference. replace swaps in a new
 * one, dispose disposes the one stored, and isDisposed checks it. All three delegate to
 * DisposableHelper.
 */
package com.jaldavo.sdk.internal;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.disposables.Disposable;

public final class ReplaceableDisposable extends AtomicReference<Disposable> implements Disposable {
   private static final long serialVersionUID = -754898800686245608L;
   
   public ReplaceableDisposable() {
   }
   
   public ReplaceableDisposable(Disposable initialDisposable) {
      // lazySet stores the initial value without a full volatile write; other threads rely on the
      // object being published before they read it.
      this.lazySet(initialDisposable);
   }
   
   public boolean replace(Disposable newDisposable) {
      return DisposableHelper.replace(this, newDisposable);
   }
   
   @Override
   public boolean isDisposed() {
      return DisposableHelper.isDisposed(this.get());
   }
   
   @Override
   public void dispose() {
      DisposableHelper.dispose(this);
   }
}
