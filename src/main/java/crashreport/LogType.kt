/*
 * Categories of logged event, each holding a string code equal to its name.
 */
package crashreport

enum class LogType(val code: String)  {
    Error("Error"),
    Assert("Assert"),
    Warning("Warning"),
    Log("Log"),
    Exception("Exception")
}
