/*
 * Extends the package info model with event data: a numeric type, an event name with name checks,
 * an optional local resource, a playback position, and hidden, skippable and muted flags. The
 * four-argument constructor leaves the type at -1 and the name null, and the seven-argument one
 * sets the type, hidden flag and name. All state is held in plain mutable fields whose setters do
 * no validation.
 */
package com.jaldavo.sdk.internal;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import app.localization.PackageType;
import app.localization.PackageInfo2;
import com.rentania.mpuzzle.android.puzzle.PackResourceInfo;

public class ContentEvent extends PackageInfo2 {
	/**
	 * Boxed, so a null passed to the seven-argument constructor makes hasEventType and
	 * isEventType19 throw NullPointerException on unboxing.
	 */
	private Long eventType = -1L;
	@Nullable
	private PackResourceInfo localFile = null;
	private long playbackPosition;
	private boolean isHidden = false;
	private boolean isSkippable;
	private boolean isMuted;
	private String eventName;

	public ContentEvent(final PuzzleName puzzleName, final Uri previewPicturePath, final Uri picturePath, final PackageType packageType) {
		super(puzzleName, previewPicturePath, picturePath, packageType);
	}

	public ContentEvent(PuzzleName puzzleName, Uri previewPicturePath, Uri picturePath, PackageType packageType, Long eventType, boolean isHidden, @NonNull String eventName) {
		super(puzzleName, previewPicturePath, picturePath, packageType);
		this.eventType = eventType;
		this.isHidden = isHidden;
		this.eventName = eventName;
	}

	@Nullable
	@Override
	public Uri getIconUri() {
		// Treats the unlocked-icon value as a filesystem path, so Uri.fromFile yields a
		// file-scheme URI.
		if(this.localFile == null || this.localFile.getItemIconUnlocked() == null) {
			return null;
		} else {
			return Uri.fromFile(new File(this.localFile.getItemIconUnlocked()));
		}
	}

	public Long getEventType() {
		return this.eventType;
	}

	@Nullable
	public PackResourceInfo getLocalFile() {
		return this.localFile;
	}

	public long getPlaybackPosition() {
		return playbackPosition;
	}

	@NonNull
	public String getEventName() {
		return eventName;
	}

	/**
	 * Calls equals on the literal, so a null eventName gives false here and in the other name
	 * checks.
	 */
	public boolean isRewardedEvent() {
		return "ad_rewarded".equals(eventName);
	}

	/**
	 * The int is widened and compared with the unboxed Long; an eventType of 19 matches
	 * hasEventType(19).
	 */
	public boolean hasEventType(int pEventType) {
		return this.eventType == pEventType;
	}

	public boolean isMutedFlag() {
		return isMuted;
	}

	public boolean isEventType19() {
		return this.eventType == 19;
	}

	public boolean isLocationEvent() {
		return "location_event".equals(eventName);
	}

	public boolean isSkippableFlag() {
		return isSkippable;
	}

	public boolean isStoriesEvent() {
		return "stories".equals(eventName);
	}

	public boolean isHiddenFlag() {
		return this.isHidden;
	}

	public void setEventType(long pEventType) {
		this.eventType = pEventType;
	}

	public void setMuted(boolean isMuted) {
		this.isMuted = isMuted;
	}

	public void setSkippable(final boolean isSkippable) {
		this.isSkippable = isSkippable;
	}

	public void setLocalFile(@Nullable final PackResourceInfo localFile) {
		this.localFile = localFile;
	}

	public void setPlaybackPosition(long playbackPosition) {
		this.playbackPosition = playbackPosition;
	}

	public void setEventName(@NonNull String eventName) {
		this.eventName = eventName;
	}

	public void setHidden(boolean hidden) {
		isHidden = hidden;
	}
}
