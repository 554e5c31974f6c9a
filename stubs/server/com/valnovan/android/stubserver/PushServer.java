/*
 * Part of the stand-in for the app's own server (see StubServer): the push server, TCP on
 * 127.0.0.1:7000, speaking the packet format of adf/socket (Packet, PacketHeader, PacketBody):
 * a 10-byte header (byte 0 app flag, bytes 1-2 protocol code, byte 3 version, bytes 4-7 body
 * length, bytes 8-9 unused; big-endian) and a UTF-8 body. Code 1 is the login
 * (utils/network/LoginPacket: {"channelId","token"}), answered with {"channelId"}; code 0 is the
 * heartbeat (not answered). After /sf_mktinfo_api/subscribe (chnId, funIds, assetIds, tag) every push type
 * (funId) is sent as a packet of that code with the body {"tag": tag, "data": "<json list>"}
 * (AppUtils.parseTagData), once at once and then on every tick (prices move a little per tick).
 */
package com.valnovan.android.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import com.valnovan.android.stubserver.StubServer.ApiError;

final class PushServer {

    static final long TICK_MILLIS = 3000;

    private static final class Subscription {
        final String tag;
        final List<Integer> types = new ArrayList<>();
        final List<String> assetIds = new ArrayList<>();
        final Users.User user;

        Subscription(String tag, Users.User user) {
            this.tag = tag;
            this.user = user;
        }
    }

    private final class Channel {
        final String id;
        final Socket socket;
        final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();

        Channel(String id, Socket socket) {
            this.id = id;
            this.socket = socket;
        }

        synchronized void send(int code, String body) {
            try {
                byte[] data = body.getBytes(StandardCharsets.UTF_8);
                ByteBuffer packet = ByteBuffer.allocate(10 + data.length);
                packet.put((byte) 1).putShort((short) code).put((byte) 1).putInt(data.length).putShort((short) 0).put(data);
                OutputStream out = socket.getOutputStream();
                out.write(packet.array());
                out.flush();
            } catch (IOException e) {
                close(this);
            }
        }
    }

    private final StubServer server;
    private final Map<String, Channel> channels = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong(1);
    private ServerSocket serverSocket;
    private ScheduledExecutorService ticker;

    PushServer(StubServer server) {
        this.server = server;
    }

    void open(int port) throws IOException {
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(InetAddress.getByName(StubServer.HOST), port), 50);
        Thread acceptor = new Thread(this::accept, "stub-push-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        ticker = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "stub-push-tick");
            t.setDaemon(true);
            return t;
        });
        ticker.scheduleAtFixedRate(this::tick, TICK_MILLIS, TICK_MILLIS, TimeUnit.MILLISECONDS);
    }

    void close() {
        if (ticker != null) {
            ticker.shutdownNow();
        }
        try {
            if (serverSocket != null) {
                serverSocket.close();
            }
        } catch (IOException ignored) {
            // closing anyway
        }
        for (Channel c : new ArrayList<>(channels.values())) {
            close(c);
        }
    }

    private void close(Channel c) {
        channels.remove(c.id, c);
        try {
            c.socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private void accept() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread reader = new Thread(() -> read(socket), "stub-push-read");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void read(Socket socket) {
        Channel channel = null;
        try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
            while (true) {
                byte[] header = new byte[10];
                in.readFully(header);
                ByteBuffer h = ByteBuffer.wrap(header);
                int code = h.getShort(1);
                int length = h.getInt(4);
                if (length < 0 || length > 1 << 20) {
                    break;
                }
                byte[] body = new byte[length];
                in.readFully(body);
                if (code == 1) {
                    JsonObject login = body.length == 0 ? new JsonObject()
                            : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                    String id = Json.str(login, "channelId", "");
                    if (id.isEmpty() || channels.containsKey(id)) {
                        id = "chn" + ids.getAndIncrement() + "-" + Long.toHexString(System.nanoTime() & 0xffffff);
                    }
                    channel = new Channel(id, socket);
                    channels.put(id, channel);
                    if (server.verbose) {
                        System.out.println("push login " + id);
                    }
                    channel.send(1, Json.obj("channelId", id, "code", 0).toString());
                }
                // code 0, the heartbeat, needs no answer
            }
        } catch (IOException | RuntimeException e) {
            // the client went away or sent something that is not a packet
        } finally {
            if (channel != null) {
                close(channel);
            } else {
                try {
                    socket.close();
                } catch (IOException ignored) {
                    // closing anyway
                }
            }
        }
    }

    void subscribe(String channelId, String tag, JsonArray types, JsonArray assetIds, Users.User user) throws ApiError {
        Channel c = channels.get(channelId);
        if (c == null) {
            throw new ApiError(1601, "S", "推送通道未登录");
        }
        Subscription sub = new Subscription(tag, user);
        for (JsonElement t : types) {
            sub.types.add(t.getAsInt());
        }
        for (JsonElement a : assetIds) {
            sub.assetIds.add(a.getAsString());
        }
        c.subscriptions.removeIf(old -> old.tag.equals(tag) && old.types.equals(sub.types));
        c.subscriptions.add(sub);
        // the first push follows the reply to the subscribe request
        ticker.schedule(() -> push(c, sub), 100, TimeUnit.MILLISECONDS);
    }

    void unsubscribe(String channelId, String tag, JsonArray types) {
        Channel c = channels.get(channelId);
        if (c == null) {
            return;
        }
        List<Integer> list = new ArrayList<>();
        for (JsonElement t : types) {
            list.add(t.getAsInt());
        }
        c.subscriptions.removeIf(sub -> sub.tag.equals(tag) && (list.isEmpty() || list.containsAll(sub.types)));
    }

    private void tick() {
        try {
            server.market.tick();
            for (Channel c : channels.values()) {
                for (Subscription sub : c.subscriptions) {
                    push(c, sub);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void push(Channel c, Subscription sub) {
        for (int type : sub.types) {
            List<JsonObject> data = server.market.pushData(type, sub.assetIds, sub.user);
            if (!data.isEmpty()) {
                c.send(type, Json.obj("tag", sub.tag, "data", Json.arr(data).toString()).toString());
            }
        }
    }
}
