/*
 * Looks up texture regions by string id and manages their loading lifecycle.
 */
package app.textures

import org.andengine.opengl.texture.region.TextureRegion

interface TextureRegionRepository {
    fun getTextureRegion(id: String): TextureRegion
    fun load()
    fun initTextureRegions()
    fun unload()
}
