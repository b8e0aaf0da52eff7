/*
 * Part of the backend stand-in (see Backend): the add-on pages and the feedback forms (the app's
 * AppPageApi and FeedbackApi).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * AppPageApi: GET AppPage/Config?pageId, GET AppPage/Sections?tabId&amp;lastSectionId, POST AppPage/Email;
 * FeedbackApi: GET Feedback/App/{type}, POST Answer/Create. Sent page e-mails and answers are kept
 * in the state lists "pageEmails" and "answers".
 */
final class AboutEndpoints {

    static final int PAGE_SIZE = 10;

    private AboutEndpoints() {
    }

    static void register(Backend b) {
        b.route("GET", "AppPage/Config", c -> pageConfig(b, c));
        b.route("GET", "AppPage/Sections", c -> sections(b, c.intQuery("tabId"), c.intQuery("lastSectionId")));
        b.route("POST", "AppPage/Email", c -> email(b, c));
        b.route("GET", "Feedback/App/{type}", c -> feedback(b, c.intParam("type")));
        b.route("POST", "Answer/Create", c -> answer(b, c));
    }

    /** The AppPageModel: the page without its sections, with the first page of its first tab. */
    private static Object pageConfig(Backend b, Backend.Call c) {
        Integer pageId = c.intQuery("pageId");
        JsonObject page = pageId != null ? b.find("pages", pageId) : null;
        if (page == null) {
            throw new Backend.Fail(404, "NOT_FOUND");
        }
        JsonObject out = page.deepCopy();
        JsonArray tabs = new JsonArray();
        for (JsonElement t : page.getAsJsonArray("tabs")) {
            JsonObject tab = new JsonObject();
            tab.add("id", t.getAsJsonObject().get("id"));
            tab.add("name", t.getAsJsonObject().get("name"));
            tabs.add(tab);
        }
        out.add("tabs", tabs);
        if (tabs.size() > 0) {
            out.add("tabSections", sections(b, tabs.get(0).getAsJsonObject().get("id").getAsInt(), null));
        }
        return out;
    }

    /** A PaginationResponse of a tab's sections after lastSectionId (from the start when null). */
    private static JsonObject sections(Backend b, Integer tabId, Integer lastSectionId) {
        JsonObject tab = tabId != null ? tab(b, tabId) : null;
        if (tab == null) {
            throw new Backend.Fail(404, "NOT_FOUND");
        }
        JsonArray all = tab.getAsJsonArray("sections");
        int start = 0;
        if (lastSectionId != null) {
            while (start < all.size() && all.get(start).getAsJsonObject().get("id").getAsInt() != lastSectionId) {
                start++;
            }
            start++;
        }
        JsonArray data = new JsonArray();
        for (int i = start; i < all.size() && data.size() < PAGE_SIZE; i++) {
            data.add(all.get(i));
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        out.addProperty("isLast", start + data.size() >= all.size());
        return out;
    }

    private static JsonObject tab(Backend b, int tabId) {
        for (JsonElement p : b.list("pages")) {
            for (JsonElement t : p.getAsJsonObject().getAsJsonArray("tabs")) {
                if (t.getAsJsonObject().get("id").getAsInt() == tabId) {
                    return t.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A PageEmailModel: an address and the ids of existing sections, kept as a sent e-mail. */
    private static Object email(Backend b, Backend.Call c) throws IOException {
        JsonObject body = c.json();
        String to = body.has("userEmail") ? body.get("userEmail").getAsString() : "";
        JsonArray ids = body.has("pageSectionIds") ? body.getAsJsonArray("pageSectionIds") : new JsonArray();
        if (!to.contains("@") || ids.isEmpty()) {
            throw new Backend.Fail(400, "BAD_REQUEST");
        }
        JsonArray sections = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject section = section(b, id.getAsInt());
            if (section == null) {
                throw new Backend.Fail(404, "NOT_FOUND");
            }
            sections.add(section.get("title"));
        }
        JsonObject mail = new JsonObject();
        mail.addProperty("userEmail", to);
        mail.add("sections", sections);
        b.list("pageEmails").add(mail);
        return null;
    }

    private static JsonObject section(Backend b, int id) {
        for (JsonElement p : b.list("pages")) {
            for (JsonElement t : p.getAsJsonObject().getAsJsonArray("tabs")) {
                for (JsonElement s : t.getAsJsonObject().getAsJsonArray("sections")) {
                    if (s.getAsJsonObject().get("id").getAsInt() == id) {
                        return s.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** The FeedbackModel forms of a type (FeedbackType's code); emoji images as full URLs (the app loads them as given). */
    private static Object feedback(Backend b, int type) {
        JsonArray out = new JsonArray();
        for (JsonElement f : b.list("feedback")) {
            if (f.getAsJsonObject().get("type").getAsInt() == type) {
                JsonObject form = f.getAsJsonObject().deepCopy();
                for (JsonElement q : form.getAsJsonArray("emojiQuestions")) {
                    for (JsonElement v : q.getAsJsonObject().getAsJsonArray("variants")) {
                        JsonObject variant = v.getAsJsonObject();
                        variant.addProperty("emojiUrl", b.url() + variant.get("emojiUrl").getAsString());
                    }
                }
                out.add(form);
            }
        }
        return out;
    }

    /** An AnswerModel: answers to known questions, kept with the signed-in user (or the given client). */
    private static Object answer(Backend b, Backend.Call c) throws IOException {
        JsonArray data = c.json().has("data") ? c.json().getAsJsonArray("data") : new JsonArray();
        if (data.isEmpty()) {
            throw new Backend.Fail(400, "BAD_REQUEST");
        }
        JsonObject user = c.userOrNull();
        for (JsonElement a : data) {
            JsonObject answer = a.getAsJsonObject().deepCopy();
            if (!question(b, answer.get("questionId").getAsInt())) {
                throw new Backend.Fail(404, "NOT_FOUND");
            }
            if (user != null) {
                answer.add("clientId", user.get("id"));
            }
            b.list("answers").add(answer);
        }
        return null;
    }

    private static boolean question(Backend b, int id) {
        for (JsonElement f : b.list("feedback")) {
            for (String kind : new String[]{"simple", "radio", "emoji"}) {
                JsonArray questions = f.getAsJsonObject().getAsJsonArray(kind + "Questions");
                for (JsonElement q : questions != null ? questions : new JsonArray()) {
                    if (q.getAsJsonObject().get(kind + "QuestionId").getAsInt() == id) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
