package app.pattern

/**
 * Defines available pattern shapes.
 */
enum class PatternShape {
    /**
     * Order matters if ordinals are stored anywhere.
     */
    JIGSAW,
    CIRCLE,
}
