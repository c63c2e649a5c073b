package com.bumptech.glide.load;

import pool.ArrayPool;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import util.ByteBufferUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Static helpers that try each ImageHeaderParser in list order and return the first conclusive
 * answer. The source is rewound after every attempt.
 */
public final class a_2 {

  /**
   * Returns the orientation for the image provided by the given list of parsers or -1 if the
   * orientation can't be determined.
   *
   * @param parsers A list of parsers that may be able to parse the image orientation.
   * @param byteBuffer The image to parse given as a {@link java.nio.ByteBuffer}.
   * @param byteArrayPool The pool of byte arrays to use to obtain read buffers.
   */
  public static int getOrientation(
      @NonNull List<ImageHeaderParser> parsers, @Nullable final ByteBuffer byteBuffer, @NonNull final ArrayPool byteArrayPool) throws IOException {
    if (byteBuffer == null) {
      return -1;
    }

    // Rewinding in finally leaves the buffer at its start for the next parser, even when one
    // throws.
    g_2 orientationReader = new g_2() {
      @Override
      public int getOrientationAndRewind(ImageHeaderParser parser) throws IOException {
        try {
          return parser.getOrientation(byteBuffer, byteArrayPool);
        } finally {
          ByteBufferUtils.rewind(byteBuffer);
        }
      }
    };
    return a(parsers, orientationReader);
  }

  /**
   * Returns an {@link com.bumptech.glide.load.ImageHeaderParser.ImageType} for the given stream and parsers
   * or {@link com.bumptech.glide.load.ImageHeaderParser.ImageType#UNKNOWN} if the type can't be determined.
   *
   * <p> Note - This method resets as much data from the stream as possible.
   *
   * @param parsers The parsers to use to determine the type of the image.
   * @param is The InputStream to read data from.
   * @param byteArrayPool The pool to read image data from.
   */
  @NonNull
  public static ImageHeaderParser.ImageType getType(
      @NonNull List<ImageHeaderParser> parsers,
      @Nullable final InputStream is,
      @NonNull final ArrayPool byteArrayPool)
      throws IOException {
    if (is == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    // Streams without mark support are wrapped, so reset() can return to the start between
    // parsers.
    final InputStream stream = !is.markSupported() ? new RecyclableBufferedInputStream(is, byteArrayPool) : is;
    // 5 * 1024 * 1024 = 5242880 bytes. If a parser reads past this limit, reset() may no longer be
    // able to rewind.
    int readAheadLimit = 5 * 1024 * 1024;
    stream.mark(readAheadLimit);

    h_2 typeReader = new h_2() {
      @Override
      public ImageHeaderParser.ImageType getTypeAndRewind(ImageHeaderParser parser) throws IOException {
        try {
          return parser.getType(stream);
        } finally {
          stream.reset();
        }
      }
    };
    return b(parsers, typeReader);
  }

  /**
   * Returns the orientation for the given stream and list of parsers or -1 if the orientation can't
   * be determined.
   *
   * <p> Note - This method resets as much data from the stream as possible.
   *
   * @param parsers The parsers to use to determine the orientation of the image.
   * @param is The InputStream to read data from.
   * @param byteArrayPool The pool to get byte array from.
   */
  public static int getOrientation(@NonNull List<ImageHeaderParser> parsers, @Nullable final InputStream is, @NonNull final ArrayPool byteArrayPool) throws IOException {
    if (is == null) {
      return -1;
    }

    final InputStream stream = !is.markSupported() ? new RecyclableBufferedInputStream(is, byteArrayPool) : is;
    int readAheadLimit = 5 * 1024 * 1024;
    stream.mark(readAheadLimit);

    g_2 orientationReader = new g_2() {
      @Override
      public int getOrientationAndRewind(ImageHeaderParser parser) throws IOException {
        try {
          return parser.getOrientation(stream, byteArrayPool);
        } finally {
          stream.reset();
        }
      }
    };
    return a(parsers, orientationReader);
  }

  /**
   * Returns the orientation in the given file descriptor and list of parsers or -1 if no orientation
   * can be determined.
   *
   * <p> Note - This method resets as much data from the file descriptor as possible.
   *
   * @param rewinder Reads orientation from file descriptor
   * @param parsers List of image header parsers for obtaining orientation
   * @param pool The pool to get byte array from
   */
  public static int getOrientation(@NonNull List<ImageHeaderParser> parsers, @NonNull final ParcelFileDescriptorRewinder rewinder, @NonNull final ArrayPool pool) throws IOException {
    g_2 orientationReader = new g_2() {
      @Override
      public int getOrientationAndRewind(ImageHeaderParser parser) throws IOException {
        RecyclableBufferedInputStream initialStream = null;
        try {
          // Each attempt opens a fresh buffered stream over the rewound descriptor. release() in
          // finally hands its buffer back to the pool.
          initialStream =
                  new RecyclableBufferedInputStream(new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), pool);
          return parser.getOrientation(initialStream, pool);
        } finally {
          if (initialStream != null) {
            initialStream.release();
          }
          // Rewinds again so the next parser, or the caller, starts from the beginning.
          rewinder.rewindAndGet();
        }
      }
    };
    return a(parsers, orientationReader);
  }

