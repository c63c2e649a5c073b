/*
 * Turns a vector drawable XML stream into an ImageVectorCache entry. inflate walks the pull parser
 * node by node, and XmlVectorParsing adds each node to a builder. Each call returns the current
 * group depth, which is fed into the next call. The built vector is stored with the caller's
 * changing configurations combined with the flags the parser recorded.
 */
package com.jaldavo.sdk.internal

import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.util.Xml
import java.io.IOException
import org.xmlpull.v1.XmlPullParserException

internal object VectorParser {
    /**
     * Parses the vector XML read by [parser] into a cache entry
     */
    @Throws(XmlPullParserException::class, IOException::class)
    fun inflate(
        theme: Resources.Theme?,
        res: Resources,
        parser: XmlResourceParser,
        changingConfigurations: Int
    ): ImageVectorCache.ImageVectorEntry {
        val attrs = Xml.asAttributeSet(parser)
        val vectorParser = AndroidVectorParser(parser)
        val builder = XmlVectorParsing.createBuilder(vectorParser, res, theme, attrs)

        var groupLevel = 0
        while (!XmlVectorParsing.isEndOfDocument(parser)) {
            groupLevel = XmlVectorParsing.parseNode(vectorParser, res, attrs, theme, builder, groupLevel)
            parser.next()
        }
        val imageVector = builder.build()
        return ImageVectorCache.ImageVectorEntry(
            vectorContainer = imageVector,
            configFlags = changingConfigurations or vectorParser.getConfig()
        )
    }
}
