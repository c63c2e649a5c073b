package listitems

/**
 * A click on a list row: the header (HeaderItem) or a row carrying a value (ValueItem).
 */
interface ClickEvent