  /**
   * -1 means undetermined, so the next parser is tried. An empty list gives -1.
   */
  private static int a(@NonNull List<ImageHeaderParser> parsers, g_2 reader) throws IOException {
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      final int result = reader.getOrientationAndRewind(parser);
      if (result != -1) {
        return result;
      }
    }
    return -1;
  }

  /**
   * Same as the stream variant but for a ByteBuffer, which is rewound after each parser. A null
   * buffer gives UNKNOWN.
   */
  @NonNull
  public static ImageHeaderParser.ImageType getType(
      @NonNull List<ImageHeaderParser> parsers, @Nullable final ByteBuffer buffer)
      throws IOException {
    if (buffer == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    h_2 typeReader = new h_2() {
      @Override
      public ImageHeaderParser.ImageType getTypeAndRewind(ImageHeaderParser parser) throws IOException {
        try {
          return parser.getType(buffer);
        } finally {
          ByteBufferUtils.rewind(buffer);
        }
      }
    };
    return b(parsers, typeReader);
  }

  /**
   * The descriptor variant has no null check, and every parser gets a fresh stream over the
   * rewound descriptor.
   */
  @NonNull
  public static ImageHeaderParser.ImageType getType(
      @NonNull List<ImageHeaderParser> parsers,
      @NonNull final ParcelFileDescriptorRewinder rewinder,
      @NonNull final ArrayPool pool)
      throws IOException {
    h_2 typeReader = new h_2() {
      @Override
      public ImageHeaderParser.ImageType getTypeAndRewind(ImageHeaderParser parser) throws IOException {
        RecyclableBufferedInputStream f = null;
        try {
          f = new RecyclableBufferedInputStream(
                  new FileInputStream(rewinder.rewindAndGet().getFileDescriptor()), pool);
          return parser.getType(f);
        } finally {
          if (f != null) {
            f.release();
          }
          rewinder.rewindAndGet();
        }
      }
    };
    return b(parsers, typeReader);
  }

  @NonNull
  private static ImageHeaderParser.ImageType b(
      @NonNull List<ImageHeaderParser> parsers, h_2 reader)
      throws IOException {
    // UNKNOWN from one parser falls through to the next. An empty list gives UNKNOWN.
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      ImageHeaderParser.ImageType result =
          reader.getTypeAndRewind(parser);
      if (result != ImageHeaderParser.ImageType.UNKNOWN) {
        return result;
      }
    }
    return ImageHeaderParser.ImageType.UNKNOWN;
  }

  /**
   * Implementations must leave the source rewound, so each parser reads it from the start.
   */
  private interface g_2 {
    int getOrientationAndRewind(ImageHeaderParser imageHeaderParser) throws IOException;
  }

  private interface h_2 {
    ImageHeaderParser.ImageType getTypeAndRewind(ImageHeaderParser imageHeaderParser)
        throws IOException;
  }
}
