/*
 * Facebook share builder variant that reads from a possibly null model and builds an untyped
 * result.
 */
package app.share2

import com.facebook.share.ShareBuilder as FacebookShareBuilder
import com.facebook.share.model.ShareModel

interface ShareBuilder<M : ShareModel, B : ShareBuilder<M, B>> : FacebookShareBuilder<Any, B> {

    fun readFrom(model: M?): B

    override fun build(): Any
}
