/*
 * Screen operations the share presenter calls after loading user albums.
 */
package share2

import app.packages.elements.AlbumItem

interface ShareContentView {
    fun showCenterButtons()
    fun showContent()
    fun showData(packages: List<AlbumItem>?)
    fun showPuzzles()
}
