package app.media;

/** Accepts the output buffer to be used from now on. */
public interface OutputBufferSink {

  /**
   * Each call replaces the previous buffer, so the latest call wins.
   */
  void setOutputBuffer(decoder.DecoderOutputBuffer outputBuffer);

}
