/*
 * A ClickEvent list entry that carries one LabeledButton as its button area.
 */
package listitems

import app.ui.multistate.LabeledButton

class ButtonAreaItem(val buttonArea: LabeledButton): ClickEvent
