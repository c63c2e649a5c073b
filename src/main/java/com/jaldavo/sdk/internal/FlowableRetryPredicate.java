/*
 * Resubscribes to a source Flowable after an error, as long as a retry budget remains and a
 * predicate accepts the error. subscribeActual hands the downstream a SubscriptionArbiter, then
 * starts a RetrySubscriber, which subscribes itself to the source. Every new upstream subscription
 * is passed to that same arbiter, so the downstream keeps one subscription across retries. Items
 * and completion pass straight through. An error either triggers drain, which resubscribes, or is
 * forwarded once the budget runs out, the predicate says no, or the predicate throws.
 */
package com.jaldavo.sdk.internal;

import io.reactivex.exceptions.CompositeException;

import java.util.concurrent.atomic.AtomicInteger;
import io.reactivex.Flowable;
import io.reactivex.functions.Predicate;

public final class FlowableRetryPredicate<T> extends FlowableSource<T, T> {
    final Predicate<? super Throwable> predicate;
    final long count;

    public FlowableRetryPredicate(Flowable<T> source, long count, Predicate<? super Throwable> predicate) {
        super(source);
        this.predicate = predicate;
        this.count = count;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        // The arbiter must reach the downstream before any upstream subscription exists, so that
        // requests made early can be relayed once the source subscribes.
        SubscriptionArbiter sa = new SubscriptionArbiter(false);
        s.onSubscribe(sa);

        // drain performs the first subscription to the source; later subscriptions come from
        // onError.
        new RetrySubscriber<>(s, count, predicate, sa, source).drain();
    }

    static final class RetrySubscriber<T>
            extends AtomicInteger
            implements FlowableSubscriber<T> {

        private static final long serialVersionUID = -7098360935104053232L;

        final Subscriber<? super T> downstream;

        final SubscriptionArbiter subscriptionArbiter;

        final Publisher3<? extends T> source;

        final Predicate<? super Throwable> predicate;

        /**
         * Retries left. Long.MAX_VALUE is never decremented, so that value means unlimited
         * retries.
         */
        long remaining;

        /**
         * Items delivered since the last resubscription. drain reports them to the arbiter so that
         * items already received are not requested again from the next subscription.
         */
        long produced;

        RetrySubscriber(Subscriber<? super T> actual, long count, Predicate<? super Throwable> predicate,
                        SubscriptionArbiter sa, Publisher3<? extends T> source) {
            this.downstream = actual;
            this.subscriptionArbiter = sa;
            this.source = source;
            this.predicate = predicate;
            this.remaining = count;
        }

        @Override
        public void onSubscribe(Subscription s) {
            subscriptionArbiter.setSubscription(s);
        }

        @Override
        public void onNext(T t) {
            produced++;

            downstream.onNext(t);
        }

        void drain() {
            // The AtomicInteger value counts pending drain requests. Only the caller that moves it
            // from 0 enters the loop. A call during the loop, such as an error raised
            // synchronously inside source.subscribe, only increments the count, which makes the
            // loop resubscribe instead of recursing.
            if (getAndIncrement() != 0) {
                return;
            }

            int missed = 1;

            final SubscriptionArbiter arbiter = subscriptionArbiter;

            for (; ; ) {

                if (arbiter.isCancelled()) {
                    return;
                }

                // Settle the previous round's delivered count with the arbiter before starting a
                // new subscription.
                long sr = produced;
                if (sr != 0L) {
                    produced = 0L;
                    arbiter.produce(sr);
                }

                source.subscribe(this);

                // Subtracts the requests handled in this pass. If more arrived meanwhile, the
                // result is nonzero and the loop subscribes again.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    break;
                }
            }
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable t) {
            // Example with count 2: the first error sees r = 2 and leaves 1, the second sees r = 1
            // and leaves 0, and the third sees r = 0 and is forwarded. That gives two retries in
            // total.
            long r = remaining;
            if (r != Long.MAX_VALUE) {
                remaining = r - 1;
            }

            if (r == 0) {
                downstream.onError(t);
                return;
            }

            boolean b;

            try {
                // A predicate that throws ends the stream with both errors combined, after the
                // predicate's exception is logged.
                b = predicate.test(t);
            } catch (Throwable e) {
                ErrorLogger2.log(e);
                downstream.onError(new CompositeException(t, e));
                return;
            }

            if (!b) {
                downstream.onError(t);
                return;
            }

            // Resubscribes, unless a drain loop is already running, in which case that loop
            // performs the resubscription.
            drain();
        }
    }
}
