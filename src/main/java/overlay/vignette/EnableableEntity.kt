/*
 * Declares an AndEngine entity that also carries a readable, writable enabled flag.
 */
package overlay.vignette

import org.andengine.entity.IEntity as Entity

interface EnableableEntity: Entity {
    var enabled: Boolean
}
