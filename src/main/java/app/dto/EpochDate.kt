/*
 * Date subtype whose Long argument goes straight to Date's millisecond constructor.
 */
package app.dto

import java.util.Date

class EpochDate(date: Long) : Date(date)
