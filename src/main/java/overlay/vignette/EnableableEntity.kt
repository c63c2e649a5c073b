package overlay.vignette

import entity.Entity

/**
 * An Entity with an enabled flag, which implementations such as EnableableSprite may ignore.
 */
interface EnableableEntity: Entity {
    var enabled: Boolean
}
