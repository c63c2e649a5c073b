package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

import com.google.common.primitives.Longs;

import java.util.Arrays;
import java.util.List;

/**
 * A collection of metadata entries.
 */
public final class Metadata2 {

  /** A metadata entry. */
  public interface Entry {

    /**
     * Returns the raw bytes of the metadata format wrapped by this entry, or {@code null} if there
     * is no such metadata format.
     */
    @Nullable
    default byte[] getWrappedMetadataBytes() {
      return null;
    }

    /** Returns the format of the metadata wrapped by this entry, or {@code null} if there is no such metadata format. */
    @Nullable
    default io.bidmachine.media3.common.a getWrappedMetadataFormat() {
      return null;
    }

    /** Populates the given builder with format-specific metadata. */
    default void populate(ExoplayerItem.Builder builder) {}
  }

  /** The presentation time for the metadata, in microseconds. */
  public final long presentationTimeUs;

  private final Entry[] entries;

  /**
   * Creates a new instance with the given entries.
   *
   * @param entries The metadata entries.
   */
  public Metadata2(Entry... entries) {
    this(/* presentationTimeUs= */ -9223372036854775807L, entries);
  }

  /**
   * Creates a new instance with the given presentation timestamp and entries.
   *
   * @param presentationTimeUs The presentation time for the metadata, in microseconds.
   * @param entries The metadata entries.
   */
  public Metadata2(long presentationTimeUs, Entry... entries) {
    this.presentationTimeUs = presentationTimeUs;
    this.entries = entries;
  }

  /**
   * Creates a new instance with the given entries.
   *
   * @param entries The metadata entries.
   */
  public Metadata2(List<? extends Entry> entries) {
    this(entries.toArray(new Entry[0]));
  }

  /**
   * Creates a new instance with the given presentation timestamp and entries.
   *
   * @param presentationTimeUs The presentation time for the metadata, in microseconds.
   * @param entries The metadata entries.
   */
  public Metadata2(long presentationTimeUs, List<? extends Entry> entries) {
    this(presentationTimeUs, entries.toArray(new Entry[0]));
  }

  /**
   * Returns a copy of this metadata with the specified entries appended.
   *
   * @param entriesToAdd The entries to append.
   * @return The new metadata instance.
   */
  public Metadata2 appendEntries(Entry... entriesToAdd) {
    if (entriesToAdd.length == 0) {
      return this;
    }
    return new Metadata2(
        presentationTimeUs, Build2.concatArrays(this.entries, entriesToAdd));
  }

  /**
   * Returns a copy of this metadata with the entries of {@code other} appended, or {@code this} if
   * {@code other} is null.
   *
   * @param other The metadata to append.
   * @return The new metadata instance.
   */
  public Metadata2 appendAll(@Nullable Metadata2 other) {
    if (other == null) {
      return this;
    }
    return appendEntries(other.entries);
  }

  /** Returns the metadata with the given presentation timestamp, or {@code this} if equal. */
  public Metadata2 withPresentationTimeUs(long presentationTimeUs) {
    if (this.presentationTimeUs == presentationTimeUs) {
      return this;
    }
    return new Metadata2(presentationTimeUs, entries);
  }

  /** Returns the entry at the specified index. */
  public Entry getEntry(int index) {
    return entries[index];
  }

  /** Returns the number of entries in the metadata. */
  public int getEntryCount() {
    return entries.length;
  }

  @Override
  public boolean equals(@Nullable Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || getClass() != obj.getClass()) {
      return false;
    }
    Metadata2 other = (Metadata2) obj;
    return Arrays.equals(entries, other.entries)
        && presentationTimeUs == other.presentationTimeUs;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(entries) * 31 + Longs.hashCode(presentationTimeUs);
  }

  @Override
  public String toString() {
    return "entries="
        + Arrays.toString(entries)
        + (presentationTimeUs == -9223372036854775807L ? "" : ", presentationTimeUs=" + presentationTimeUs);
  }
}
