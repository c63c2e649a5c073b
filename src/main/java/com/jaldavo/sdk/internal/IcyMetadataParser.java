/*
 * Turns an ICY metadata buffer into a single IcyInfo entry holding the raw bytes plus the stream
 * title and URL found in it. decodeText tries UTF-8 first, then ISO-8859-1, and rewinds the buffer
 * in every path so that parseMetadata can copy the raw bytes afterwards. The decoded text is
 * scanned for key='value'; pairs, and keys are matched case-insensitively.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

import com.google.common.base.Ascii;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Decodes ICY in-band metadata. */
public final class IcyMetadataParser extends BaseDecoder {

  /**
   * Lazy groups keep the key and value as short as possible, so each value ends at the first quote
   * followed by a semicolon; DOTALL lets values span lines.
   */
  private static final Pattern KEY_VALUE_PATTERN = Pattern.compile("(.+?)='(.*?)';", Pattern.DOTALL);

  private final CharsetDecoder utf8Decoder;
  private final CharsetDecoder latin1Decoder;

  public IcyMetadataParser() {
    utf8Decoder = StandardCharsets.UTF_8.newDecoder();
    latin1Decoder = StandardCharsets.ISO_8859_1.newDecoder();
  }

  @Nullable
  private String decodeText(ByteBuffer buffer) {
    try {
      return utf8Decoder.decode(buffer).toString();
    } catch (CharacterCodingException e) {
      // Resetting clears the decoder state left by the failed attempt, and rewinding returns to
      // the start of the data before the ISO-8859-1 retry.
      utf8Decoder.reset();
      buffer.rewind();
      try {
        return latin1Decoder.decode(buffer).toString();
      } catch (CharacterCodingException e2) {
        return null;
      } finally {
        latin1Decoder.reset();
        buffer.rewind();
      }
    } finally {
      utf8Decoder.reset();
      buffer.rewind();
    }
  }

  /**
   * Attempts to parse the stream title and URL from the data. If the data cannot be decoded as
   * UTF-8 or ISO-8859-1, the returned entry contains only the raw bytes.
   */
  @Override
  protected Metadata2 parseMetadata(Frame inputBuffer, ByteBuffer buffer) {
    @Nullable String metadata = decodeText(buffer);
    // The copy spans the whole limit, which relies on decodeText having left the position at zero.
    byte[] rawMetadata = new byte[buffer.limit()];
    buffer.get(rawMetadata);
    if (metadata == null) {
      return new Metadata2(
          new Metadata2.Entry[] {new IcyInfo(rawMetadata, /* title= */ null, /* url= */ null)});
    }

    @Nullable String title = null;
    @Nullable String url = null;
    int valueStart = 0;
    Matcher matcher = KEY_VALUE_PATTERN.matcher(metadata);
    while (matcher.find(valueStart)) {
      @Nullable String key = matcher.group(1);
      @Nullable String value = matcher.group(2);
      if (key != null) {
        switch (Ascii.toLowerCase(key)) {
          case "streamurl":
            url = value;
            break;
          case "streamtitle":
            title = value;
            break;
          default:
            break;
        }
      }
      valueStart = matcher.end();
    }
    return new Metadata2(new Metadata2.Entry[] {new IcyInfo(rawMetadata, title, url)});
  }
}
