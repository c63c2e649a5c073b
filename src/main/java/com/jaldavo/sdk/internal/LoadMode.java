/*
 * Enumerates three loading modes: full load, stream and partial load.
 */
package com.jaldavo.sdk.internal;

public enum LoadMode {
  FullLoad,
  Stream,
  PartialLoad
}
