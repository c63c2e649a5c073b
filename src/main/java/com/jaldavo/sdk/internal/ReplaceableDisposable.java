package com.jaldavo.sdk.internal;

import java.util.concurrent.atomic.AtomicReference;

public final class ReplaceableDisposable extends AtomicReference<Disposable2> implements Disposable2 {
   private static final long serialVersionUID = -754898800686245608L;
   
   public ReplaceableDisposable() {
   }
   
   public ReplaceableDisposable(Disposable2 initialDisposable) {
      this.lazySet(initialDisposable);
   }
   
   public boolean replace(Disposable2 newDisposable) {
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
