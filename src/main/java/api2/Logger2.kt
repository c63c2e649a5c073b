/*
 * Logging contract with one debug call and two error overloads.
 */
package api2

interface Logger2 {
  fun d(message: String)
  fun e(message: String)
  fun e(error: Throwable)
}
