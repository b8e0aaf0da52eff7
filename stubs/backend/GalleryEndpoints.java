/*
 * Part of the backend stand-in (see Backend): the gallery's albums, their files, likes, shares and
 * comments (the app's AlbumApi).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * AlbumApi: GET v2/Album?id&amp;count, GET v2/AlbumFiles?albumId&amp;id&amp;count, GET AlbumFiles/All?id&amp;count,
 * POST AlbumFiles/Like, POST AlbumFiles/IncrementAmountOfShares/{id}, GET AlbumFile/Comments/{albumFileId},
 * POST/PUT AlbumFileComment, DELETE AlbumFileComment/{id}. Files keep their likers ("likedBy") and
 * shares ("amountOfShares"); comments are kept in the state list "albumComments".
 */
final class GalleryEndpoints {

    static final int PAGE_SIZE = 20;

    private GalleryEndpoints() {
    }

    static void register(Backend b) {
        b.route("GET", "v2/Album", c -> albums(b, c));
        b.route("GET", "v2/AlbumFiles", c -> files(b, c, c.intQuery("albumId")));
        b.route("GET", "AlbumFiles/All", c -> files(b, c, null));
        b.route("POST", "AlbumFiles/Like", c -> like(b, c));
        b.route("POST", "AlbumFiles/IncrementAmountOfShares/{id}", c -> share(b, c.intParam("id")));
        b.route("GET", "AlbumFile/Comments/{albumFileId}", c -> comments(b, c, c.intParam("albumFileId")));
        b.route("POST", "AlbumFileComment", c -> addComment(b, c));
        b.route("PUT", "AlbumFileComment", c -> editComment(b, c));
        b.route("DELETE", "AlbumFileComment/{id}", c -> deleteComment(b, c, c.intParam("id")));
    }

    /** A page of Albums after the id given (from the start when null), each with its photo count and first file as preview. */
    private static Object albums(Backend b, Backend.Call c) {
        JsonArray all = new JsonArray();
        for (JsonElement e : b.list("albums")) {
            JsonObject album = e.getAsJsonObject().deepCopy();
            int id = album.get("id").getAsInt();
            int count = 0;
            for (JsonElement f : b.list("albumFiles")) {
                if (f.getAsJsonObject().get("albumId").getAsInt() == id) {
                    if (count++ == 0) {
                        album.addProperty("previewUrl", f.getAsJsonObject().get("fileName").getAsString());
                    }
                }
            }
            album.addProperty("photoCount", count);
            all.add(album);
        }
        return page(all, c.intQuery("id"), c.intQuery("count"));
    }

    /** A page of an album's AlbumFiles (all albums when albumId is null), as the caller sees them (isLiked, counts). */
    private static Object files(Backend b, Backend.Call c, Integer albumId) {
        if (albumId != null && b.find("albums", albumId) == null) {
            throw new Backend.Fail(404, "NOT_FOUND");
        }
        JsonObject user = c.userOrNull();
        JsonArray all = new JsonArray();
        for (JsonElement e : b.list("albumFiles")) {
            JsonObject file = e.getAsJsonObject();
            if (albumId == null || file.get("albumId").getAsInt() == albumId) {
                all.add(view(b, file, user));
            }
        }
        return page(all, c.intQuery("id"), c.intQuery("count"));
    }

    private static JsonObject view(Backend b, JsonObject file, JsonObject user) {
        JsonObject out = file.deepCopy();
        JsonArray likedBy = file.has("likedBy") ? file.getAsJsonArray("likedBy") : new JsonArray();
        out.remove("likedBy");
        out.addProperty("amountOfLikes", likedBy.size());
        out.addProperty("isLiked", user != null && likedBy.contains(user.get("id")));
        int comments = 0;
        for (JsonElement m : b.list("albumComments")) {
            if (m.getAsJsonObject().get("albumFileId").getAsInt() == file.get("id").getAsInt()) {
                comments++;
            }
        }
        out.addProperty("amountOfComments", comments);
        return out;
    }

