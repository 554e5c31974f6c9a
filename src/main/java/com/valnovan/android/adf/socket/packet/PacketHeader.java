/*
 * Reads and writes a fixed packet header through absolute offsets in one ByteBuffer: app flag at
 * 0, a short protocol code at 1, the version byte at 3 and an int body length at 4. Bytes 8 and 9
 * are never touched, so they stay zero in a header from the default constructor. Each accessor
 * first moves the shared position and then reads or writes, so every one of them locks the buffer
 * to keep those two steps together. Multi-byte fields use the buffer's byte order, which is
 * big-endian for a freshly allocated buffer.
 */
package com.valnovan.android.adf.socket.packet;

import java.io.Serializable;
import java.nio.ByteBuffer;

public class PacketHeader implements Serializable {

	private ByteBuffer buffer = null;

	public PacketHeader() {
		this.buffer = ByteBuffer.allocate(10);//header固定长度
	}

	/**
	 * A supplied buffer needs at least 8 bytes; with fewer, the accessors that reach past its
	 * limit throw.
	 */
	public PacketHeader(ByteBuffer buffer) {
		this.buffer = buffer;
	}

	/**
	 * 获得app标志
	 * 
	 * @return
	 */
	public byte getAppFlag() {

		byte value;
		synchronized (buffer) {
			buffer.position(0);
			value = buffer.get();
		}
		return value;
	}

	/**
	 * 获得协议代码
	 * 
	 * @return
	 */
	public short getProtocolCode() {

		short value;
		synchronized (buffer) {
			buffer.position(1);
			value = buffer.getShort();
		}
		return value;
	}

	/**
	 * 获得协议版本
	 * 
	 * @return
	 */
	public byte getProtocolVersion() {

		byte value;
		synchronized (buffer) {
			buffer.position(3);
			value = buffer.get();
		}
		return value;
	}

	/**
	 * 获得包体长度
	 * 
	 * @return
	 */
	public int getBodyLength() {
		int len;
		synchronized (buffer) {
			buffer.position(4);
			len = buffer.getInt();
		}
		return len;
	}

	/**
	 * 设置app标志
	 */
	public void setAppFlag(byte value) {

		synchronized (buffer) {
			buffer.position(0);
			buffer.put(value);
		}
	}

	/**
	 * 设置协议代码
	 */
	public void setProtocolCode(short value) {

		synchronized (buffer) {
			buffer.position(1);
			buffer.putShort(value);
		}
	}

	/**
	 * 设置协议版本
	 */
	public void setProtocolVersion(byte value) {

		synchronized (buffer) {
			buffer.position(3);
			buffer.put(value);
		}
	}

	/**
	 * 设置包体长度
	 */
	public void setBodyLength(int len) {
		synchronized (buffer) {
			// After this write the position is 8, not 10; toBuffer copies all 10 bytes whatever the
			// position.
			buffer.position(4);
			buffer.putInt(len);
		}
	}

	public ByteBuffer getBuffer() {
		return buffer;
	}

	public String toString() {
		return "{app标志:" + getAppFlag() + "},{协议代码:" + getProtocolCode()
				+ "},{协议版本:" + getProtocolVersion() + "},{包体长度:"
				+ getBodyLength() + "}";
	}
}
