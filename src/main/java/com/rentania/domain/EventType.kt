/*
 * Names two event kinds, NEW and CHARITY, with no attached behavior.
 */
package com.rentania.domain

enum class EventType {
  NEW, CHARITY
}