    /** A PaginationResponse of the items after the one with id lastId, count at most (PAGE_SIZE when null). */
    static JsonObject page(JsonArray all, Integer lastId, Integer count) {
        int start = 0;
        if (lastId != null && lastId != 0) {
            while (start < all.size() && all.get(start).getAsJsonObject().get("id").getAsInt() != lastId) {
                start++;
            }
            start++;
        }
        int size = count != null && count > 0 ? count : PAGE_SIZE;
        JsonArray data = new JsonArray();
        for (int i = start; i < all.size() && data.size() < size; i++) {
            data.add(all.get(i));
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        out.addProperty("isLast", start + data.size() >= all.size());
        return out;
    }

    private static JsonObject file(Backend b, int id) {
        JsonObject file = b.find("albumFiles", id);
        if (file == null) {
            throw new Backend.Fail(404, "NOT_FOUND");
        }
        return file;
    }

    /** Toggles the signed-in user's like of a file (ToggleAlbumItemLike). */
    private static Object like(Backend b, Backend.Call c) throws IOException {
        JsonObject user = c.user();
        JsonObject body = c.json();
        JsonObject file = file(b, body.has("albumFileId") ? body.get("albumFileId").getAsInt() : 0);
        if (!file.has("likedBy")) {
            file.add("likedBy", new JsonArray());
        }
        JsonArray likedBy = file.getAsJsonArray("likedBy");
        if (!likedBy.remove(user.get("id"))) {
            likedBy.add(user.get("id"));
        }
        return null;
    }

    private static Object share(Backend b, int id) {
        JsonObject file = file(b, id);
        file.addProperty("amountOfShares", file.has("amountOfShares") ? file.get("amountOfShares").getAsInt() + 1 : 1);
        return null;
    }

    /** A page of a file's CommentModels, newest last, after the comment id given. */
    private static Object comments(Backend b, Backend.Call c, int fileId) {
        file(b, fileId);
        JsonArray all = new JsonArray();
        for (JsonElement m : b.list("albumComments")) {
            if (m.getAsJsonObject().get("albumFileId").getAsInt() == fileId) {
                all.add(m);
            }
        }
        return page(all, c.intQuery("id"), c.intQuery("count"));
    }

    /** Adds the signed-in user's comment (GalleryNewCommentModel) and answers the CommentModel. */
    private static Object addComment(Backend b, Backend.Call c) throws IOException {
        JsonObject user = c.user();
        JsonObject body = c.json();
        int fileId = body.has("albumFileId") ? body.get("albumFileId").getAsInt() : 0;
        file(b, fileId);
        String text = body.has("text") && !body.get("text").isJsonNull() ? body.get("text").getAsString().trim() : "";
        if (text.isEmpty()) {
            throw new Backend.Fail(400, "BAD_REQUEST");
        }
        JsonObject owner = new JsonObject();
        owner.add("id", user.get("id"));
        owner.addProperty("userName", user.get("firstName").getAsString() + " " + user.get("lastName").getAsString());
        if (user.has("imageName")) {
            owner.add("imageName", user.get("imageName"));
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("id", b.nextId("albumComments"));
        comment.addProperty("albumFileId", fileId);
        comment.addProperty("text", text);
        comment.addProperty("createdOn", System.currentTimeMillis());
        comment.add("owner", owner);
        comment.addProperty("ownerType", "1");
        comment.add("commentAnswers", new JsonArray());
        b.list("albumComments").add(comment);
        return comment;
    }

    private static JsonObject ownComment(Backend b, Backend.Call c, int id) {
        JsonObject user = c.user();
        JsonObject comment = b.find("albumComments", id);
        if (comment == null) {
            throw new Backend.Fail(404, "NOT_FOUND");
        }
        if (comment.getAsJsonObject("owner").get("id").getAsInt() != user.get("id").getAsInt()) {
            throw new Backend.Fail(403, "FORBIDDEN");
        }
        return comment;
    }

    /** Edits the text of the user's own comment (EditCommentModel). */
    private static Object editComment(Backend b, Backend.Call c) throws IOException {
        JsonObject body = c.json();
        JsonObject comment = ownComment(b, c, body.has("id") ? body.get("id").getAsInt() : 0);
        String text = body.has("text") && !body.get("text").isJsonNull() ? body.get("text").getAsString().trim() : "";
        if (text.isEmpty()) {
            throw new Backend.Fail(400, "BAD_REQUEST");
        }
        comment.addProperty("text", text);
        return null;
    }

    private static Object deleteComment(Backend b, Backend.Call c, int id) {
        b.list("albumComments").remove(ownComment(b, c, id));
        return null;
    }
}
