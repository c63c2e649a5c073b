/*
 * Names the seven entries an editor menu can offer, from Home to Magnet.
 */
package com.jaldavo.sdk.internal

enum class EditorMenuItem {
    Home, Settings, Zoom, PreviewPicture, PreviewBackground, Edges, Magnet
}
