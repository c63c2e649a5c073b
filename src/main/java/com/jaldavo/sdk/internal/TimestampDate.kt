/*
 * A java.util.Date built from milliseconds since the epoch, with no behavior added.
 */
package com.jaldavo.sdk.internal

import java.util.Date

class TimestampDate(date: Long) : Date(date)
