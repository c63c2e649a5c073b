/*
 * Two-value enum telling whether a photo source is CAMERA or GALLERY.
 */
package app.photo

enum class PhotoSource {
	CAMERA,
	GALLERY
}
