/*
 * Operations the presenter uses to fill, navigate from or close the offer dialog.
 */
package obdevik

interface ObdeVikView {
    fun setData(code: String, expirationDate: String, value: Int, type: String, price: String)
    fun goByLink(link: String)
    fun closeWithError()
}
