/*
 * View contract the presenter drives: loading flag, confirm button, content and exit.
 */
package recipeevent.end

interface RecipeEventEndView {
    var isLoadingVisible: Boolean
    val isConfirmEnabled: Boolean
    fun setConfirmEnabled(value: Boolean)
    fun init(presentation: Presentation)
    fun exit()
}
