/*
 * Registry of unbounded packet queues looked up by name, so code that shares only a queue name
 * shares the same queue. TcpSocketClient enqueues under "TCPQueue" plus its id and passes that
 * same name to its reader and writer threads.
 */
package com.valnovan.android.adf.socket;

import com.valnovan.android.adf.socket.packet.Packet;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;

public class NamedQueue {
    private static HashMap<String, NamedQueue> instances = new HashMap<>();

    private LinkedBlockingQueue<Packet> queue = null;

    public NamedQueue() {
        queue = new LinkedBlockingQueue<>();
    }

    /**
     * 单实例
     */
    public static NamedQueue getInstance(String queueName) {
        // Only creation is synchronized. The first call for a name creates its queue, and later
        // calls return that queue. Nothing in this class ever removes a name.
        if (instances.get(queueName) == null) {
            synchronized (NamedQueue.class) {
                if (instances.get(queueName) == null) {
                    instances.put(queueName, new NamedQueue());
                }
            }
        }

        return instances.get(queueName);
    }

    public void enqueue(Packet packet) {
        // The queue is unbounded, so offer accepts any non-null packet; a null packet throws
        // NullPointerException.
        queue.offer(packet);
    }

    public Packet dequeue() throws InterruptedException {
        // Blocks until a packet is available, and throws InterruptedException if the waiting
        // thread is interrupted.
        return queue.take();
    }

    public int size() {
        return queue.size();
    }

    public void clear() {
        queue.clear();
    }
}
