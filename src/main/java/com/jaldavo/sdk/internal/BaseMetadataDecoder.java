/*
 * Checks each input buffer before a subclass decodes it. Because decode is final, every call goes
 * through these checks first.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;
import androidx.media3.common.Metadata;

import java.nio.ByteBuffer;

public abstract class BaseMetadataDecoder implements MetadataDecoder {

  @Nullable
  protected abstract Metadata decodeMetadata(DecoderInputBuffer2 inputBuffer, ByteBuffer buffer);

  @Nullable
  @Override
  public final Metadata decode(DecoderInputBuffer2 inputBuffer) {
    ByteBuffer buffer = Assertions2.checkNotNull(inputBuffer.data);
    // Position and array offset are both required to be zero, so subclasses can read the backing
    // array from index 0.
    Assertions2.checkArgument(
        buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0
    );
    return decodeMetadata(inputBuffer, buffer);
  }
}
