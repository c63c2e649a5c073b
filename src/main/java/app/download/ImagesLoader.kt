/*
 * Single hook the download queue calls to get queued images loading.
 */
package app.download

interface ImagesLoader {
    fun startLoad()
}
