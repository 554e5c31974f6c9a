/*
 * Part of the stand-in for the app's own server (see StubServer): the community of port 9005:
 * posts (publish, edit, lists, detail), comments, likes and favourites, all in memory. Likes and
 * favourites are given on the post's web page (Common serves it), which posts to the two unsigned
 * paths /posts_api/like_posts and /posts_api/collect_posts.
 */
package com.valnovan.android.stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.valnovan.android.stubserver.StubServer.ApiError;
import com.valnovan.android.stubserver.StubServer.Req;
import com.valnovan.android.stubserver.Users.User;

final class Community {

    final class Post {
        final long id;
        final User author;
        String title;
        String content;
        final long time = System.currentTimeMillis();
        final long version = server.users.versions.incrementAndGet(); // on the users' scale, as follows are
        boolean top;
        final List<Comment> comments = new CopyOnWriteArrayList<>();
        final Set<Long> likes = ConcurrentHashMap.newKeySet();
        final Set<Long> favourites = ConcurrentHashMap.newKeySet();

        Post(long id, User author, String title, String content) {
            this.id = id;
            this.author = author;
            this.title = title;
            this.content = content;
        }

        String text() {
            return content.replaceAll("<[^>]*>", "").replace("&nbsp;", " ").trim();
        }

        boolean about(String assetId) {
            String code = assetId.contains(".") ? assetId.substring(0, assetId.indexOf('.')) : assetId;
            Market.Sec sec = server.market.secs.get(assetId);
            String all = title + " " + content;
            return all.contains(code) || (sec != null && all.contains(sec.name));
        }
    }

    static final class Comment {
        final long id;
        final User author;
        final String content;
        final Comment replyTo;
        final long time = System.currentTimeMillis();

        Comment(long id, User author, String content, Comment replyTo) {
            this.id = id;
            this.author = author;
            this.content = content;
            this.replyTo = replyTo;
        }
    }

    private final StubServer server;
    private final AtomicLong ids = new AtomicLong(100);
    final Map<Long, Post> posts = new ConcurrentSkipListMap<>(Collections.reverseOrder());

    Community(StubServer server) {
        this.server = server;
        List<User> writers = new ArrayList<>();
        for (User u : server.users.byId.values()) {
            if (u.type == 2) {
                writers.add(u);
            }
        }
        String[][] seeds = {
                {"券商B(150201)的溢价还能持续吗", "<p>券商B今天再度走强，整体溢价已回到正值区间，溢价套利的窗口值得关注。</p>"},
                {"军工A(150181)隐含收益率点评", "<p>军工A价格接近1元，隐含收益率约5%，适合稳健配置。</p>"},
                {"银行分级(161723)折价套利实录", "<p>记录一次折价套利：买入银行A与银行B，合并后赎回母基金。</p>"},
                {"指数周评：证券公司指数放量上涨", "<p>证券公司指数本周放量，相关分级B的价格杠杆随之变化。</p>"},
        };
        for (int i = 0; i < seeds.length; i++) {
            Post p = new Post(ids.incrementAndGet(), writers.get(i % writers.size()), seeds[i][0], seeds[i][1]);
            p.top = i == 0;
            posts.put(p.id, p);
        }
        register();
    }

    int postsOf(long userId) {
        int n = 0;
        for (Post p : posts.values()) {
            n += p.author.id == userId ? 1 : 0;
        }
        return n;
    }

    int postsAbout(String assetId) {
        int n = 0;
        for (Post p : posts.values()) {
            n += p.about(assetId) ? 1 : 0;
        }
        return n;
    }

    int likesOf(long userId) {
        int n = 0;
        for (Post p : posts.values()) {
            n += p.author.id == userId ? p.likes.size() : 0;
        }
        return n;
    }

    List<JsonObject> search(String keyword, int count, Req r) {
        List<JsonObject> list = new ArrayList<>();
        for (Post p : posts.values()) {
            if (list.size() < count && (p.title.contains(keyword) || p.text().contains(keyword))) {
                list.add(post(p, r));
            }
        }
        return list;
    }

