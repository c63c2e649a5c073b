// Stand-in for the Oblatec audio-ad SDK's ad positions (io.oblatec.sdk; not served).
package io.oblatec.sdk

object AdPosition {
    enum class IconPosition {
        TopLeft, TopCenter, TopRight, CenterLeft, Centered, CenterRight, BottomLeft, BottomCenter, BottomRight
    }
}
