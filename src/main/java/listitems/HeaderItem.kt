/*
 * A ClickEvent with no fields, so each instance carries only its type.
 */
package listitems

class HeaderItem : ClickEvent
