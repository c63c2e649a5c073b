/*
 * Adds nothing to XmlTagParser; the constructor passes the parser straight to the superclass,
 * which does all the reading.
 */
package com.jaldavo.sdk.internal;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlElementParser extends XmlTagParser {
    public XmlElementParser(XmlPullParser parser) throws XmlPullParserException, IOException {
        super(parser);
    }
}
