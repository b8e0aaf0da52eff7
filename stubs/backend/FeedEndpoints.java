/*
 * Part of the backend stand-in (see Backend): the news feed (the app's FeedApi).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * FeedApi: GET v2/Feed/App/Pagination?feedId, POST Feed/App/Like, POST v2/Feed/App, PUT v2/Feed/Client,
 * DELETE v2/Feed/Client/{id}, POST Feed/App/AddReport, GET Feed/{id}/Likes,
 * GET Feed/{id}/CommentsPaginated?count&amp;commentId, POST Feed/App/AddComment, PUT Comment,
 * DELETE Feed/App/DeleteComment/{id}; a post's public page GET app/feed/{id} (FeedApi.fetchUrl reads its
 * Open Graph tags for a link preview). Posts live in the state list "feeds" (likes kept in each post's
 * "likes" as {clientId, createdOn}; a client's own posts carry "clientId"; a product, event or booking post
 * names its product, event or service by "productId", "eventId" or "serviceId", answered as the
 * product, the event or the service's booking card), comments in
 * "feedComments", reports in "feedReports".
 */
final class FeedEndpoints {

    static final int PAGE_SIZE = 10;

    private FeedEndpoints() {
    }

    static void register(Backend b) {
        b.route("GET", "v2/Feed/App/Pagination", c -> page(b, c.userOrNull(), c.intQuery("feedId"), null));
        b.route("GET", "v2/Feed/Profile", c -> page(b, c.user(), c.intQuery("feedId"),
                c.intQuery("anotherProfileClientId") != null ? c.intQuery("anotherProfileClientId") : c.user().get("id").getAsInt()));
        b.route("POST", "Feed/App/Like", c -> like(b, c.user(), c.json()));
        b.route("POST", "v2/Feed/App", c -> create(b, c.user(), c.json()));
        b.route("PUT", "v2/Feed/Client", c -> edit(b, c.user(), c.json()));
        b.route("DELETE", "v2/Feed/Client/{id}", c -> delete(b, c.user(), c.intParam("id")));
        b.route("POST", "Feed/App/AddReport", c -> report(b, c.user(), c.json()));
        b.route("GET", "Feed/{id}/Likes", c -> likes(b, post(b, c.intParam("id"))));
        b.route("GET", "Feed/{id}/CommentsPaginated", c -> comments(b, c.intParam("id"), c.intQuery("count"), c.intQuery("commentId")));
        b.route("POST", "Feed/App/AddComment", c -> addComment(b, c.user(), c.json()));
        b.route("PUT", "Comment", c -> editComment(b, c.user(), c.json()));
        b.route("DELETE", "Feed/App/DeleteComment/{id}", c -> deleteComment(b, c.user(), c.intParam("id")));
        b.route("GET", "app/feed/{id}", c -> webPage(b, post(b, c.intParam("id"))));
    }

