package com.jaldavo.sdk.internal

import kotlinx.coroutines.Job

@ApiMarker
interface JobScheduler2 : ByteReadChannel, AsyncSink {
  /**
   * Takes a single Job; the member carries ApiMarker like its interface.
   */
  @ApiMarker
  fun scheduleJob(job: Job)
}
