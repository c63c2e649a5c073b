/*
 * The package-private constructor only forwards the XmlPullParser to AttributeParser, and it may
 * throw IOException or XmlPullParserException.
 */
package com.jaldavo.sdk.internal;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class XmlTagParser2 extends AttributeParser {
   XmlTagParser2(XmlPullParser parser) throws IOException, XmlPullParserException {
      super(parser);
   }
}
