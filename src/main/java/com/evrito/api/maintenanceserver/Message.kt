/*
 * Title and text already resolved to one language by MessageDeserializer.
 */
package com.evrito.api.maintenanceserver

data class Message(
        val title: String,
        val text: String) {
}
