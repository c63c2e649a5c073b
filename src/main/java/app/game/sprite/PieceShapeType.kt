package app.game.sprite

/**
 * Ordinals become u_pieceShape, so reordering entries changes which shader branch runs.
 */
enum class PieceShapeType {
    JIGSAW,        // Обычный пазл (использует маску)
    CIRCLE,        // Простой круг
    CIRCLE_CUTOUT  // Круг с вырезом
}
