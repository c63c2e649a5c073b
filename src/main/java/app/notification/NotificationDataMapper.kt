/*
 * Converts notification project data to and from its stored entity form through two stateless
 * companion functions, one per direction, each copying the same seven fields unchanged.
 */
package app.notification

import com.rentania.mpuzzle.android.game.fragments.notifications.LanviTecStaticProjectData
import app.lanvitec.LanviTecEntity

class NotificationDataMapper {

    companion object {

        /**
         * This is a plain field-for-field copy, with no checks or transformations on the way into
         * the entity.
         */
        fun mapDataToDbEntity(data: LanviTecStaticProjectData): LanviTecEntity {
            // Arguments are positional, so their order must match the LanviTecEntity constructor
            // exactly.
            return LanviTecEntity(
                data.appId,
                data.bundleId,
                data.priority,
                data.link,
                data.banner,
                data.isShown,
                data.isActive)
        }

        /**
         * Positional order differs from the other direction: appId goes fifth, after banner, so
         * the two constructors cannot share one argument list.
         */
        fun mapDbEntityToData(entity: LanviTecEntity): LanviTecStaticProjectData {
            // the sixth constructor parameter keeps its default value
            return LanviTecStaticProjectData(
                entity.bundleId,
                entity.priority,
                entity.link,
                entity.banner,
                entity.appId,
                isShown = entity.isShown,
                isActive = entity.isActive)
        }
    }
}
