/*
 * Holds a decoded video frame: its size, optional per-plane strides and buffers, and a color
 * space. Running the task passes this buffer to owner.onFinished.
 */
package com.jaldavo.sdk.internal;

import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

public class VideoOutputBuffer extends TimedTask {
	public int width;
	public int height;
	@Nullable
	public int[] strides;
	@Nullable
	public ByteBuffer[] planes;
	public int colorSpace;

	private TimedTask.Callback2<VideoOutputBuffer> owner;

	@Override
	public void execute() {
		owner.onFinished(this);
	}
}
