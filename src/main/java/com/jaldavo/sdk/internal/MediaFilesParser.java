/*
 * Collects the MediaFile children of a MediaFiles XML element into a list while walking a pull
 * parser forward. The constructor needs the parser positioned on the MediaFiles start tag and
 * consumes input up to the matching end tag. Any other child element is passed to the inherited
 * skip.
 */
package com.jaldavo.sdk.internal;

import java.io.IOException;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class MediaFilesParser extends BaseXmlParser {
   private ArrayList<MediaFile> mediaFiles = new ArrayList<>();

   public MediaFilesParser(XmlPullParser parser) throws XmlPullParserException, IOException {
      parser.require(2, null, "MediaFiles");

      // 2 and 3 are XmlPullParser's START_TAG and END_TAG. Nested content is consumed by MediaFile
      // or skip, so the first END_TAG seen here closes MediaFiles.
      while(parser.next() != 3) {
         if (parser.getEventType() == 2) {
            String name = parser.getName();
            if (name != null && name.equals("MediaFile")) {
               parser.require(2, null, "MediaFile");
               this.mediaFiles.add(new MediaFile(parser));
               parser.require(3, null, "MediaFile");
            } else {
               this.skip(parser);
            }
         }
      }
   }

   public ArrayList<MediaFile> getMediaFiles() {
      return this.mediaFiles;
   }
}
