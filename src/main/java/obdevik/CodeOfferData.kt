/*
 * Holds one offer code with its end date text, value and type.
 */
package obdevik

data class CodeOfferData(
    val code: String,
    val dateEnd: String,
    val value: Int,
    val type: String
)
