/*
 * Subscribes to each source in array order, one at a time, completing after the last and passing
 * any error downstream. Each source's disposable goes into one shared replaceable holder, so
 * disposing it stops the chain.
 */
package com.jaldavo.sdk.internal;

import java.util.concurrent.atomic.AtomicInteger;
import io.reactivex.disposables.Disposable;

public final class CompletableConcatArray extends CompletableBase {
    final CompletableSource2[] sources;

    public CompletableConcatArray(CompletableSource2[] sources) {
        this.sources = sources;
    }

    @Override
    public void subscribe(ResultObserver co) {
        ConcatSubscriber concatSubscriber = new ConcatSubscriber(co, this.sources);
        // Downstream gets the holder before any source starts, so a dispose during the run is seen
        // by the drain loop's checks.
        co.onNext(concatSubscriber.sd);
        concatSubscriber.drainSources();
    }

    /**
     * The inherited integer counts pending drain requests.
     */
    static final class ConcatSubscriber extends AtomicInteger implements ResultObserver {
        private static final long serialVersionUID = -7965400327305809232L;
        final ResultObserver downstream;
        int index;
        final CompletableSource2[] sources;
        final ReplaceableDisposable sd;

        ConcatSubscriber(ResultObserver co, CompletableSource2[] completableSourceArr) {
            this.downstream = co;
            this.sources = completableSourceArr;
            this.sd = new ReplaceableDisposable();
        }

        @Override
        public void onNext(Disposable q) {
            this.sd.replace(q);
        }

        // Subscribes to the sources one after another; only the first caller drains.
        void drainSources() {
            // A source that completes inside subscribe only increments the count and returns. The
            // outer loop then repeats until decrementAndGet reaches zero, which avoids deep
            // recursion.
            if (!this.sd.isDisposed() && getAndIncrement() == 0) {
                CompletableSource2[] sources = this.sources;
                do {
                    if (this.sd.isDisposed()) {
                        return;
                    }
                    int index = this.index;
                    this.index = index + 1;
                    // With 3 sources, indexes 0 to 2 subscribe and the pass with index 3 completes
                    // downstream. An empty array completes at once.
                    if (index == sources.length) {
                        this.downstream.onComplete();
                        return;
                    }
                    sources[index].subscribe(this);
                } while (decrementAndGet() != 0);
            }
        }

        @Override
        public void onComplete() {
            drainSources();
        }

        @Override
        public void onError(Throwable e) {
            this.downstream.onError(e);
        }
    }
}
