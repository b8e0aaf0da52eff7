/*
 * Part of the backend stand-in (see Backend): the chat (the app's ChatApi) and its push channel,
 * which the SignalR client stand-in (stubs/o/a/a/a) reads by long-polling.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Conversations live in the state's "chats" list: {conversationId, type ("2" client-to-admin,
 * "3" client-to-client), members [{id, memberType}], messages [oldest first]}. The business answers
 * as the member "chatAdmin". Hub events wait in "chatEvents" ({seq, to, event}) for the poller.
 * A conversation is answered with the members other than the asking user (the app shows the
 * name of a single member and titles a room by its last member).
 */
final class ChatEndpoints {
    private static final int PAGE = 20;
    private static final long POLL_MILLIS = Long.getLong("backend.pollMillis", 20000L);

    private ChatEndpoints() {
    }

    static void register(Backend b) {
        b.route("GET", "Chat/App", c -> conversations(b, c.user()));
        b.route("GET", "Chat/App/Support", c -> conversation(b, support(b, c.user()), c.user()));
        b.route("GET", "v2/Chat/App/{conversationId}", c -> messages(b, c));
        b.route("POST", "Chat/App", c -> send(b, c));
        b.route("PUT", "Chat/App/Message", c -> edit(b, c));
        b.route("DELETE", "Chat/App", c -> delete(b, c));
        b.route("PUT", "Chat/Seen", c -> seen(b, c));
        b.route("PUT", "Chat/IsTyping", c -> typing(b, c));
        b.route("GET", "v2/Chat/App/Search", c -> searchUsers(b, c));
        b.route("GET", "v2/Chat/App", c -> searchConversations(b, c));
        b.route("GET", "signalr/poll", c -> poll(b, c));
    }

    private static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    private static JsonObject ref(int id, String memberType) {
        JsonObject m = new JsonObject();
        m.addProperty("id", id);
        m.addProperty("memberType", memberType);
        return m;
    }

    private static boolean isUser(JsonElement member, JsonObject user) {
        JsonObject m = member.getAsJsonObject();
        return "1".equals(m.get("memberType").getAsString()) && id(m) == id(user);
    }

    /** A member with its names, as ChatMember reads it. */
    private static JsonObject member(Backend b, JsonObject ref) {
        JsonObject m = ref.deepCopy();
        JsonObject source = "1".equals(ref.get("memberType").getAsString()) ? b.find("users", id(ref)) : b.object("chatAdmin");
        for (String key : new String[] {"firstName", "lastName", "imageName"}) {
            if (source != null && source.has(key)) {
                m.add(key, source.get(key));
            }
        }
        return m;
    }

    private static JsonObject chat(Backend b, String conversationId, JsonObject user) {
        for (JsonElement e : b.list("chats")) {
            JsonObject chat = e.getAsJsonObject();
            if (chat.get("conversationId").getAsString().equals(conversationId)) {
                for (JsonElement m : chat.getAsJsonArray("members")) {
                    if (isUser(m, user)) {
                        return chat;
                    }
                }
                throw new Backend.Fail(403, "ERROR_ACCESS_DENIED");
            }
        }
        throw new Backend.Fail(404, "ERROR_CONVERSATION_NOT_FOUND");
    }

