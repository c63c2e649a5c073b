/*
 * Decrypts one segment with the given key and appends it, followed by the delimiter, to the
 * caller's builder. Returns the builder's full text so far.
 */
package com.jaldavo.sdk.internal;

import com.ironsource.adqualitysdk.sdk.StringFog;

public abstract class DecryptingAppender2 {
   public static String appendDecrypted(String encryptedSegment, String key, StringBuilder builder, String delimiter) {
      String decryptedSegment = StringFog.decrypt(encryptedSegment, key);
      builder.append(decryptedSegment);
      builder.append(delimiter);
      return builder.toString();
   }
}
