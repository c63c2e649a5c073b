package app.ui.state

/**
 * Represents the three states of a tri-state toggleable component.
 */
public enum class ToggleableState {
    /** on state: checked, enabled, selected **/
    On,

    /** off state: unchecked, disabled, unselected **/
    Off,

    /**
     * indeterminate state when toggleable is in transition between [Off] and [On]
     * or undetermined/intermediate state.
     **/
    Indeterminate
}
