/*
 * A ClickEvent carrying one flag, expandableIsActive, fixed at construction.
 */
package listitems

class ExpandableItem(val expandableIsActive: Boolean) : ClickEvent
