package app.ui.multistate

import org.andengine.entity.text.Text
import org.andengine.opengl.vbo.VertexBufferObjectManager

/**
 * mStates[0] looks up key 0, not the first entry, so the button starts from null if the map has no
 * key 0.
 */
class MultiStateButton(
    private val mStates: LinkedHashMap<Int, CheckableToggle>,
    text: Text?,
    textOffset: Float,
    pVertexBufferObjectManager: VertexBufferObjectManager?
) : LabeledButton(mStates[0], text, textOffset, pVertexBufferObjectManager) {

    /**
     * This is a key of mStates, not a position. Setting it re-initialises the button, and a key
     * that is absent leaves the button as it was.
     */
    var stateIndex: Int = 0
        set(idx) {
            field = idx
            toggle()
        }

    init {
        toggle()
    }

    private fun toggle() {
        val checkable = mStates[stateIndex]
        if (checkable != null) {
            super.initButton(checkable)
            updateButtonState()
        }
    }

    // Falls back to the first state when the current one is the last or not found.
    fun getNextStateIndex(): Int {
        val keys = ArrayList(mStates.keys)
        for (i in 0 until keys.size - 1) {
            if (keys[i] == stateIndex) {
                return keys[i + 1]
            }
        }
        return keys[0]
    }


    override fun updateButtonState() {
        val checkable = mStates[stateIndex]
        if (checkable != null) {
            // A disabled button always shows its checkable as checked. When enabled, checked means
            // state 1.
            checkable.isChecked = if (!this.isEnabled) true else this.state == 1
        }
    }
}
