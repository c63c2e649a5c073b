/*
 * Reads one AdVerifications element from a pull parser positioned on its start tag, turning each
 * Verification child into a VerificationEntry and skipping every other child, and leaves the
 * parser on the matching end tag.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AdVerificationsParser extends BaseXmlParser {

    private final List<VerificationEntry> verifications = new ArrayList<>();

    AdVerificationsParser(@NonNull XmlPullParser parser) throws IOException, XmlPullParserException {
        super(parser);

        // Parse: <AdVerifications>
        parser.require(XmlPullParser.START_TAG, null, "AdVerifications");

        // Stops at the first END_TAG seen at this level, which is the closing AdVerifications only
        // if VerificationEntry and XmlHelper.skip consume each child through its own end tag.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }

            if (XmlHelper.nameEquals(parser.getName(), "Verification")) {
                verifications.add(new VerificationEntry(parser));
            }
            else {
                XmlHelper.skip(parser);
            }
        }

        // Parse: </AdVerifications>
        parser.require(XmlPullParser.END_TAG, null, "AdVerifications");
    }

    @NonNull
    public List<VerificationEntry> getVerifications() {
        // Returns the internal list itself, so changes made by the caller alter this parser's
        // result.
        return verifications;
    }
}
