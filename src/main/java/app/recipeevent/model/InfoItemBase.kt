/*
 * Marker interface that makes every info item type Serializable through inheritance.
 */
package app.recipeevent.model

import java.io.Serializable

interface InfoItemBase: Serializable
