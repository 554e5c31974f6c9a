package com.valnovan.android.adf.socket.packet.segment;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

/**
 * Defines <code>Segment</code>, which is an element in the data part of a
 * packet.
 */

public abstract class Segment {

	protected Segment next = null;
	protected int length = 0;

	/**
	 * Creates a new <code>Segment</code>.
	 * 
	 * @param length
	 *            the length of the segment.
	 */
	public Segment(int length) {
		this.length = length;
	}

	/**
	 * Returns the next <code>Segment</code>.
	 * 
	 * @return The next <code>Segment</code>.
	 */
	public Segment getNext() {
		return next;
	}

	/**
	 * Returns length of the entire segments.
	 * 
	 * @return The length of the entire segments.
	 */
	public int getTotalLength() {
		// Recursive, so the sum covers this segment and every one linked after it; a cycle in the
		// chain recurses until the stack overflows.
		int len = length;

		if (next != null) {
			len += next.getTotalLength();
		}

		return len;
	}

	/**
	 * Returns false to stop writing the rest of the chain.
	 */
	public abstract boolean writeTo(ByteBuffer buffer)
			throws UnsupportedEncodingException;
}
