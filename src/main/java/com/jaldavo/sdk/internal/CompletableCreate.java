/*
 * Completable that, per subscriber, wraps the observer in an emitter and runs the stored
 * CompletableSource against it. The emitter is an AtomicReference to the current resource
 * Disposable; onComplete and tryOnError swap in DISPOSED so only the first terminal signal reaches
 * downstream, and the resource held before the swap is disposed afterwards.
 */
package com.jaldavo.sdk.internal;

import java.util.concurrent.atomic.AtomicReference;
import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.CompletableSource;

public final class CompletableCreate
extends Completable {
    final CompletableSource source;

    public CompletableCreate(CompletableSource completableSource) {
        this.source = completableSource;
    }

    @Override
    protected void subscribeActual(ResultObserver resultObserver) {
        CreateEmitter emitter = new CreateEmitter(resultObserver);
        // The observer gets the emitter before the source runs, so it can dispose it while the
        // source is still working.
        resultObserver.onNext(emitter);
        try {
            this.source.subscribe(emitter);
        }
        catch (Throwable throwable) {
            // A throw from the source is logged and turned into an error signal instead of
            // escaping subscribe.
            ErrorLogger2.log(throwable);
            emitter.onError(throwable);
        }
    }

    static final class CreateEmitter
    extends AtomicReference<Disposable>
    implements CompletableEmitter,
    Disposable {
        /**
         * Needed because AtomicReference is Serializable.
         */
        private static final long serialVersionUID = -2467358622224974244L;
        final ResultObserver downstream;

        CreateEmitter(ResultObserver resultObserver) {
            this.downstream = resultObserver;
        }

        @Override
        public boolean tryOnError(Throwable throwable) {
            Disposable disposable;
            Throwable error = throwable;
            // A null error is replaced by a NullPointerException so downstream never receives
            // null.
            if (throwable == null) {
                error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
            }
            if (this.get() == (disposable = DisposableHelper.DISPOSED)) {
                return false;
            }
            // The quick get check skips work when already terminated; getAndSet then settles
            // races, and only the caller that saw a non-DISPOSED value signals.
            disposable = this.getAndSet(disposable);
            if (disposable == DisposableHelper.DISPOSED) return false;
            try {
                this.downstream.onError(error);
                return true;
            }
            finally {
                // Runs even if downstream throws, so the previous resource is still released.
                if (disposable != null) {
                    disposable.dispose();
                }
            }
        }

        @Override
        public void setCancellable(Cancellable cancellable) {
            this.replaceResource(new CancellableDisposable(cancellable));
        }

        public void replaceResource(Disposable disposable) {
            DisposableHelper.replace(this, disposable);
        }

        @Override
        public boolean isDisposed() {
            return DisposableHelper.isDisposed(this.get());
        }

        @Override
        public void onComplete() {
            Disposable disposable;
            if (this.get() == (disposable = DisposableHelper.DISPOSED)) {
                return;
            }
            // Same one-shot swap as tryOnError: a second onComplete, or one after an error,
            // returns without signalling.
            disposable = this.getAndSet(disposable);
            if (disposable == DisposableHelper.DISPOSED) return;
            try {
                this.downstream.onComplete();
                return;
            }
            finally {
                if (disposable != null) {
                    disposable.dispose();
                }
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (this.tryOnError(throwable)) return;
            // An error that can no longer be delivered goes to RxPlugins.onError rather than being
            // dropped.
            RxPlugins.onError(throwable);
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
        }

        @Override
        public String toString() {
            return String.format("%s{%s}", new Object[]{CreateEmitter.class.getSimpleName(), super.toString()});
        }
    }
}
