/*
 * Loads a JSON texture atlas from app assets, creates one bitmap texture for its image and one
 * texture region per frame, and returns regions by frame filename. initTextureRegions must run
 * before anything else. It parses the JSON, creates the texture and fills the region map. After
 * that, load and unload manage the texture, and getTextureRegion looks up regions by name.
 */
package atlas

import android.content.res.AssetManager

import com.rentania.utils.FileUtils


import org.andengine.opengl.texture.TextureManager
import org.andengine.opengl.texture.TextureOptions
import org.andengine.opengl.texture.bitmap.BitmapTexture
import org.andengine.opengl.texture.region.TextureRegion
import org.andengine.util.adt.io.`in`.IInputStreamOpener



import app.json.GsonProvider

import app.textures.TextureRegionRepository

class TextureAtlasLoader(
    private val rootPath: String,
    private val filename: String,
    private val assetManager: AssetManager,
    private val textureManager: TextureManager,
) : TextureRegionRepository {

    private lateinit var atlasTexture: BitmapTexture
    private val regions = mutableMapOf<String, TextureRegion>()

    private fun openImageStream(atlas: AtlasData) =
        assetManager.open("$rootPath/${atlas.meta.image}")

    /**
     * Throws if the id is not a frame filename, or if initTextureRegions has not filled the map
     * yet.
     */
    override fun getTextureRegion(id: String): TextureRegion = regions[id]!!

    override fun initTextureRegions() {
        // Both the JSON and the image are looked up under rootPath, so the image name in meta is
        // relative to that folder.
        val stream = assetManager.open("$rootPath/$filename")
        val json = FileUtils.readToString(stream)
        val atlas = GsonProvider.gson.fromJson(json, AtlasData::class.java)

        // The atlas image is opened lazily whenever the texture is loaded
        val streamProvider = IInputStreamOpener { openImageStream(atlas) }
        atlasTexture = BitmapTexture(textureManager, streamProvider, TextureOptions.g)

        for (piece in atlas.frames) {
            val x = piece.frame.x
            val y = piece.frame.y
            val w = piece.frame.w
            val h = piece.frame.h

            // Only the frame rectangle and the rotated flag shape the region, with coordinates in
            // atlas image pixels.
            val reg = TextureRegion(atlasTexture, x, y, w, h, piece.rotated)
            // Regions are keyed by frame filename, so a repeated filename replaces the earlier
            // region.
            regions[piece.filename] = reg
        }
    }

    override fun load() {
        // Throws if called before initTextureRegions, since atlasTexture is lateinit.
        atlasTexture.load()
    }

    override fun unload() {
        atlasTexture.unload()
    }
}
