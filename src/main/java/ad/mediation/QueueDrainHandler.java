/*
 * Handler on a given looper that empties a shared message queue when it receives a message whose
 * what is 1. It copies every queued message into an array and clears the queue inside the queue's
 * lock. Any message added under that lock therefore arrives either before the copy or after the
 * clear.
 */
package ad.mediation;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class QueueDrainHandler extends Handler {

    public final MessageQueueHolder queue;

    public QueueDrainHandler(MessageQueueHolder queue, Looper looper) {
        super(looper);
        this.queue = queue;
    }

    @Override
    public final void handleMessage(Message msg) {
        // Any other what value goes to the default Handler behaviour.
        if (msg.what != 1) {
            super.handleMessage(msg);
            return;
        }
        MessageQueueHolder queue = this.queue;
        int size;
        QueuedMessage[] list;
        // Takes a snapshot of the pending messages and empties the queue
        do {
            synchronized (queue.lock) {
                size = queue.messages.size();
                // An empty queue ends handling without doing anything.
                if (size <= 0) {
                    return;
                }
                list = new QueuedMessage[size];
                queue.messages.toArray(list);
                queue.messages.clear();
            }
        } while (size <= 0);
        QueuedMessage first = list[0];
        throw null;
    }
}
