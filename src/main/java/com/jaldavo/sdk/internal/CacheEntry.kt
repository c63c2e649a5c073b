/*
 * Stores a cached response's metadata as a line-based text record: request and response
 * timestamps, an https flag and the response headers. The record is either read back from a stream
 * or taken from a live response, and writeTo emits the fields in the same order the stream
 * constructor reads them.
 */
package com.jaldavo.sdk.internal

import java.io.IOException

internal class CacheEntry {

   /**
    * Parsed once on first read, with no locking; null when there is no Content-Type header.
    */
   val contentType by lazy(LazyThreadSafetyMode.NONE) {
      responseHeaders.get("Content-Type")?.let { ContentMediaType.parseOrNull(it) }
   }

   val cacheControl by lazy(LazyThreadSafetyMode.NONE) {
      CacheControl.parse(responseHeaders)
   }

   val sentRequestMillis: Long
   val receivedResponseMillis: Long
   val https: Boolean
   val responseHeaders: Headers2

   constructor(source: BufferedSource2) {
      sentRequestMillis = source.readUtf8LineStrict().toLong()
      receivedResponseMillis = source.readUtf8LineStrict().toLong()
      https = source.readUtf8LineStrict().toInt() > 0
      // This line gives the number of header lines that follow; for example, 2 means exactly two
      // more lines are read as headers.
      val rawResponseHeaderLines = source.readUtf8LineStrict().toInt()
      val responseHeadersBuilder = Headers2.Builder()
      for (i in 0 until rawResponseHeaderLines) {
         ConfigUtils.addHeaderLine(responseHeadersBuilder, source.readUtf8LineStrict())
      }
      this.responseHeaders = responseHeadersBuilder.build()
   }

   constructor(response: Response) {
      sentRequestMillis = response.sentRequestMillis()
      receivedResponseMillis = response.receivedResponseMillis()
      https = response.handshake() != null
      responseHeaders = response.headers()
   }

   @Throws(IOException::class)
   fun writeTo(sink: BufferedByteSink) {
      sink.writeDecimalLong(sentRequestMillis).writeByte('\n'.code)
      sink.writeDecimalLong(receivedResponseMillis).writeByte('\n'.code)
      // Stored as 1 or 0; the reader takes any positive number as true.
      sink.writeDecimalLong(if (https) 1L else 0L).writeByte('\n'.code)
      sink.writeDecimalLong(responseHeaders.size.toLong()).writeByte('\n'.code)
      for (i in 0 until responseHeaders.size) {
         sink.writeUtf8(responseHeaders.name(i))
            .writeUtf8(": ")
            .writeUtf8(responseHeaders.value(i))
            .writeByte('\n'.code)
      }
   }
}