    private static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US).format(new Date(t));
    }

    JsonObject post(Post p, Req r) {
        String text = p.text();
        Matcher img = Pattern.compile("<img[^>]*src=\"([^\"]+)\"").matcher(p.content);
        return Json.obj("viewpointId", p.id, "title", p.title, "summary", text.length() > 60 ? text.substring(0, 60) : text,
                "firstImg", img.find() ? img.group(1) : "", "isTop", p.top ? 1 : 0, "isSelection", p.likes.size() >= 3 ? 1 : 0,
                "commentNum", p.comments.size(), "likeNum", p.likes.size(), "postTime", time(p.time),
                "userComment", server.users.userComment(p.author, r), "url", r.url(9014, "/post/detail?viewpointId=" + p.id));
    }

    Post find(long id) throws ApiError {
        Post p = posts.get(id);
        if (p == null) {
            throw new ApiError(1301, "T", "观点不存在或已删除");
        }
        return p;
    }

    private void checkPost(Req r) throws ApiError {
        String title = r.str("title").trim();
        String text = r.str("content").replaceAll("<[^>]*>", "").trim();
        if (title.isEmpty() || title.length() > 40) {
            throw new ApiError(1302, "T", "标题应为1到40个字");
        }
        if (text.isEmpty() && !r.str("content").contains("<img")) {
            throw new ApiError(1303, "T", "请输入内容");
        }
    }

    private void register() {
        StubServer s = server;
        s.route("/posts_api/fetch_posts_list", r -> {
            User me = r.user();
            String type = r.str("type", "L");
            long readId = r.lng("readId", -1);
            long target = r.lng("targetId", -1);
            String asset = r.str("assetId");
            int count = (int) Math.max(1, r.lng("count", 20));
            if (me != null && readId <= 0 && "F".equals(type)) {
                server.users.seen(me, "newPostOfAttention");
            }
            List<Post> chosen = new ArrayList<>();
            for (Post p : posts.values()) {
                if (readId > 0 && p.id >= readId) {
                    continue;
                }
                if (target >= 0 && p.author.id != target) {
                    continue;
                }
                boolean keep;
                switch (type) {
                    case "F":
                        keep = me != null && me.following.containsKey(p.author.id);
                        break;
                    case "C":
                        keep = me != null && p.favourites.contains(me.id);
                        break;
                    case "S":
                        keep = asset.isEmpty() || p.about(asset);
                        break;
                    default:
                        keep = true;
                        break;
                }
                if (keep) {
                    chosen.add(p);
                }
            }
            if ("H".equals(type)) {
                chosen.sort((a, b) -> a.top != b.top ? (a.top ? -1 : 1) : Long.compare(b.id, a.id));
            }
            List<JsonObject> list = new ArrayList<>();
            for (Post p : chosen.subList(0, Math.min(count, chosen.size()))) {
                list.add(post(p, r));
            }
            return Json.obj("datas", list);
        });
        s.route("/posts_api/fetch_posts_detail_for_app", r -> {
            Post p = find(r.lng("viewpointId", -1));
            User me = r.user();
            return Json.obj("viewpointId", p.id, "title", p.title, "content", p.content,
                    "isMine", me != null && me.id == p.author.id ? 1 : 0);
        });
        s.route("/posts_api/save_posts", r -> {
            User me = r.requireMember();
            checkPost(r);
            Post p = new Post(ids.incrementAndGet(), me, r.str("title").trim(), r.str("content"));
            posts.put(p.id, p);
            server.users.award(me, "post", 20);
            return Json.obj("viewpointId", p.id, "url", r.url(9014, "/post/detail?viewpointId=" + p.id));
        });
        s.route("/posts_api/edit_posts", r -> {
            User me = r.requireMember();
            Post p = find(r.lng("viewpointId", -1));
            if (p.author != me) {
                throw new ApiError(1304, "T", "只能编辑自己的观点");
            }
            checkPost(r);
            p.title = r.str("title").trim();
            p.content = r.str("content");
            return Json.obj("viewpointId", p.id, "url", r.url(9014, "/post/detail?viewpointId=" + p.id));
        });
        s.route("/posts_api/save_posts_comment", r -> comment(r));
        s.unsigned("/posts_api/comment_posts", r -> comment(r));
        s.unsigned("/posts_api/like_posts", r -> {
            User me = r.requireMember();
            Post p = find(r.lng("viewpointId", -1));
            if ("del".equals(r.str("action"))) {
                p.likes.remove(me.id);
            } else if (p.likes.add(me.id) && p.author != me) {
                server.users.message(p.author, 20009, Json.obj("viewpointInfo", post(p, r),
                        "userComment", server.users.userComment(me, r), "toContent", p.title, "commentTs", System.currentTimeMillis()));
            }
            return Json.obj("likeNum", p.likes.size());
        });
        s.unsigned("/posts_api/collect_posts", r -> {
            User me = r.requireMember();
            Post p = find(r.lng("viewpointId", -1));
            if ("del".equals(r.str("action"))) {
                p.favourites.remove(me.id);
            } else {
                p.favourites.add(me.id);
            }
            return Json.obj("isCollect", p.favourites.contains(me.id) ? 1 : 0);
        });
    }

    /** A comment on a post (type "P", target: the post) or a reply to a comment (type "C", target: the comment). */
    private Object comment(Req r) throws ApiError {
        User me = r.requireMember();
        String content = r.str("content").trim();
        if (content.isEmpty() || content.length() > 500) {
            throw new ApiError(1305, "T", "评论应为1到500个字");
        }
        long target = r.lng("targetId", -1);
        Post post = null;
        Comment replyTo = null;
        if ("C".equals(r.str("type"))) {
            for (Post p : posts.values()) {
                for (Comment c : p.comments) {
                    if (c.id == target) {
                        post = p;
                        replyTo = c;
                    }
                }
            }
            if (post == null) {
                throw new ApiError(1306, "T", "评论不存在或已删除");
            }
        } else {
            post = find(target);
        }
        Comment c = new Comment(ids.incrementAndGet(), me, content, replyTo);
        post.comments.add(c);
        server.users.award(me, "comment", 5);
        User to = replyTo != null ? replyTo.author : post.author;
        JsonObject msg = Json.obj("cmtId", c.id, "content", content, "toContent", replyTo != null ? replyTo.content : post.title,
                "commentTs", c.time, "viewpointInfo", post(post, r), "fromUserComment", server.users.userComment(me, r),
                "toUserComment", replyTo != null ? server.users.userComment(to, r) : null);
        server.users.message(me, 200030, msg.deepCopy());
        if (to != me) {
            server.users.message(to, 20010, msg);
        }
        return Json.obj("cmtId", c.id);
    }
}
