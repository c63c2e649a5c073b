/*
 * Implements Logger2 by printing debug lines to standard output, and error lines and stack traces
 * to standard error.
 */
package api2

class ConsoleLogger : api2.Logger2 {

  companion object ConsoleLogger

  override fun d(message: String) {
    println("API $message")
  }

  override fun e(message: String) {
    System.err.println("API $message")
  }

  override fun e(error: Throwable) = error.printStackTrace(System.err)

}
