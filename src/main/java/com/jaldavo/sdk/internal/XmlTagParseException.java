/*
 * Extends XmlElementReader without adding behavior; its constructor only forwards the pull parser
 * to the superclass.
 */
package com.jaldavo.sdk.internal;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlTagParseException extends XmlElementReader {
    public XmlTagParseException(XmlPullParser parser) throws XmlPullParserException, IOException {
        super(parser);
    }
}
