// Stand-in for androidx.compose.animation:animation-tooling-internal (ComposeAnimation): an
// animation as the Compose preview tools see it.
package androidx.compose.animation.tooling

interface ComposeAnimation {
    val type: ComposeAnimationType
    val animationObject: Any
    val label: String?
        get() = null
    val states: Set<Any>
        get() = emptySet()
}
