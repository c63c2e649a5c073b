package com.jaldavo.sdk.internal;

import android.os.Build;

import java.util.UUID;

/**
 * Pairs a protection scheme {@link UUID} with its scheme specific data.
 */
public final class DrmSchemeData implements vl0 {

  /** The UUID of the protection scheme. */
  public final UUID uuid;

  /** Scheme specific data. */
  public final byte[] data;

  @Deprecated public final boolean requiresSecureDecryption;

  static {
    // Evaluated once at class load from Build fields, so the value is fixed for the life of the
    // process.
    boolean isFireTV =
            "Amazon".equals(Build.MANUFACTURER)
                    && ("AFTM".equals(Build.MODEL) || "AFTB".equals(Build.MODEL));
    isAmazonFireTv = isFireTV;
  }
  /** Whether the device is an Amazon model AFTM or AFTB. */
  public static final boolean isAmazonFireTv;
  /**
   * @param uuid The {@link UUID} of the protection scheme.
   * @param data Scheme specific data.
   */
  public DrmSchemeData(UUID uuid, byte[] data) {
    // Defaults requiresSecureDecryption to false.
    this(uuid, data, /* requiresSecureDecryption= */ false);
  }

  /**
   * @param uuid The {@link UUID} of the protection scheme.
   * @param data Scheme specific data.
   */
  @Deprecated
  public DrmSchemeData(UUID uuid, byte[] data, boolean requiresSecureDecryption) {
    this.uuid = uuid;
    // The array is stored as given. Later writes by the caller show through.
    this.data = data;
    this.requiresSecureDecryption = requiresSecureDecryption;
  }

}
