/*
 * Copies notifications field by field between the app model and the market notification class, in
 * both directions, without transforming any value. The two constructors take the same fields in
 * different orders, and the arguments are positional. For example, the model takes endTimestamp
 * second and serverType third, while the market class takes serverType second. Any reordering of
 * either constructor must therefore be mirrored here. @JvmStatic lets Java callers invoke both
 * functions as static methods.
 */
package app.notification2

import app.puzzle.model.Notification2

object NotificationMapper {
    @JvmStatic
    fun convertToDBNotification(item: Notification2): com.rentania.mpuzzle.android.market.notification.Notification2 {
        return com.rentania.mpuzzle.android.market.notification.Notification2(
            item.id,
            item.serverType,
            item.endTimestamp,
            item.createTimestamp,
            item.text,
            item.productCode,
            item.previewUrl,
            item.url,
            item.title,
            item.buttonText,
            item.imageUrl,
            item.hide,
            item.viewed,
            item.data
        )
    }

    @JvmStatic
    fun convertToNotification(db: com.rentania.mpuzzle.android.market.notification.Notification2): Notification2 {
        return Notification2(
            db.id,
            db.endTimestamp,
            db.serverType,
            db.url,
            db.imageUrl,
            db.text,
            db.title,
            db.buttonText,
            db.createTimestamp,
            db.previewUrl,
            db.productCode,
            db.hide,
            db.viewed,
            db.data
        )
    }
}
