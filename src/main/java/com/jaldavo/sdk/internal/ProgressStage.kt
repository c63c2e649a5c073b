/*
 * Lists a start stage, then three progress stages in order.
 */
package com.jaldavo.sdk.internal

enum class ProgressStage {
  START,
  PROGRESS_1,
  PROGRESS_2,
  PROGRESS_3
}
