// Stand-in for androidx.compose.animation:animation-tooling-internal (ComposeAnimationType): the
// kinds of animation the Compose preview tools tell apart.
package androidx.compose.animation.tooling

enum class ComposeAnimationType {
    TRANSITION_ANIMATION,
    ANIMATED_VISIBILITY,
    ANIMATED_CONTENT,
}
