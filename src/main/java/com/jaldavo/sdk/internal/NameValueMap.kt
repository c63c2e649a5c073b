/*
 * Header map that logs every added name and value to AnalyticsLogger after the base handling;
 * createWrapper exposes the map as Headers.
 */
package com.jaldavo.sdk.internal

class NameValueMap(
  size: Int = 8
) : MultiValueHeaders(true, size) {
  override fun onNameAdded(name: String) {
    super.onNameAdded(name)
    AnalyticsLogger.logName(name)
  }

  override fun onValueAdded(value: String) {
    super.onValueAdded(value)
    AnalyticsLogger.logValue(value)
  }

  fun createWrapper(): Headers {
    return HttpHeaders3(getMap())
  }
}
