/*
 * Parses an IconClicks element and keeps its IconClickThrough and IconClickTracking children. The
 * constructor must start on the IconClicks start tag. It walks the child events until the matching
 * end tag, passing each known child to its own parser and skipping any other element. Each child
 * parser must stop on its own end tag, or require throws. If a child appears more than once, only
 * the last one is kept.
 */
package com.jaldavo.sdk.internal;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class VastIconClicks extends BaseXmlParser {

    private IconClickThrough clickThrough;
    private IconClickTracking clickTracking;

    public VastIconClicks(XmlPullParser parser) throws XmlPullParserException, IOException {
        parser.require(XmlPullParser.START_TAG, null, "IconClicks");
        // The nested end tags are consumed by the child parsers and by skip. The first END_TAG
        // this loop sees is therefore the closing IconClicks tag.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String tagName = parser.getName();
            if (tagName != null && tagName.equals("IconClickThrough")) {
                parser.require(XmlPullParser.START_TAG, null, "IconClickThrough");
                clickThrough = new IconClickThrough(parser);
                parser.require(XmlPullParser.END_TAG, null, "IconClickThrough");
            } else if (tagName != null && tagName.equals("IconClickTracking")) {
                parser.require(XmlPullParser.START_TAG, null, "IconClickTracking");
                clickTracking = new IconClickTracking(parser);
                parser.require(XmlPullParser.END_TAG, null, "IconClickTracking");
            } else {
                skip(parser);
            }
        }
    }
}
