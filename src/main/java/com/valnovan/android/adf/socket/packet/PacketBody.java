/*
 * Holds a packet's body bytes in a lazily allocated ByteBuffer and reports the body's size as that
 * buffer's limit. writeSegments drops any old buffer, allocates one sized to the segment chain's
 * total length and has each segment write itself in order.
 */
package com.valnovan.android.adf.socket.packet;

import com.valnovan.android.adf.socket.packet.segment.Segment;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public class PacketBody implements Serializable {

	private ByteBuffer buffer = null;

	public PacketBody() {

	}

	public PacketBody(ByteBuffer buffer) {
		this.buffer = buffer;
	}

	protected void ensureAllocated(int size) {
		if (buffer == null) {
			buffer = ByteBuffer.allocate(size);
		}
	}

	public void reset() {
		buffer = null;
	}

	public int size() {
		// A freshly filled buffer still has limit equal to capacity, so this returns the full
		// allocated length; a null buffer counts as zero.
		return buffer == null ? 0 : buffer.limit();
	}

	public void writeSegments(Segment segment) {
		reset();
		if (segment == null)
			return;
		final int length = segment.getTotalLength();
		ensureAllocated(length);

		try {
			synchronized (buffer) {
				while (segment != null) {
					if (segment.writeTo(buffer)) {
						segment = segment.getNext();
					} else {
						// A segment that returns false ends the chain early, and the unwritten
						// tail of the buffer stays zero.
						break;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public ByteBuffer getBuffer() {
		return buffer;
	}

	public String toString() {
		String str = "UnsupportedEncodingException";
		try {

			str = (buffer == null) ? "" : new String(buffer.array(), "utf-8");
		} catch (UnsupportedEncodingException e) {
		}
		return str;
	}
}
