/*
 * A ClickEvent holding no data; only its class sets it apart.
 */
package listitems

class ErrorItem : ClickEvent
