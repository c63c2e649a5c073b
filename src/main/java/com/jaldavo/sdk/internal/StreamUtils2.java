/*
 * Closes a DataSource6 when it is non-null and discards any IOException; unchecked exceptions from
 * close still propagate.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

import java.io.IOException;

public final class StreamUtils2 {
  public static void closeQuietly(@Nullable DataSource6 stream) {
    if (stream != null) {
      try {
        stream.close();
      } catch (IOException e) {
        // Ignore
      }
    }
  }
}
