/*
 * Wraps a Gl4 source as an RxJava Observable. Each subscription hands the source a new observer a,
 * which forwards the subscription handle, the single success value or the error to the Eo2
 * downstream.
 */
package com.jaldavo.sdk.internal;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public final class yo2<T> extends Observable<T> {
  final Gl4<T> source;

  public yo2(Gl4<T> source) {
    this.source = source;
  }

  @Override
  protected void subscribeActual(Eo2<? super T> downstream) {
    source.c(new a<>(downstream));
  }

  static final class a<T> implements Ok4<T>, Disposable {

    final Eo2<? super T> downstream;

    Disposable upstream;

    a(Eo2<? super T> downstream) {
      this.downstream = downstream;
    }

    @Override
    public void a(Disposable d) {
      // jQ0.j decides whether the handle is accepted. Only then does a store it and pass itself
      // downstream as the disposable.
      if (jQ0.j(upstream, d)) {
        upstream = d;
        downstream.a(this);
      }
    }

    @Override
    public void onSuccess(T t) {
      upstream = jQ0.DISPOSED;
      downstream.onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
      upstream = jQ0.DISPOSED;
      downstream.onError(e);
    }

    @Override
    public void dispose() {
      // The stored handle is disposed first, then replaced by jQ0.DISPOSED.
      upstream.dispose();
      upstream = jQ0.DISPOSED;
    }

    @Override
    public boolean isDisposed() {
      return upstream.isDisposed();
    }
  }
}
