/*
 * Observable operator that mirrors its source until the source fails, then asks the resume
 * function for a fallback publisher and continues the same downstream with it. subscribeActual
 * hands the downstream a replaceable disposable before subscribing the source, so disposal reaches
 * whichever upstream is current. Only the first error can trigger a switch; later errors go
 * straight downstream.
 */
package com.jaldavo.sdk.internal;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.disposables.Disposable;

public final class OnErrorResumeNext<T> extends UpstreamObservable<T, T> {
    final Function3<? super Throwable, ? extends Publisher4<? extends T>> resumeFunction;
    final boolean delayErrors;

    public OnErrorResumeNext(Publisher4<T> source, Function3<? super Throwable, ? extends Publisher4<? extends T>> resumeFunction, boolean delayErrors) {
        super(source);
        this.resumeFunction = resumeFunction;
        this.delayErrors = delayErrors;
    }

    @Override
    public void subscribeActual(Observer2<? super T> t) {
        OnErrorResumeNext.ResumeSubscriber<T> parent = new OnErrorResumeNext.ResumeSubscriber(t, this.resumeFunction, this.delayErrors);
        t.onSubscribe(parent.arbiter);
        source.subscribe(parent);
    }

    static final class ResumeSubscriber<T> implements Observer2<T> {
        final Observer2<? super T> downstream;
        final Function3<? super Throwable, ? extends Publisher4<? extends T>> resumeFunction;
        final ReplaceableDisposable arbiter;
        final boolean delayErrors;
        /**
         * Set by onComplete; after that, items are dropped and errors go to the plugin hook.
         */
        boolean completed;
        /**
         * Set by the first terminal signal; a second error while this is true is not resumed
         * again.
         */
        boolean terminated;

        ResumeSubscriber(Observer2<? super T> actual, Function3<? super Throwable, ? extends Publisher4<? extends T>> resumeFunction, boolean deferError) {
            this.downstream = actual;
            this.resumeFunction = resumeFunction;
            this.delayErrors = deferError;
            this.arbiter = new ReplaceableDisposable();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Called once for the source and again for the fallback, each time swapping the
            // upstream held by the arbiter.
            this.arbiter.replace(d);
        }

        @Override
        public void onNext(T t) {
            if (!this.completed) {
                this.downstream.onNext(t);
            }

        }

        @Override
        public void onComplete() {
            if (!this.completed) {
                this.completed = true;
                this.terminated = true;
                this.downstream.onComplete();
            }

        }

        @Override
        public void onError(Throwable t) {
            if (this.terminated) {
                if (this.completed) {
                    RxPlugins.report(t);
                } else {
                    this.downstream.onError(t);
                }

            } else {
                this.terminated = true;
                // With delayErrors set, only Exceptions are resumed and other throwables such as
                // Errors pass through; without it, every throwable is resumed.
                if (this.delayErrors && !(t instanceof Exception)) {
                    this.downstream.onError(t);

                } else {
                    Publisher4 o;
                    try {
                        o = (Publisher4)this.resumeFunction.apply(t);
                    } catch (Throwable ex) {
                        ErrorLogger2.log(ex);
                        // If the resume function throws, the downstream gets the original error
                        // and the new one together.
                        this.downstream.onError(new CompositeException(new Throwable[]{t, ex}));
                        return;
                    }

                    if (o == null) {
                        NullPointerException npe = new NullPointerException("Observable is null");
                        // The original error becomes the cause, so it is not lost.
                        npe.initCause(t);
                        this.downstream.onError(npe);
                    } else {
                        // This subscriber is reused; terminated is already true, so an error from
                        // the fallback goes downstream unchanged.
                        o.subscribe(this);
                    }

                }
            }
        }
    }
}
