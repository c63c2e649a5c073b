package com.jaldavo.sdk.internal

@ApiMarker
interface JobScheduler2 : ByteReadChannel, AsyncSink {
  /**
   * Takes a single Job2; the member carries ApiMarker like its interface.
   */
  @ApiMarker
  fun scheduleJob(job: Job2)
}
