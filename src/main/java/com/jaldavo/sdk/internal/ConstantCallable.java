/*
 * Wraps one fixed value: call returns it directly. Each subscriber gets a scalar emitter for that
 * value through onSubscribe, and only then is run invoked.
 */
package com.jaldavo.sdk.internal;

public final class ConstantCallable<T> extends ObservableBase<T> implements ValueCallable<T> {
  private final T value;

  public ConstantCallable(T value) {
    this.value = value;
  }

  @Override
  public T call() {
    return value;
  }

  @Override
  protected void subscribeActual(StreamObserver<? super T> observer) {
    ScalarDisposable.Emitter<T> parent = new ScalarDisposable.Emitter<>(observer, value);
    observer.onSubscribe(parent);
    parent.run();
  }
}