    private static List<JsonObject> mine(Backend b, JsonObject user) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : b.list("chats")) {
            for (JsonElement m : e.getAsJsonObject().getAsJsonArray("members")) {
                if (isUser(m, user)) {
                    list.add(e.getAsJsonObject());
                }
            }
        }
        // newest activity first
        list.sort((x, y) -> Long.compare(last(y), last(x)));
        return list;
    }

    private static long last(JsonObject chat) {
        JsonArray messages = chat.getAsJsonArray("messages");
        return messages.size() == 0 ? 0 : messages.get(messages.size() - 1).getAsJsonObject().get("createdOn").getAsLong();
    }

    private static JsonObject newChat(Backend b, String type, JsonArray members) {
        JsonObject chat = new JsonObject();
        chat.addProperty("conversationId", "c-" + (b.list("chats").size() + 1));
        chat.addProperty("type", type);
        chat.add("members", members);
        chat.add("messages", new JsonArray());
        b.list("chats").add(chat);
        return chat;
    }

    /** The user's conversation with another user (type 3) as the conversation list shows it, or null. */
    static JsonObject between(Backend b, JsonObject user, int otherId) {
        for (JsonObject chat : mine(b, user)) {
            for (JsonElement m : chat.getAsJsonArray("members")) {
                if ("3".equals(chat.get("type").getAsString()) && isUser(m, ref(otherId, "1"))) {
                    return conversation(b, chat, user);
                }
            }
        }
        return null;
    }

    /** The user's conversation with the business, created on first use. */
    private static JsonObject support(Backend b, JsonObject user) {
        for (JsonObject chat : mine(b, user)) {
            if ("2".equals(chat.get("type").getAsString())) {
                return chat;
            }
        }
        JsonArray members = new JsonArray();
        members.add(ref(id(b.object("chatAdmin")), "0"));
        members.add(ref(id(user), "1"));
        return newChat(b, "2", members);
    }

    private static JsonObject message(Backend b, JsonObject stored, JsonObject user) {
        JsonObject m = stored.deepCopy();
        m.addProperty("isOwn", isUser(stored.get("owner"), user));
        m.add("owner", member(b, stored.getAsJsonObject("owner")));
        return m;
    }

    private static JsonObject conversation(Backend b, JsonObject chat, JsonObject user) {
        JsonObject o = new JsonObject();
        o.add("conversationId", chat.get("conversationId"));
        o.add("type", chat.get("type"));
        int unread = 0;
        JsonArray messages = chat.getAsJsonArray("messages");
        for (JsonElement e : messages) {
            JsonObject m = e.getAsJsonObject();
            unread += !isUser(m.get("owner"), user) && "0".equals(m.get("status").getAsString()) ? 1 : 0;
        }
        o.addProperty("amountOfNewMessages", unread);
        if (messages.size() > 0) {
            o.add("lastMessage", message(b, messages.get(messages.size() - 1).getAsJsonObject(), user));
        }
        JsonArray members = new JsonArray();
        for (JsonElement m : chat.getAsJsonArray("members")) {
            if (!isUser(m, user)) {
                members.add(member(b, m.getAsJsonObject()));
            }
        }
        o.add("members", members);
        return o;
    }

    private static Object conversations(Backend b, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonObject chat : mine(b, user)) {
            out.add(conversation(b, chat, user));
        }
        return out;
    }

    private static JsonObject page(JsonArray data, boolean isLast) {
        JsonObject o = new JsonObject();
        o.addProperty("isLast", isLast);
        o.add("data", data);
        return o;
    }

    /** GET v2/Chat/App/{conversationId}?messageId: a page of messages, newest first, older than messageId. */
    private static Object messages(Backend b, Backend.Call c) {
        JsonObject user = c.user();
        JsonArray messages = chat(b, c.param("conversationId"), user).getAsJsonArray("messages");
        Integer before = c.intQuery("messageId");
        JsonArray data = new JsonArray();
        int i = messages.size() - 1;
        while (i >= 0 && before != null && id(messages.get(i).getAsJsonObject()) >= before) {
            i--;
        }
        for (; i >= 0 && data.size() < PAGE; i--) {
            data.add(message(b, messages.get(i).getAsJsonObject(), user));
        }
        return page(data, i < 0);
    }

    /** Finds the message of the user's conversations with that id. */
    private static JsonObject[] find(Backend b, JsonObject user, int messageId) {
        for (JsonObject chat : mine(b, user)) {
            for (JsonElement e : chat.getAsJsonArray("messages")) {
                if (id(e.getAsJsonObject()) == messageId) {
                    return new JsonObject[] {chat, e.getAsJsonObject()};
                }
            }
        }
        throw new Backend.Fail(404, "ERROR_MESSAGE_NOT_FOUND");
    }

    /**
     * POST Chat/App (ChatCreateMessage): into the conversation given, else into the one with the
     * members given (an ADMIN member is the business), created if new. Answers the message.
     */
    private static Object send(Backend b, Backend.Call c) throws IOException {
        JsonObject user = c.user();
        JsonObject body = c.json();
        JsonObject chat;
        if (body.has("conversationId") && !body.get("conversationId").isJsonNull()) {
            chat = chat(b, body.get("conversationId").getAsString(), user);
        } else {
            JsonArray wanted = body.has("members") && body.get("members").isJsonArray() ? body.getAsJsonArray("members") : new JsonArray();
            if (wanted.size() == 0) {
                throw new Backend.Fail(400, "ERROR_MEMBERS_ARE_REQUIRED");
            }
            JsonObject first = wanted.get(0).getAsJsonObject();
            if ("0".equals(first.get("memberType").getAsString())) {
                chat = support(b, user);
            } else {
                int other = id(first);
                if (b.find("users", other) == null || other == id(user)) {
                    throw new Backend.Fail(400, "ERROR_CLIENT_ID_IS_INCORRECT");
                }
                chat = null;
                for (JsonObject mine : mine(b, user)) {
                    for (JsonElement m : mine.getAsJsonArray("members")) {
                        chat = "3".equals(mine.get("type").getAsString()) && isUser(m, b.find("users", other)) ? mine : chat;
                    }
                }
                if (chat == null) {
                    JsonArray members = new JsonArray();
                    members.add(ref(id(user), "1"));
                    members.add(ref(other, "1"));
                    chat = newChat(b, "3", members);
                }
            }
        }
        JsonObject m = new JsonObject();
        int next = 1;
        for (JsonElement e : b.list("chats")) {
            for (JsonElement x : e.getAsJsonObject().getAsJsonArray("messages")) {
                next = Math.max(next, id(x.getAsJsonObject()) + 1);
            }
        }
        m.addProperty("id", next);
        m.addProperty("createdOn", System.currentTimeMillis());
        m.addProperty("status", "0");
        m.add("owner", ref(id(user), "1"));
        boolean located = body.has("location") && !body.get("location").isJsonNull();
        m.addProperty("type", located ? "1" : "0");
        m.add("conversationId", chat.get("conversationId"));
        for (String key : new String[] {"randomId", "body", "location", "attachments"}) {
            if (body.has(key) && !body.get(key).isJsonNull()) {
                m.add(key, body.get(key));
            }
        }
        chat.getAsJsonArray("messages").add(m);
        for (JsonElement member : chat.getAsJsonArray("members")) {
            if (!isUser(member, user) && "1".equals(member.getAsJsonObject().get("memberType").getAsString())) {
                JsonObject to = b.find("users", id(member.getAsJsonObject()));
                push(b, to, "addMessage", message(b, m, to));
            }
        }
        return message(b, m, user);
    }

    /** PUT Chat/App/Message: the user's own message gets the new body (and attachments). */
    private static Object edit(Backend b, Backend.Call c) throws IOException {
        JsonObject user = c.user();
        JsonObject body = c.json();
        JsonObject m = find(b, user, body.get("id").getAsInt())[1];
        if (!isUser(m.get("owner"), user)) {
            throw new Backend.Fail(403, "ERROR_ACCESS_DENIED");
        }
        if (body.has("body")) {
            m.add("body", body.get("body"));
        }
        if (body.has("attachments")) {
            m.add("attachments", body.get("attachments"));
        }
        return message(b, m, user);
    }

    /** DELETE Chat/App?messageId: removes the user's own message and answers it. */
    private static Object delete(Backend b, Backend.Call c) {
        JsonObject user = c.user();
        Integer messageId = c.intQuery("messageId");
        JsonObject[] found = find(b, user, messageId == null ? -1 : messageId);
        if (!isUser(found[1].get("owner"), user)) {
            throw new Backend.Fail(403, "ERROR_ACCESS_DENIED");
        }
        found[0].getAsJsonArray("messages").remove(found[1]);
        return message(b, found[1], user);
    }

    /** PUT Chat/Seen {conversationId, messageId}: the others' messages up to it are seen; they hear Seen. */
    private static Object seen(Backend b, Backend.Call c) throws IOException {
        JsonObject user = c.user();
        JsonObject body = c.json();
        JsonObject chat = chat(b, body.get("conversationId").getAsString(), user);
        int upTo = body.has("messageId") ? body.get("messageId").getAsInt() : Integer.MAX_VALUE;
        for (JsonElement e : chat.getAsJsonArray("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (!isUser(m.get("owner"), user) && id(m) <= upTo) {
                m.addProperty("status", "1");
            }
        }
        others(b, chat, user, "Seen", body);
        return null;
    }

    /** PUT Chat/IsTyping {conversationId}: the others hear IsTyping {conversationId, member}. */
    private static Object typing(Backend b, Backend.Call c) throws IOException {
        JsonObject user = c.user();
        JsonObject chat = chat(b, c.json().get("conversationId").getAsString(), user);
        JsonObject event = new JsonObject();
        event.add("conversationId", chat.get("conversationId"));
        event.add("member", member(b, ref(id(user), "1")));
        others(b, chat, user, "IsTyping", event);
        return null;
    }

    private static void others(Backend b, JsonObject chat, JsonObject user, String event, JsonObject arg) {
        for (JsonElement member : chat.getAsJsonArray("members")) {
            if (!isUser(member, user) && "1".equals(member.getAsJsonObject().get("memberType").getAsString())) {
                push(b, b.find("users", id(member.getAsJsonObject())), event, arg);
            }
        }
    }

    private static boolean matches(JsonObject person, String search) {
        if (search == null || search.isBlank()) {
            return true;
        }
        String name = (person.has("firstName") ? person.get("firstName").getAsString() : "") + " "
                + (person.has("lastName") ? person.get("lastName").getAsString() : "");
        return name.toLowerCase(Locale.ROOT).contains(search.trim().toLowerCase(Locale.ROOT));
    }

    /** GET v2/Chat/App/Search?search&clientId&count: other users by name, after clientId. */
    private static Object searchUsers(Backend b, Backend.Call c) {
        JsonObject user = c.user();
        Integer after = c.intQuery("clientId");
        Integer count = c.intQuery("count");
        JsonArray data = new JsonArray();
        boolean last = true;
        for (JsonElement e : b.list("users")) {
            JsonObject u = e.getAsJsonObject();
            if (id(u) == id(user) || (after != null && id(u) <= after) || !matches(u, c.query("search"))) {
                continue;
            }
            if (count != null && data.size() >= count) {
                last = false;
                break;
            }
            data.add(member(b, ref(id(u), "1")));
        }
        return page(data, last);
    }

    /** GET v2/Chat/App?search&conversationId&count: the user's conversations with a member of that name. */
    private static Object searchConversations(Backend b, Backend.Call c) {
        JsonObject user = c.user();
        String after = c.query("conversationId");
        Integer count = c.intQuery("count");
        JsonArray data = new JsonArray();
        boolean skipping = after != null && !after.isEmpty();
        boolean last = true;
        for (JsonObject chat : mine(b, user)) {
            if (skipping) {
                skipping = !chat.get("conversationId").getAsString().equals(after);
                continue;
            }
            boolean hit = false;
            for (JsonElement m : chat.getAsJsonArray("members")) {
                hit |= !isUser(m, user) && matches(member(b, m.getAsJsonObject()), c.query("search"));
            }
            if (!hit) {
                continue;
            }
            if (count != null && data.size() >= count) {
                last = false;
                break;
            }
            data.add(conversation(b, chat, user));
        }
        return page(data, last);
    }

    // ---- the push channel

    /** Queues a hub event of ChatHub for the user and wakes the pollers. */
    private static void push(Backend b, JsonObject to, String event, JsonObject arg) {
        if (to == null) {
            return;
        }
        JsonObject call = new JsonObject();
        call.addProperty("H", "ChatHub");
        call.addProperty("M", event);
        JsonArray args = new JsonArray();
        args.add(arg);
        call.add("A", args);
        JsonObject queued = new JsonObject();
        JsonObject state = b.object("chatChannel");
        long seq = state.has("seq") ? state.get("seq").getAsLong() + 1 : 1;
        state.addProperty("seq", seq);
        queued.addProperty("seq", seq);
        queued.addProperty("to", id(to));
        queued.add("event", call);
        JsonArray events = b.list("chatEvents");
        events.add(queued);
        while (events.size() > 500) {
            events.remove(0);
        }
        b.notifyAll();
    }

    /**
     * GET signalr/poll?bearer_token&cursor: with no cursor, the current one at once; else waits (up
     * to backend.pollMillis) for the user's events after the cursor. The wait releases the
     * server's lock (the dispatcher is synchronized on the Backend), so other calls go on.
     */
    private static Object poll(Backend b, Backend.Call c) {
        JsonObject user = b.userFor(c.query("bearer_token"));
        if (user == null) {
            throw new Backend.Fail(401, "ERROR_USER_IS_UNAUTHORIZED");
        }
        String from = c.query("cursor");
        long deadline = System.currentTimeMillis() + POLL_MILLIS;
        JsonArray out = new JsonArray();
        long cursor = b.object("chatChannel").has("seq") ? b.object("chatChannel").get("seq").getAsLong() : 0;
        while (from != null) {
            long since = Long.parseLong(from);
            for (JsonElement e : b.list("chatEvents")) {
                JsonObject q = e.getAsJsonObject();
                if (q.get("seq").getAsLong() > since && q.get("to").getAsInt() == id(user)) {
                    out.add(q.get("event"));
                }
            }
            cursor = b.object("chatChannel").has("seq") ? b.object("chatChannel").get("seq").getAsLong() : 0;
            long left = deadline - System.currentTimeMillis();
            if (out.size() > 0 || left <= 0) {
                break;
            }
            try {
                b.wait(left);
            } catch (InterruptedException e) {
                break;
            }
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("C", String.valueOf(cursor));
        answer.add("M", out);
        return answer;
    }
}