    /** A post's public web page (the link the app shares), with the Open Graph tags a link preview reads. */
    private static Backend.Raw webPage(Backend b, JsonObject post) {
        String title = post.getAsJsonObject("owner").get("userName").getAsString();
        String description = post.has("description") && !bool(post, "isOnlyForLoggedUsers") ? post.get("description").getAsString() : "";
        String html = "<html><head>"
                + "<meta property=\"og:title\" content=\"" + attribute(title) + "\">"
                + "<meta property=\"og:description\" content=\"" + attribute(description) + "\">"
                + "<meta property=\"og:type\" content=\"article\">"
                + "<meta property=\"og:url\" content=\"" + b.url() + "app/feed/" + post.get("id").getAsInt() + "\">"
                + "</head><body>" + attribute(description) + "</body></html>";
        return new Backend.Raw("text/html; charset=utf-8", html.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static String attribute(String text) {
        return text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }

    private static JsonObject post(Backend b, int id) {
        JsonObject post = b.find("feeds", id);
        if (post == null) {
            throw new Backend.Fail(404, "ERROR_FEED_ID_IS_INCORRECT");
        }
        return post;
    }

    /**
     * A page of posts, newest first (pinned ones ahead), after the post feedId (from the start when
     * null); with a client id, only that client's posts (a profile's).
     */
    private static JsonObject page(Backend b, JsonObject user, Integer feedId, Integer clientId) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : b.list("feeds")) {
            JsonObject post = e.getAsJsonObject();
            if (clientId == null || post.has("clientId") && post.get("clientId").getAsInt() == clientId) {
                all.add(post);
            }
        }
        all.sort(Comparator.comparing((JsonObject p) -> !bool(p, "isFixed")).thenComparing(p -> -p.get("createdOn").getAsLong()));
        int start = 0;
        if (feedId != null) {
            while (start < all.size() && all.get(start).get("id").getAsInt() != feedId) {
                start++;
            }
            start++;
        }
        JsonArray data = new JsonArray();
        for (int i = start; i < all.size() && data.size() < PAGE_SIZE; i++) {
            data.add(view(b, user, all.get(i)));
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        out.addProperty("isLast", start + data.size() >= all.size());
        return out;
    }

    /** The FeedModel the app reads: counters and isLiked computed for this user; private text hidden from guests. */
    private static JsonObject view(Backend b, JsonObject user, JsonObject post) {
        JsonObject out = post.deepCopy();
        JsonArray likes = out.has("likes") ? out.remove("likes").getAsJsonArray() : new JsonArray();
        out.remove("clientId");
        if (out.has("productId")) {
            out.add("product", b.find("products", out.remove("productId").getAsInt()).deepCopy());
        }
        if (out.has("eventId")) {
            out.add("event", b.find("events", out.remove("eventId").getAsInt()).deepCopy());
        }
        if (out.has("serviceId")) {
            JsonObject service = b.find("services", out.remove("serviceId").getAsInt());
            JsonObject booking = new JsonObject();
            booking.add("appointmentId", service.get("id"));
            booking.add("description", service.get("description"));
            booking.add("imageName", service.get("imageName"));
            booking.add("duration", service.get("duration"));
            booking.add("prices", service.get("price"));
            booking.addProperty("isDeleted", false);
            out.add("booking", booking);
        }
        out.addProperty("amountOfLikes", likes.size());
        out.addProperty("isLiked", user != null && indexOfClient(likes, user.get("id").getAsInt()) >= 0);
        int comments = 0;
        for (JsonElement c : b.list("feedComments")) {
            comments += c.getAsJsonObject().get("feedId").getAsInt() == post.get("id").getAsInt() ? 1 : 0;
        }
        out.addProperty("amountOfComments", comments);
        if (user == null && bool(post, "isOnlyForLoggedUsers")) {
            out.remove("description");
            out.remove("attachments");
        }
        return out;
    }

    private static boolean bool(JsonObject o, String name) {
        return o.has(name) && o.get(name).getAsBoolean();
    }

    private static int indexOfClient(JsonArray list, int userId) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getAsJsonObject().get("clientId").getAsInt() == userId) {
                return i;
            }
        }
        return -1;
    }

    static JsonObject owner(JsonObject user) {
        JsonObject o = new JsonObject();
        o.add("id", user.get("id"));
        o.addProperty("userName", user.get("firstName").getAsString() + " " + user.get("lastName").getAsString());
        o.add("imageName", user.get("imageName"));
        return o;
    }

    /** Likes the post for the user, or takes the like back when there is one. */
    private static Object like(Backend b, JsonObject user, JsonObject body) {
        JsonObject post = post(b, body.get("feedId").getAsInt());
        if (!post.has("likes")) {
            post.add("likes", new JsonArray());
        }
        JsonArray likes = post.getAsJsonArray("likes");
        int i = indexOfClient(likes, user.get("id").getAsInt());
        if (i >= 0) {
            likes.remove(i);
        } else {
            JsonObject like = new JsonObject();
            like.add("clientId", user.get("id"));
            like.addProperty("createdOn", System.currentTimeMillis());
            likes.add(like);
        }
        return null;
    }

    private static void checkOwner(JsonObject item, JsonObject user) {
        if (!item.has("clientId") || item.get("clientId").getAsInt() != user.get("id").getAsInt()) {
            throw new Backend.Fail(403, "ERROR_ACCESS_DENIED");
        }
    }

    /** A client's new post from the NewFeedModel; answers the FeedModel. */
    private static Object create(Backend b, JsonObject user, JsonObject body) {
        if (!b.object("config").getAsJsonObject("settings").get("canUserPostFeed").getAsBoolean()) {
            throw new Backend.Fail(403, "ERROR_ACCESS_DENIED");
        }
        JsonObject post = new JsonObject();
        post.addProperty("id", b.nextId("feeds"));
        post.addProperty("feedViewType", 0);
        post.addProperty("createdOn", System.currentTimeMillis());
        for (String key : new String[] {"title", "url", "videoName", "imageName", "description", "isWithTitle", "attachments", "location", "openGraph"}) {
            if (body.has(key) && !body.get(key).isJsonNull()) {
                post.add(key, body.get(key));
            }
        }
        measure(b, post.get("attachments"));
        post.addProperty("ownerType", "1");
        post.add("owner", owner(user));
        post.add("clientId", user.get("id"));
        post.add("likes", new JsonArray());
        b.list("feeds").add(post);
        return view(b, user, post);
    }

    /**
     * Gives each attachment that is an uploaded image or video its mediaSize, read from the stored
     * picture, or from the video's track header (an MP4 "tkhd" box with a width).
     */
    private static void measure(Backend b, JsonElement attachments) {
        if (attachments == null || !attachments.isJsonArray()) {
            return;
        }
        for (JsonElement e : attachments.getAsJsonArray()) {
            JsonObject attachment = e.getAsJsonObject();
            String name = attachment.has("fileName") ? attachment.get("fileName").getAsString() : null;
            byte[] image;
            byte[] video;
            synchronized (b.uploads) {
                image = name == null ? null : b.uploads.get("images/" + name);
                video = name == null ? null : b.uploads.get("videos/" + name);
            }
            if (attachment.has("mediaSize")) {
                continue;
            }
            int[] size = image != null ? pictureSize(image) : video != null ? videoSize(video) : null;
            if (size != null) {
                JsonObject mediaSize = new JsonObject();
                mediaSize.addProperty("width", size[0]);
                mediaSize.addProperty("height", size[1]);
                attachment.add("mediaSize", mediaSize);
            }
        }
    }

    private static int[] pictureSize(byte[] bytes) {
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
            return image == null ? null : new int[] {image.getWidth(), image.getHeight()};
        } catch (IOException unreadable) {
            return null;
        }
    }

    private static int[] videoSize(byte[] bytes) {
        java.nio.ByteBuffer data = java.nio.ByteBuffer.wrap(bytes);
        for (int at = 4; at + 4 <= bytes.length; at++) {
            if (bytes[at] != 't' || bytes[at + 1] != 'k' || bytes[at + 2] != 'h' || bytes[at + 3] != 'd') {
                continue;
            }
            // After the version and flags: times, track id and duration (20 bytes, or 32 in
            // version 1), then reserved, layer, group, volume and the matrix (52 bytes).
            int sizeAt = at + 4 + 4 + (bytes[at + 4] == 1 ? 32 : 20) + 52;
            if (sizeAt + 8 <= bytes.length && data.getInt(sizeAt) >>> 16 > 0) {
                return new int[] {data.getInt(sizeAt) >>> 16, data.getInt(sizeAt + 4) >>> 16};
            }
        }
        return null;
    }

    /** Changes the text, attachments and link preview of the user's own post; answers the EditFeedModel. */
    private static Object edit(Backend b, JsonObject user, JsonObject body) {
        JsonObject post = post(b, body.get("id").getAsInt());
        checkOwner(post, user);
        if (body.has("text")) {
            post.add("description", body.get("text"));
        }
        for (String key : new String[] {"description", "isWithTitle", "attachments", "openGraph"}) {
            if (body.has(key)) {
                post.add(key, body.get(key));
            }
        }
        measure(b, post.get("attachments"));
        return body;
    }

    private static Object delete(Backend b, JsonObject user, int id) {
        JsonObject post = post(b, id);
        checkOwner(post, user);
        b.list("feeds").remove(post);
        JsonArray comments = b.list("feedComments");
        for (int i = comments.size() - 1; i >= 0; i--) {
            if (comments.get(i).getAsJsonObject().get("feedId").getAsInt() == id) {
                comments.remove(i);
            }
        }
        return null;
    }

    private static Object report(Backend b, JsonObject user, JsonObject body) {
        post(b, body.get("feedId").getAsInt());
        JsonObject report = new JsonObject();
        report.addProperty("id", b.nextId("feedReports"));
        report.add("feedId", body.get("feedId"));
        report.add("reportType", body.get("reportType"));
        report.add("clientId", user.get("id"));
        b.list("feedReports").add(report);
        return null;
    }

    /** The LikeModels of the post, newest first. */
    private static JsonArray likes(Backend b, JsonObject post) {
        JsonArray out = new JsonArray();
        JsonArray likes = post.has("likes") ? post.getAsJsonArray("likes") : new JsonArray();
        for (int i = likes.size() - 1; i >= 0; i--) {
            JsonObject like = likes.get(i).getAsJsonObject();
            JsonObject user = b.find("users", like.get("clientId").getAsInt());
            JsonObject o = new JsonObject();
            o.addProperty("id", i + 1);
            o.add("createdOn", like.get("createdOn"));
            o.addProperty("ownerType", "1");
            o.add("owner", owner(user));
            out.add(o);
        }
        return out;
    }

    /** A page of the post's comments in the order written, after commentId (from the start when null). */
    private static JsonObject comments(Backend b, int feedId, Integer count, Integer commentId) {
        post(b, feedId);
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : b.list("feedComments")) {
            if (e.getAsJsonObject().get("feedId").getAsInt() == feedId) {
                all.add(e.getAsJsonObject());
            }
        }
        int start = 0;
        if (commentId != null) {
            while (start < all.size() && all.get(start).get("id").getAsInt() != commentId) {
                start++;
            }
            start++;
        }
        int size = count != null && count > 0 ? count : PAGE_SIZE;
        JsonArray data = new JsonArray();
        for (int i = start; i < all.size() && data.size() < size; i++) {
            data.add(comment(all.get(i)));
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        out.addProperty("isLast", start + data.size() >= all.size());
        return out;
    }

    private static JsonObject comment(JsonObject c) {
        JsonObject out = c.deepCopy();
        out.remove("clientId");
        out.add("commentAnswers", new JsonArray());
        return out;
    }

    private static Object addComment(Backend b, JsonObject user, JsonObject body) {
        post(b, body.get("feedId").getAsInt());
        String text = body.has("text") && !body.get("text").isJsonNull() ? body.get("text").getAsString().trim() : "";
        if (text.isEmpty()) {
            throw new Backend.Fail(400, "BAD_REQUEST");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", b.nextId("feedComments"));
        c.add("feedId", body.get("feedId"));
        c.addProperty("text", text);
        c.addProperty("createdOn", System.currentTimeMillis());
        c.addProperty("ownerType", "1");
        c.add("owner", owner(user));
        c.add("clientId", user.get("id"));
        b.list("feedComments").add(c);
        return comment(c);
    }

    private static JsonObject ownComment(Backend b, JsonObject user, int id) {
        JsonObject c = b.find("feedComments", id);
        if (c == null) {
            throw new Backend.Fail(404, "NOT_FOUND");
        }
        checkOwner(c, user);
        return c;
    }

    private static Object editComment(Backend b, JsonObject user, JsonObject body) {
        ownComment(b, user, body.get("id").getAsInt()).add("text", body.get("text"));
        return null;
    }

    private static Object deleteComment(Backend b, JsonObject user, int id) {
        b.list("feedComments").remove(ownComment(b, user, id));
        return null;
    }
}
