/*
 * Records logging calls instead of writing them out. Each log or warn call becomes a
 * QueuedLogEvent appended to the queue given at construction. The event is stamped with the time,
 * the level, the wrapped NamedLogger, its name and the calling thread's name. log maps to TRACE
 * and warn to WARN, and neither call sets a marker, arguments or a throwable.
 */
package com.jaldavo.sdk.internal;

import java.util.Queue;

public class QueueingLogger implements Logger6 {

    NamedLogger target;

    String name;
    Queue<QueuedLogEvent> queue;

    public QueueingLogger(NamedLogger logger, Queue<QueuedLogEvent> queue) {
        this.target = logger;
        // The name is read once here and cached, so every event carries the name the logger had at
        // construction.
        this.name = logger.getName();
        this.queue = queue;
    }

    private void enqueue(LogLevel level, SerializableMarker2 marker, final String msg, final Object[] params, final Throwable t) {
        QueuedLogEvent event = new QueuedLogEvent();
        event.setTimestamp(System.currentTimeMillis());
        event.setLevel(level);
        event.setLogger(target);

        event.setLoggerName(name);
        event.setMarker(marker);
        event.setMessage(msg);
        event.setThreadName(Thread.currentThread().getName());
        event.setArguments(params);
        event.setThrowable(t);

        queue.add(event);
    }


    private void enqueueWithThrowable(LogLevel level, SerializableMarker2 marker, final String msg, final Throwable t) {
        enqueue(level, marker, msg, null, t);
    }

    @Override
    public void log(String message) {
        enqueueWithThrowable(LogLevel.TRACE, null, message, null);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void warn(String message) {
        enqueueWithThrowable(LogLevel.WARN, null, message, null);
    }
}
