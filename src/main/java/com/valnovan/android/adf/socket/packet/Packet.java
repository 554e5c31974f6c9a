package com.valnovan.android.adf.socket.packet;

import com.valnovan.android.adf.socket.packet.segment.Segment;

import java.io.Serializable;
import java.nio.ByteBuffer;

public class Packet implements Serializable {

	private PacketHeader header = null;
	private PacketBody body = null;

	public Packet() {
		this.header = new PacketHeader();
		this.body = new PacketBody();
	}

	/**
	 * 包的长度,包头长度为10
	 * 
	 * @return
	 */
	public int getLength() {
		// Total length is the body size plus the 10-byte header, e.g. a 20-byte body gives 30.
		return body.size() + 10;
	}

	/**
	 * set the custom header fields and the size of the body(content).
	 * 
	 * @param appFlag
	 * @param protocolCode
	 * @param protocolVersion
	 * @param bodyLength
	 */
	public void setHeaderFields(byte appFlag, short protocolCode, byte protocolVersion, int bodyLength) {

		header.setAppFlag(appFlag);
		header.setProtocolCode(protocolCode);
		header.setProtocolVersion(protocolVersion);
		// The body length is stored as given and is not checked against the real body size.
		header.setBodyLength(bodyLength);
	}

	/**
	 * Append a list of data segments.
	 * 
	 * @param segment
	 */
	public void appendSegments(Segment segment) {
		this.body.writeSegments(segment);
	}

	public ByteBuffer toBuffer() {
		int l = getLength();
		ByteBuffer byteBuffer = ByteBuffer.allocate(l);

		// Copies all 10 header bytes from a duplicate, whatever the header buffer's position.
		ByteBuffer headerBuf = header.getBuffer().duplicate();
		headerBuf.clear();
		headerBuf.limit(10);
		byteBuffer.put(headerBuf);
		// Forces the body to start at offset 10, right after the header.
		byteBuffer.position(10);
		if (body.getBuffer() != null) {
			// Flipping here changes the body buffer's limit and position, so calling toBuffer
			// twice copies different bytes.
			byteBuffer.put((ByteBuffer) body.getBuffer().flip());
		}
		// Returned with its position at the end of the data, so the caller must flip it before
		// writing.
		return byteBuffer;
	}

	public PacketBody getBody() {
		return body;
	}

	public PacketHeader getHeader() {
		return header;
	}

	public void setBody(PacketBody body) {
		this.body = body;
	}

	public void setHeader(PacketHeader header) {
		this.header = header;
	}

	public String toString() {
		return "head:" + header + "  \tbody:" + body;
	}
}
