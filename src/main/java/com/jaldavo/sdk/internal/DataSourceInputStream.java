/*
 * Adapts a data source to the InputStream API: the source is opened with the spec on the first
 * read, each read is passed straight to it, and close shuts it once.
 */
package com.jaldavo.sdk.internal;

import java.io.IOException;
import java.io.InputStream;

/** An {@link InputStream} that reads its data from a data source. */
public final class DataSourceInputStream extends InputStream implements AutoCloseable {

  private final Yr0 dataSource;
  private final hs0 dataSpec;
  private final byte[] singleByteBuffer;

  private long bytesRead;
  private boolean opened = false;
  private boolean closed = false;

  /**
   * @param dataSource The source to read from.
   * @param dataSpec Defines the data to be read.
   */
  public DataSourceInputStream(Yr0 dataSource, hs0 dataSpec) {
    this.dataSource = dataSource;
    this.dataSpec = dataSpec;
    singleByteBuffer = new byte[1];
  }

  private void open() throws IOException {
    if (!opened) {
      dataSource.a(dataSpec);
      opened = true;
    }
  }

  @Override
  public void close() throws IOException {
    // The closed flag makes a second close do nothing; the source is closed even if no read ever
    // opened it.
    if (!closed) {
      dataSource.close();
      closed = true;
    }
  }

  @Override
  public int read() throws IOException {
    // Masking with 0xFF turns a 0xFF byte into 255 rather than -1, so it is not mistaken for end
    // of stream.
    return read(singleByteBuffer) == -1 ? -1 : singleByteBuffer[0] & 0xFF;
  }

  @Override
  public int read(byte[] buffer) throws IOException {
    return read(buffer, 0, buffer.length);
  }

  @Override
  public int read(byte[] buffer, int offset, int readLength) throws IOException {
    Fr.g(!closed);
    open();
    int result = dataSource.read(buffer, offset, readLength);
    // End of stream is passed on without changing the byte count.
    if (result == -1) {
      return -1;
    }
    bytesRead += result;
    return result;
  }
}
