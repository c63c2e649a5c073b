/*
 * Lets one ByteBuffer be read again from its start. The Factory wraps each buffer in a rewinder,
 * and every rewindAndGet call resets the position to 0 and returns that same instance, not a copy.
 */
package app.glide.data;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class ByteBufferRewinder implements DataRewinder<ByteBuffer> {

	private final ByteBuffer buffer;

	public ByteBufferRewinder(ByteBuffer buffer) {
		this.buffer = buffer;
	}

	@Override
	public void cleanup() {
		// Do nothing.
	}

	/**
	 * The cast to Buffer calls Buffer.position(int) instead of the covariant ByteBuffer override
	 * added in Java 9. Only the position changes, so the limit still bounds what is read.
	 */
	@Override
	@NonNull
	public ByteBuffer rewindAndGet() {
		((Buffer) buffer).position(0);
		return buffer;
	}

	public static class Factory implements DataRewinder.Factory<ByteBuffer> {
		@Override
		@NonNull
		public Class<ByteBuffer> getDataClass() {
			return ByteBuffer.class;
		}

		@Override
		@NonNull
		public DataRewinder<ByteBuffer> build(ByteBuffer data) {
			return new ByteBufferRewinder(data);
		}
	}
}
