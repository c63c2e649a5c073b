/*
 * Base for audio objects that can be released once. release calls checkReleased, then the
 * subclass's releaseResources, and only then sets the flag, so a throwing releaseResources leaves
 * the object unreleased. After release, getSource, stop and a second release all throw
 * AudioException.
 */
package com.jaldavo.sdk.internal;

import org.andengine.audio.exception.AudioException;

public abstract class BaseAudio implements qK1 {
	private boolean released;
	private rK1<? extends qK1> currentSource;

	/**
	 * Throws once this audio has been released.
	 *
	 * @throws AudioException
	 */
	protected void checkReleased() throws AudioException {
		if(this.released) {
			throw new AudioException(this.getClass().getSimpleName() + " already released!");
		}
	}

	protected rK1<? extends qK1> getSource() throws AudioException {
		this.checkReleased();

		return this.currentSource;
	}

	@Override
	public void release() throws AudioException {
		this.checkReleased();
		this.releaseResources();

		this.released = true;
	}

	@Override
	public void stop() throws AudioException {
		this.checkReleased();
	}

	protected abstract void releaseResources() throws AudioException;
}
