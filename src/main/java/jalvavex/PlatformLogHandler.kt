/*
 * Forwards each java.util.logging record to AndroidLog and maps its level through LogLevels;
 * nothing is buffered, so close and flush do nothing.
 */
package jalvavex

import java.util.logging.Handler
import java.util.logging.LogRecord

internal object PlatformLogHandler : Handler() {

    override fun close() {}

    override fun flush() {}

    override fun publish(record: LogRecord) {
        AndroidLog.androidLog(
            loggerName = record.loggerName,
            level = LogLevels.levelFor(record),
            message = record.message,
            throwable = record.thrown
        )
    }
}
