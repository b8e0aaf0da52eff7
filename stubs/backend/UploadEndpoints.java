/*
 * Part of the backend stand-in (see Backend): file uploads (the app's UploadApi). Stored files are
 * kept in memory and served back under uploads/{kind}/{file}.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * UploadApi: POST Upload (images), POST Upload/Video (answers one UploadedFile), POST Upload/Sound,
 * POST Upload/File (documents); each takes one multipart part and answers {fileName, url}, the
 * others as a list. Signed-in users only.
 */
final class UploadEndpoints {

    private UploadEndpoints() {
    }

    static void register(Backend b) {
        b.route("POST", "Upload", c -> list(store(b, c, "images")));
        b.route("POST", "Upload/Video", c -> store(b, c, "videos"));
        b.route("POST", "Upload/Sound", c -> list(store(b, c, "sounds")));
        b.route("POST", "Upload/File", c -> list(store(b, c, "files")));
    }

    private static JsonArray list(JsonObject file) {
        JsonArray out = new JsonArray();
        out.add(file);
        return out;
    }

    /** Keeps the first part's bytes under a new name that ends with the part's own file name. */
    private static JsonObject store(Backend b, Backend.Call c, String kind) throws java.io.IOException {
        c.user();
        String type = c.header("Content-Type");
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            throw new Backend.Fail(400, "BAD_REQUEST");
        }
        byte[] body = c.body();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(at + 9).replace("\"", "").split(";")[0].trim();
        int start = text.indexOf(boundary);
        int headersEnd = start < 0 ? -1 : text.indexOf("\r\n\r\n", start);
        int end = headersEnd < 0 ? -1 : text.indexOf("\r\n" + boundary, headersEnd + 4);
        if (end < 0) {
            throw new Backend.Fail(400, "BAD_REQUEST");
        }
        String headers = text.substring(start, headersEnd);
        int nameAt = headers.indexOf("filename=\"");
        String original = nameAt < 0 ? "file" : headers.substring(nameAt + 10, headers.indexOf('"', nameAt + 10));
        original = original.replaceAll("[^A-Za-z0-9._-]", "_");
        String name;
        synchronized (b.uploads) {
            name = (b.uploads.size() + 1) + "-" + (original.isEmpty() ? "file" : original);
            b.uploads.put(kind + "/" + name, Arrays.copyOfRange(body, headersEnd + 4, end));
        }
        JsonObject out = new JsonObject();
        out.addProperty("fileName", name);
        out.addProperty("url", "uploads/" + kind + "/" + name);
        return out;
    }
}
