/*
 * Extension helpers that classify a Product to decide whether its element must be downloaded.
 */
package app.puzzle.model

/**
 * Unlike isPromo and isStory, this type match ignores case.
 */
val Product.isLocationEvent get() = Product.TYPE_LOCATION_EVENT.equals(type, true)
fun Product.needDownloadElement() = !isDaily && !isLocationEvent
