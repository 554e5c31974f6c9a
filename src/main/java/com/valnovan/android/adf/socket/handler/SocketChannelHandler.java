/*
 * Frames packets on one socket channel: repeated read calls fill the header, then a body sized
 * from it, keeping partial progress in these fields between calls, and yield a Packet once both
 * are full.
 */
package com.valnovan.android.adf.socket.handler;

import com.valnovan.android.adf.socket.packet.Packet;
import com.valnovan.android.adf.socket.packet.PacketBody;
import com.valnovan.android.adf.socket.packet.PacketHeader;

import java.io.EOFException;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.SocketChannel;

/**
 * 长连接,读写一个非阻塞通道上的数据包:10字节包头(第4-7字节为包体长度),随后是包体
 * 
 */
public class SocketChannelHandler {

	private SocketChannel channel = null;
	private ByteBuffer header = ByteBuffer.allocate(10);
	private ByteBuffer body = null;

	public SocketChannelHandler(SocketChannel channel) {
		this.channel = channel;
	}

	/**
	 * 读取一个数据包,只读到本包结束为止,其余数据留在通道中;包未读完时返回null
	 * 
	 * @return 完整的数据包,或null
	 * @throws IOException 通道已被对方关闭
	 */
	public Packet read() throws IOException {
		if (header.hasRemaining()) {
			if (channel.read(header) < 0) {
				throw new EOFException("channel closed by peer");
			}
			if (header.hasRemaining()) {
				return null;
			}
			// Big-endian by default: bytes 00 00 01 00 at 4-7 give a 256-byte body.
			body = ByteBuffer.allocate(header.getInt(4));
		}
		// A zero-length body has no room, so nothing is read and the packet completes at once.
		if (body.hasRemaining() && channel.read(body) < 0) {
			throw new EOFException("channel closed by peer");
		}
		if (body.hasRemaining()) {
			return null;
		}

		Packet packet = new Packet();
		packet.setHeader(new PacketHeader(header));
		packet.setBody(new PacketBody(body));
		// Fresh buffers send the next call back to the header stage.
		header = ByteBuffer.allocate(10);
		body = null;
		return packet;
	}

	/**
	 * 写出缓冲区中的全部数据
	 * 
	 * @return 全部写出时为true
	 */
	public boolean write(ByteBuffer buffer) throws IOException {
		// Concurrent writers wait here, so the bytes of two buffers never interleave.
		synchronized (channel) {
			while (buffer.hasRemaining()) {
				channel.write(buffer);
			}
		}
		return true;
	}
}
