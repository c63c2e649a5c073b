/*
 * A ClickEvent carrying any single value, null included, as param.
 */
package listitems

class ValueItem(val param: Any?) : ClickEvent
