package com.jaldavo.sdk.internal;

import android.net.Uri;

import androidx.annotation.Nullable;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public interface DataSource3 extends Tr0 {

  interface DataSourceFactory {

    /**
     * Creates a {@link DataSource3} instance.
     */
    DataSource3 createDataSource();
  }

  /**
   * Adds a listener for data transfer events of this source.
   *
   * @param transferListener The listener to be added.
   */
  void addTransferListener(xU4 transferListener);

  /**
   * Opens the source to read the specified data.
   */
  long open(hs0 dataSpec) throws IOException;

  /**
   * Returns the {@link Uri} being read, or null.
   */
  @Nullable
  Uri getUri();

  /**
   * Returns the response headers; an empty {@link Map} unless overridden.
   */
  default Map<String, List<String>> getResponseHeaders() {
    return Collections.emptyMap();
  }

  /**
   * Closes the source.
   *
   * @throws IOException If an error occurs closing the source.
   */
  void close() throws IOException;
}
