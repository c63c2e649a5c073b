/*
 * Exposes a byte array through Resource2: get returns the array held since construction, getSize
 * reports its length in bytes, and recycle has nothing to release.
 */
package app.glide.data;

import resource.Resource2;

import androidx.annotation.NonNull;

import util.Checks;

public class ByteArrayResource implements Resource2<byte[]> {

	private final byte[] bytes;

	public ByteArrayResource(byte [] bytes) {
		this.bytes = Checks.checkNotNull(bytes);
	}

	@Override
	@NonNull
	public Class<byte[]> getResourceClass() {
		return byte[].class;
	}

	@Override
	@NonNull
	public byte[] get() {
		return bytes;
	}

	@Override
	public int getSize() {
		return bytes.length;
	}

	@Override
	public void recycle() {
		// Not required.
	}
}
