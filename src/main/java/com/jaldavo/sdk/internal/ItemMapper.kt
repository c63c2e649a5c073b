/*
 * Copies notifications field by field between the NotificationModel item and the PushMessage
 * entity in both directions, so the listed fields round-trip through either type unchanged.
 */
package com.jaldavo.sdk.internal

internal object ItemMapper {

    /**
     * The item's data field is stored as the entity's device field.
     */
    @JvmStatic
    fun toEntity(item: NotificationModel) = PushMessage(
        id = item.id,
        serverType = item.serverType,
        endTimestamp = item.endTimestamp,
        createTimestamp = item.createTimestamp,
        url = item.url,
        text = item.text,
        imageUrl = item.imageUrl,
        productCode = item.productCode,
        title = item.title,
        buttonText = item.buttonText,
        previewUrl = item.previewUrl,
        hide = item.hide,
        viewed = item.viewed,
        device = item.data,
    )

    /**
     * Inverse of toEntity, with device going back into data.
     */
    @JvmStatic
    fun toItem(db: PushMessage) = NotificationModel(
        id = db.id,
        endTimestamp = db.endTimestamp,
        serverType = db.serverType,
        url = db.url,
        imageUrl = db.imageUrl,
        text = db.text,
        title = db.title,
        buttonText = db.buttonText,
        createTimestamp = db.createTimestamp,
        previewUrl = db.previewUrl,
        productCode = db.productCode,
        hide = db.hide,
        viewed = db.viewed,
        data = db.device,
    )
}
