package audio

import com.rentania.utils.CrashLogger
import java.util.Locale

/**
 * Writes to the crash log, the message formatted with its args.
 */
class MusicLoggerImpl : MusicLogger {
    override fun log(message: String, vararg args: Any) {
        val text = if (args.isEmpty()) message else String.format(Locale.US, message, *args)
        CrashLogger.log("MusicLogger: $text")
    }

    override fun logException(t: Throwable) {
        CrashLogger.logException(t)
    }
}
