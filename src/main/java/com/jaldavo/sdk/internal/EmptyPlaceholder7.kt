/*
 * Implements ClickEvent with an empty body, adding no state or behavior.
 */
package com.jaldavo.sdk.internal

class EmptyPlaceholder7 : ClickEvent {


}
