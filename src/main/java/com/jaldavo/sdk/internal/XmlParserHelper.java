package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
     Helper class for parsing XML documents.
*/
public final class XmlParserHelper
{
    /**
         Returns the value of the first attribute with the given name for the
         current tag, or null if there is no such attribute.
    */
    @Nullable
    public static String findAttributeValue(XmlPullParser parser, String name)
    {
        // When the parser is not on a start tag this count is -1, so the loop never runs and null
        // comes back.
        final int attributeCount = parser.getAttributeCount();
        for (int index = 0; index < attributeCount; ++index)
        {
            // The first match wins and names are compared exactly, with no namespace check.
            if (parser.getAttributeName(index).equals(name))
            {
                return parser.getAttributeValue(index);
            }
        }

        return null;
    }

    /**
         Returns true if the parser is currently over an end tag.
    */
    public static boolean isEndTag(XmlPullParser parser) throws XmlPullParserException
    {
        return parser.getEventType() == XmlPullParser.END_TAG;
    }

    /**
         Returns true if the parser is currently over an end tag with the given
         name.
    */
    public static boolean isEndTagNamed(
            XmlPullParser parser,
            String name)
            throws XmlPullParserException
    {
        // The end-tag check comes first because getName() gives null on text and other non-tag
        // events, and equals on it would throw.
        return isEndTag(parser) && parser.getName().equals(name);
    }

    /**
         Returns true if the parser is currently over a start tag.
    */
    public static boolean isStartTag(XmlPullParser parser) throws XmlPullParserException
    {
        return parser.getEventType() == XmlPullParser.START_TAG;
    }

    /**
         Returns true if the parser is currently over a start tag with the given
         name.
    */
    public static boolean isStartTagNamed(
            XmlPullParser parser,
            String name)
            throws XmlPullParserException
    {
        // The start-tag check runs first for the same reason as in isEndTagNamed.
        return isStartTag(parser) && parser.getName().equals(name);
    }
}
