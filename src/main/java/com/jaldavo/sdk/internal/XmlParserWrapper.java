/*
 * Passes an XmlPullParser to XmlParserBase and adds no behaviour; the constructor may throw parser
 * or I/O exceptions.
 */
package com.jaldavo.sdk.internal;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlParserWrapper extends XmlParserBase {

    public XmlParserWrapper(XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        super(xmlPullParser);
    }
}
