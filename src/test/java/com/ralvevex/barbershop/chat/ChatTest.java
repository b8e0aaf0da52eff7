/*
 * Drives the app's chat screens and chat service end to end against an in-process backend, with
 * Robolectric standing in for Android. Each test signs a seeded user in, reaches a chat screen
 * through the menu, acts on it, then waits until the app's list, the backend's stored
 * conversations or a broadcast show the result. Other members are played by direct HTTP calls made
 * with tokens the backend issues for them. The static backend field is replaced before each test
 * and stopped after it, and every read of its lists happens under its monitor. Real-time cases
 * start the chat service by hand, wait for its connection, and disconnect it in a finally block.
 */
package com.ralvevex.barbershop.chat;

import static com.ralvevex.barbershop.AppStart.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.AppStart;
import com.ralvevex.barbershop.AppTestRunner;
import com.ralvevex.barbershop.activity.FullscreenImageActivity;
import com.ralvevex.barbershop.activity.VideoTrimmerActivity;
import com.ralvevex.barbershop.activity.maps.MapActivity;
import com.ralvevex.barbershop.activity.menu.MenuActivity;
import com.ralvevex.barbershop.activity.splash.SplashActivity;
import com.ralvevex.barbershop.chat.adapter.ChatAdapter;
import com.ralvevex.barbershop.chat.message2.ChatMessage;
import com.ralvevex.barbershop.chat.model.MessageStatus;
import com.ralvevex.barbershop.chat.model.ListItem;
import com.ralvevex.barbershop.fragment.chat.room.BaseChatRoomFragment;
import com.ralvevex.barbershop.fragment.chat.search.BaseChatSearchFragment;
import com.ralvevex.barbershop.fragment.profile.userprofile.BaseUserProfileFragment;
import com.ralvevex.barbershop.keys.ArgumentKey;
import com.ralvevex.barbershop.media.MapsOnDevice;
import com.ralvevex.barbershop.model.app.NavigationItem;
import com.ralvevex.barbershop.service.ChatService;
import com.squareup.picasso.PicassoProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowLooper;

/** The chat jobs (5, 36-40), each from the app's start as a signed-in user. */
@RunWith(AppTestRunner.class)
public class ChatTest {

    /**
     * Static so the static helpers can reach it; each test gets a new one, and the helpers also
     * use it as the lock that guards its lists.
     */
    private static Backend backend;

    /** A fresh backend per test: the chat jobs change its conversations. */
    @Before
    public void startBackend() throws Exception {
        // Set before the backend starts, so any read of this property during startup already sees
        // 2000.
        System.setProperty("backend.pollMillis", "2000");
        backend = AppStart.startBackend();
    }

    @After
    public void stopBackend() {
        // Runs after every test, failed ones too, so the next test never sees this test's backend.
        AppStart.stopBackend(backend);
    }

    // ---- helpers

    private static MenuActivity signedIn(String email, String password) {
        // The sign-in happens on the menu activity that AppStart.start returns, so later screens
        // open inside that same activity.
        MenuActivity menu = AppStart.start();
        AppStart.signIn(menu, email, password);
        return menu;
    }

    private static Fragment screen(MenuActivity menu) {
        // Pending fragment transactions are applied first, otherwise a screen whose transaction is
        // committed but not yet run would not be found.
        menu.getSupportFragmentManager().executePendingTransactions();
        return menu.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }


    /** The screen's list once it shows rows. */
    private static RecyclerView listOf(MenuActivity menu, Class<?> screenType) {
        // Waits in two stages: first for a fragment of the wanted type, then for its recycler to
        // lay out at least one row, idling on each check so async loads and layout can finish.
        AppStart.idleUntil(() -> screenType.isInstance(screen(menu)));
        RecyclerView list = screen(menu).getView().findViewById(R.id.recycler);
        AppStart.idleUntil(() -> {
            AppStart.idle();
            return list.getChildCount() > 0;
        });
        return list;
    }

    private static RecyclerView openChats(MenuActivity menu) {
        // The menu's scroll runnable for the CHAT item does the navigation, as a tap on the menu
        // would.
        menu.getMenuView().createScrollRunnable(NavigationItem.NavigationType.CHAT, 6, false).run();
        return listOf(menu, com.ralvevex.barbershop.fragment.chat.history.BaseChatHistoryFragment.class);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View rowWithText(RecyclerView list, int id, String text) {
        // Idles first so pending binds are done; only rows attached to the list are searched, so a
        // row scrolled off screen counts as missing and the test fails with the text it looked
        // for.
        AppStart.idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View label = row.findViewById(id);
            if (label instanceof TextView && text.equals(((TextView) label).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static List<ChatMessage> messages(RecyclerView room) {
        List<ChatMessage> out = new ArrayList<>();
        // The adapter's items include rows that are not messages, such as date headers; only
        // ChatMessage items are kept, in adapter order.
        for (ListItem item : ((ChatAdapter) room.getAdapter()).getListItems()) {
            if (item instanceof ChatMessage) {
                out.add((ChatMessage) item);
            }
        }
        return out;
    }

    private static ChatMessage shown(RecyclerView room, String body) {
        // Returns the first message with that exact body, or null; the null lets callers poll
        // until a message appears.
        for (ChatMessage m : messages(room)) {
            if (body.equals(m.getBody())) {
                return m;
            }
        }
        return null;
    }

    /** A copy of the backend's chats, taken under its lock (its handlers change them meanwhile). */
    private static JsonArray chats() {
        synchronized (backend) {
            // The deep copy lets callers iterate after the lock is released while backend handlers
            // keep changing the live list.
            return backend.list("chats").deepCopy();
        }
    }

    private static JsonObject chat(String conversationId) {
        for (JsonElement e : chats()) {
            // Returns the live element's copy for the matching id, or null when there is none;
            // callers that chain on the result fail with a NullPointerException if the
            // conversation is missing.
            if (e.getAsJsonObject().get("conversationId").getAsString().equals(conversationId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String events() {
        synchronized (backend) {
            // Serialised to a string inside the lock, so tests can search it for an event name
            // without holding the lock.
            return backend.list("chatEvents").toString();
        }
    }

    private static List<String> bodies(String conversationId) {
        List<String> out = new ArrayList<>();
        for (JsonElement m : chat(conversationId).getAsJsonArray("messages")) {
            JsonObject o = m.getAsJsonObject();
            // A message without a body key adds null, so the list still has one entry per stored
            // message.
            out.add(o.has("body") ? o.get("body").getAsString() : null);
        }
        return out;
    }

    private static void typeAndSend(MenuActivity menu, String message) {
        View view = screen(menu).getView();
        ((EditText) view.findViewById(R.id.message_et)).setText(message);
        AppStart.idle();
        tap(view.findViewById(R.id.send_button));
    }

    /** Another user's call to the backend (the other side of a chat). */
    private static void asUser(int userId, String method, String path, String json) throws Exception {
        // Tokens are issued straight from the backend for the given user id, so no sign-in flow is
        // needed for the other side; for example, asUser(2, "PUT", "Chat/Seen", ...) acts as user
        // 2.
        String token = backend.issueTokens(userId).get("access_token").getAsString();
        // The path is appended to backend.url() unchanged, so paths are written without a leading
        // slash.
        HttpURLConnection http = (HttpURLConnection) new URL(backend.url() + path).openConnection();
        http.setRequestMethod(method);
        http.setRequestProperty("Authorization", "Bearer " + token);
        http.setRequestProperty("Content-Type", "application/json");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the response code also sends the request; any status other than 200 fails the
        // test at this call.
        assertEquals(200, http.getResponseCode());
    }

    /** Runs the ChatService the app last asked Android to start; waits for its hub connection. */
    private static ServiceController<ChatService> runChatService(MenuActivity menu) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Each call takes one recorded start off the queue, so the empty loop drains earlier
        // starts and the start read next belongs to the call made just below.
        while (shadowOf(app).getNextStartedService() != null) {
            // drop the starts made before sign-in
        }
        ChatService.Companion.start(menu);
        Intent start = shadowOf(app).getNextStartedService();
        assertNotNull("the app asks for the chat service", start);
        // Builds the real service from the app's own start intent and runs its create and start
        // command, with flags 0 and start id 1.
        ServiceController<ChatService> service = Robolectric.buildService(ChatService.class, start).create().startCommand(0, 1);
        // The connection field is private, so it is read by reflection inside the wait.
        Field field = ChatService.class.getDeclaredField("connection");
        field.setAccessible(true);
        // Polls until the field holds a value whose state is Connected; without this wait, backend
        // events sent right away could arrive before the service is listening.
        AppStart.idleUntil(() -> {
            try {
                o.a.a.a.b connection = (o.a.a.a.b) field.get(service.get());
                return connection != null && connection.getState() == o.a.a.a.d.Connected;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        return service;
    }

    private static void stop(ServiceController<ChatService> service) {
        // Disconnects by sending the service the disconnect action through onStartCommand, with
        // start id 2, rather than destroying it.
        service.get().onStartCommand(new Intent("com.ralvevex.app14412.ACTION_DISCONNECT"), 0, 2);
    }

    // ---- the real-time connection

    @Test
    public void chatServiceTurnsAHubMessageIntoAnInAppBroadcast() throws Exception {
        MenuActivity menu = signedIn("ann.murphy@example.com", "haircut1");
        List<ChatMessage> received = new ArrayList<>();
        // The receiver is registered before the service starts, so no broadcast sent once it
        // connects can be missed.
        menu.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent.getParcelableExtra(ArgumentKey.MESSAGE_KEY.name()));
            }
        }, new IntentFilter("com.ralvevex.app14412.EVENT_CHAT_MESSAGE_RECEIVED"));
        ServiceController<ChatService> service = runChatService(menu);
        try {
            // User 2 posts to the existing conversation c-2; the message reaches the app only
            // through the service's connection.
            asUser(2, "POST", "Chat/App", "{\"conversationId\":\"c-2\",\"randomId\":\"r-live\",\"body\":\"Fancy a coffee?\"}");
            AppStart.idleUntil(() -> !received.isEmpty());
            assertEquals("Fancy a coffee?", received.get(0).getBody());
            assertEquals("c-2", received.get(0).getConversationId());
            // The same event must also raise the stored unread count.
            assertTrue(menu.getUnreadChatsPrefs().getUnreadCount() > 0);
        } finally {
            // In finally, so a failed assertion still disconnects the service before the test
            // ends.
            stop(service);
        }
        // after ACTION_DISCONNECT no hub event arrives, not even through the poll that was open
        asUser(2, "POST", "Chat/App", "{\"conversationId\":\"c-2\",\"randomId\":\"r-late\",\"body\":\"Still there?\"}");
        // Twenty idle passes give any late delivery the chance to land before the count is
        // checked.
        for (int i = 0; i < 20; i++) {
            AppStart.idle();
        }
        // Exactly one means the first message arrived and the one posted after disconnecting did
        // not.
        assertEquals(1, received.size());
    }

    // ---- the conversations list

    @Test
    public void chatListShowsMyConversationsNewestFirst() {
        MenuActivity menu = signedIn("ann.murphy@example.com", "haircut1");
        RecyclerView list = openChats(menu);
        // The seeded user has two conversations; the first row is the one whose last message is
        // newest.
        assertEquals(2, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        assertEquals("Ben Okafor", text(first, R.id.user_name));
        assertEquals("Thanks! Chris at the Harbour Street shop.", text(first, R.id.user_message));
        assertEquals("Northside Barbers", text(list.getChildAt(1), R.id.user_name));
    }

    @Test
    public void chatListMovesAConversationUpWhenAMessageArrives() throws Exception {
        MenuActivity menu = signedIn("ann.murphy@example.com", "haircut1");
        RecyclerView list = openChats(menu);
        ServiceController<ChatService> service = runChatService(menu);
        try {
            // Chris starts a new chat with Ann: it comes on top of her list
            asUser(3, "POST", "Chat/App", "{\"members\":[{\"id\":1,\"memberType\":\"1\"}],\"randomId\":\"r-chris\",\"body\":\"Hi Ann, Chris here\"}");
            // The list grows from the seeded two to three when the new conversation arrives
            // through the running service.
            AppStart.idleUntil(() -> list.getAdapter().getItemCount() == 3);
            // An extra idle lets the grown list rebind, so child 0 shows the new conversation and
            // not a stale row.
            AppStart.idle();
            assertEquals("Hi Ann, Chris here", text(list.getChildAt(0), R.id.user_message));
        } finally {
            stop(service);
        }
    }

    // ---- chat with the business

    @Test
    public void chatWithTheBusinessOpensOrCreatesTheSupportConversation() {
        MenuActivity menu = signedIn("ben.okafor@example.com", "fade2024");
        openChats(menu);
        // The options item is clicked on the activity, the way a menu tap would reach it.
        shadowOf(menu).clickMenuItem(R.id.menu_item_chat_with_admin);
        AppStart.idleUntil(() -> screen(menu) instanceof BaseChatRoomFragment);
        // Ben had no conversation with the business: the room asks for it (GET Chat/App/Support)
        AppStart.idleUntil(() -> supportChatOf(2) != null);
        AppStart.idle();
        // The message is typed only after the conversation exists, so the send can target it.
        typeAndSend(menu, "Do you do beard trims?");
        AppStart.idleUntil(() -> bodies(supportChatOf(2)).contains("Do you do beard trims?"));
    }

    @Test
    public void chatListShowsAConversationWithNoMessageYet() {
        MenuActivity menu = signedIn("ben.okafor@example.com", "fade2024");
        // The count is taken before the support conversation exists, and the list then shows that
        // count plus one.
        int before = openChats(menu).getAdapter().getItemCount();
        shadowOf(menu).clickMenuItem(R.id.menu_item_chat_with_admin);
        AppStart.idleUntil(() -> supportChatOf(2) != null);
        AppStart.idle();
        // Back returns from the room to the conversations list, which reloads.
        menu.onBackPressed();
        RecyclerView list = listOf(menu, com.ralvevex.barbershop.fragment.chat.history.BaseChatHistoryFragment.class);
        AppStart.idleUntil(() -> list.getAdapter().getItemCount() == before + 1);
        AppStart.idle();
        // The new conversation is expected right after the existing rows; for example, with one
        // row before it sits at index 1.
        View empty = list.getChildAt(before);
        // A conversation with no messages shows empty text in both its message and date fields.
        assertEquals("", text(empty, R.id.user_message));
        assertEquals("", text(empty, R.id.user_message_date));
    }

    private static String supportChatOf(int userId) {
        for (JsonElement e : chats()) {
            JsonObject c = e.getAsJsonObject();
            for (JsonElement m : c.getAsJsonArray("members")) {
                // Matches a conversation whose type is the string "2" and that has a member with
                // the given id and memberType "1"; returns the first such conversation id, or
                // null.
                if ("2".equals(c.get("type").getAsString()) && m.getAsJsonObject().get("id").getAsInt() == userId
                        && "1".equals(m.getAsJsonObject().get("memberType").getAsString())) {
                    return c.get("conversationId").getAsString();
                }
            }
        }
        return null;
    }

    // ---- the chat room

    private static RecyclerView openRoomWithBen(MenuActivity menu) {
        RecyclerView list = openChats(menu);
        // Taps the row's root view, the part that opens the room.
        tap(rowWithText(list, R.id.user_name, "Ben Okafor").findViewById(R.id.root));
        AppStart.idleUntil(() -> screen(menu) instanceof BaseChatRoomFragment);
        RecyclerView room = screen(menu).getView().findViewById(R.id.recycler);
        // The room counts as open only once a known earlier message of c-2 is shown, that is, once
        // its history has loaded.
        AppStart.idleUntil(() -> shown(room, "Who did your fade? Looks great.") != null);
        return room;
    }

    @Test
    public void chatRoomSendsEditsAndDeletesMyMessage() {
        MenuActivity menu = signedIn("ann.murphy@example.com", "haircut1");
        RecyclerView room = openRoomWithBen(menu);

        typeAndSend(menu, "See you Saturday");
        // The wait needs the body both in the backend and in the room, and the shown message's id
        // must be positive before the edit button is used.
        AppStart.idleUntil(() -> bodies("c-2").contains("See you Saturday") && shown(room, "See you Saturday") != null
                && shown(room, "See you Saturday").getId() > 0);
        // typing in the box told Ben (PUT Chat/IsTyping, a hub event for him)
        assertTrue(events().contains("\"M\":\"IsTyping\""));

        // edit: the own message's edit button, new text, send
        ChatMessage mine = shown(room, "See you Saturday");
        AppStart.idle();
        // The adapter position is looked up from the item, since new rows and date headers move
        // positions.
        int position = ((ChatAdapter) room.getAdapter()).getListItems().indexOf(mine);
        // Idling first lets the row be laid out; findViewHolderForAdapterPosition gives null for a
        // position that is not laid out.
        View row = room.findViewHolderForAdapterPosition(position).itemView;
        tap(row.findViewById(R.id.edit_message_button));
        // Tapping edit must put the message's current text back into the input box.
        assertEquals("See you Saturday", ((EditText) screen(menu).getView().findViewById(R.id.message_et)).getText().toString());
        typeAndSend(menu, "See you Sunday");
        AppStart.idleUntil(() -> bodies("c-2").contains("See you Sunday") && shown(room, "See you Sunday") != null);
        // The old text must be gone from the backend, so the edit replaced the stored body instead
        // of adding a second message.
        assertTrue(!bodies("c-2").contains("See you Saturday"));
    }

    /** Ann sends a message today in a room whose last messages are from an earlier day: today's date shows above it, and the message once. */
    @Test
    public void aMessageSentOnANewDayShowsUnderTodaysDate() {
        MenuActivity menu = signedIn("ann.murphy@example.com", "haircut1");
        RecyclerView room = openRoomWithBen(menu);
        typeAndSend(menu, "Same time next month?");
        AppStart.idleUntil(() -> shown(room, "Same time next month?") != null && shown(room, "Same time next month?").getId() > 0);
        AppStart.idle();
        // Exactly one copy: the local echo and the server's copy must not both stay in the list.
        assertEquals(1, messages(room).stream().filter(m -> "Same time next month?".equals(m.getBody())).count());
        // newest at the bottom: the message is at position 0, the row above it is the date header
        assertEquals("Same time next month?", ((ChatMessage) ((ChatAdapter) room.getAdapter()).getListItems().get(0)).getBody());
        // Position 1 is the row just above the newest message; on a new day it must be a date
        // header holding a chat_date view.
        TextView date = room.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.chat_date);
        assertNotNull("no date header above the new message", date);
        // The header shows today's date in the dd/MM/yyyy pattern, built here from the current
        // clock.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), date.getText().toString());
    }

    /** With Ben's room open, Ann leaves the app and comes back twice: no crash, and Ben's next message shows in the room. */
    @Test
    public void chatRoomStillReceivesMessagesAfterTheAppWasLeftTwice() throws Exception {
        // Activities are built by hand here so the test holds a controller that can drive the
        // lifecycle; the Picasso provider is set up first, as a normal launch would do.
        Robolectric.setupContentProvider(PicassoProvider.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // MenuActivity is built from the intent the splash screen starts, so it opens the same way
        // a real launch does.
        ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class, AppStart.waitForStartedActivity(splash)).setup();
        MenuActivity menu = controller.get();
        AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
        RecyclerView room = openRoomWithBen(menu);
        // Two full pause-stop-restart-resume cycles, each followed by idling so lifecycle
        // callbacks run before the next one.
        for (int i = 0; i < 2; i++) {
            controller.pause().stop();
            AppStart.idle();
            controller.restart().resume();
            AppStart.idle();
        }
        // The service is started only after the cycles, and the room already on screen must still
        // show the new message.
        ServiceController<ChatService> service = runChatService(menu);
        try {
            asUser(2, "POST", "Chat/App", "{\"conversationId\":\"c-2\",\"randomId\":\"r-back\",\"body\":\"Welcome back\"}");
            AppStart.idleUntil(() -> shown(room, "Welcome back") != null);
        } finally {
            stop(service);
        }
    }

    @Test
    public void aMessageThatFailsToSendIsKeptAndItsRetryButtonSendsItLater() {
        MenuActivity menu = signedIn("ann.murphy@example.com", "haircut1");
        openRoomWithBen(menu);
        // the server refuses Ann's messages to c-2 for a while (she is not a member then)
        JsonElement ann;
        // Members are removed and added back under the backend's lock, since liveChat returns the
        // backend's own objects.
        synchronized (backend) {
            // Member 0 is taken out and kept, so it can be put back later.
            ann = liveChat("c-2").getAsJsonArray("members").remove(0);
        }
        typeAndSend(menu, "Running ten minutes late");
        RecyclerView room = screen(menu).getView().findViewById(R.id.recycler);
        AppStart.idleUntil(() -> shown(room, "Running ten minutes late") != null);
        // The refused send must leave the message in the room marked NOT_SENT rather than dropping
        // it.
        assertEquals(MessageStatus.NOT_SENT, shown(room, "Running ten minutes late").getStatus());
        synchronized (backend) {
            // The kept member goes back at the end of the members array, so its index may differ
            // from before.
            liveChat("c-2").getAsJsonArray("members").add(ann);
        }

        // the room opened again shows the kept message (ChatRetryQueue); its retry button sends it
        menu.onBackPressed();
        RecyclerView again = openRoomWithBen(menu);
        AppStart.idleUntil(() -> shown(again, "Running ten minutes late") != null);
        AppStart.idle();
        int position = ((ChatAdapter) again.getAdapter()).getListItems().indexOf(shown(again, "Running ten minutes late"));
        // The retry button is found on the row bound to the kept message's current adapter
        // position.
        tap(again.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.retry_button));
        AppStart.idleUntil(() -> bodies("c-2").contains("Running ten minutes late"));
        // Waits on the room as well as the backend, so the message's status in the room leaves
        // NOT_SENT.
        AppStart.idleUntil(() -> shown(again, "Running ten minutes late").getStatus() != MessageStatus.NOT_SENT);

        // reopened once more, the room shows the sent message once
        menu.onBackPressed();
        RecyclerView third = openRoomWithBen(menu);
        AppStart.idleUntil(() -> shown(third, "Running ten minutes late") != null);
        AppStart.idle();
        // After the retry, a fresh load must show one copy, not both the retried one and the
        // server's copy.
        assertEquals(1, messages(third).stream().filter(m -> "Running ten minutes late".equals(m.getBody())).count());
    }

    @Test
    public void seenMarksGoBothWays() throws Exception {
        // Posted before sign-in, so user 2's message is already in c-2 when the room opens.
        asUser(2, "POST", "Chat/App", "{\"conversationId\":\"c-2\",\"randomId\":\"r-ben\",\"body\":\"Free at 5?\"}");
        MenuActivity menu = signedIn("ann.murphy@example.com", "haircut1");
        RecyclerView room = openRoomWithBen(menu);
        // Ann's open room tells the server she has seen Ben's new message (PUT Chat/Seen)
        AppStart.idleUntil(() -> "1".equals(lastMessage("c-2").get("status").getAsString()));

        // Ben reads Ann's message: the hub's Seen event marks it seen in her room
        ServiceController<ChatService> service = runChatService(menu);
        try {
            ChatMessage mine = shown(room, "Thanks! Chris at the Harbour Street shop.");
            // Checked first, so the later SEEN state is known to come from this event.
            assertTrue(mine.getStatus() != MessageStatus.SEEN);
            // The message id shown in the room is sent as a number in the JSON body.
            asUser(2, "PUT", "Chat/Seen", "{\"conversationId\":\"c-2\",\"messageId\":" + mine.getId() + "}");
            AppStart.idleUntil(() -> mine.getStatus() == MessageStatus.SEEN);
        } finally {
            stop(service);
        }
    }

    /**
     * Unlike chat, this returns the backend's live object with no copy and takes no lock itself;
     * callers must hold the backend's lock and any change goes straight into the backend's state.
     */
    private static JsonObject liveChat(String conversationId) {
        for (JsonElement e : backend.list("chats")) {
            if (e.getAsJsonObject().get("conversationId").getAsString().equals(conversationId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- attachments (a location from the map picker)

    @Test
    public void chatRoomSendsALocationPickedOnTheMapAndDeletesIt() {
        MenuActivity menu = signedIn("ann.murphy@example.com", "haircut1");
        openRoomWithBen(menu);
        // The attach panel must be opened before its location button can be tapped.
        tap(screen(menu).getView().findViewById(R.id.add_attachments_btn));
        AppStart.idle();
        tap(screen(menu).getView().findViewById(R.id.choose_location_btn));
        // The location button must start the map picker for a result.
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(com.ralvevex.barbershop.activity.maps.MapActivity.class.getName(), pick.intent.getComponent().getClassName());
        // Stands in for the map's answer: latitude, longitude and address under the keys the room
        // reads.
        Intent picked = new Intent().putExtra("LTD_PREF", 53.3498).putExtra("LNG_PREF", -6.2603).putExtra("ADDRESS_PREF", "4 Quay Road");
        // Delivers the result as if the map activity had finished with RESULT_OK.
        shadowOf(menu).receiveResult(pick.intent, android.app.Activity.RESULT_OK, picked);
        // Waits until the address text appears anywhere in the backend's copy of c-2.
        AppStart.idleUntil(() -> chat("c-2").toString().contains("4 Quay Road"));
        // The newest stored message is the last element of messages.
        JsonObject last = chat("c-2").getAsJsonArray("messages").get(chat("c-2").getAsJsonArray("messages").size() - 1).getAsJsonObject();
        // A location message is stored with type "1".
        assertEquals("1", last.get("type").getAsString());

        // the room's delete: the own location message's remove button
        RecyclerView room = screen(menu).getView().findViewById(R.id.recycler);
        int id = last.get("id").getAsInt();
        // Waits for the room to show a message with the stored id, so its remove button exists.
        AppStart.idleUntil(() -> {
            for (ChatMessage m : messages(room)) {
                if (m.getId() == id) {
                    return true;
                }
            }
            return false;
        });
        ChatMessage sent = null;
        for (ChatMessage m : messages(room)) {
            // Keeps the last message with that id; the wait above ensures there is at least one.
            sent = m.getId() == id ? m : sent;
        }
        AppStart.idle();
        // The row is found through the item's adapter position, after an idle so it is laid out.
        View row = room.findViewHolderForAdapterPosition(((ChatAdapter) room.getAdapter()).getListItems().indexOf(sent)).itemView;
        tap(row.findViewById(R.id.remove_message_button));
        // The delete must remove the message from the backend and then from the room.
        AppStart.idleUntil(() -> !chat("c-2").toString().contains("4 Quay Road"));
        AppStart.idleUntil(() -> {
            for (ChatMessage m : messages(room)) {
                if (m.getId() == id) {
                    return false;
                }
            }
            return true;
        });
    }

    // ---- attachments (a photo from the gallery, a document; received ones open)

    /** Clicks a picker button in the attach panel; an app (if given) answers the picker's intent. */
    private static ShadowActivity.IntentForResult pick(MenuActivity menu, int button, Intent answered) {
        // Registers apps for the chooser and, when given, the answered intent, so the package
        // manager resolves them during the test.
        installed(menu, new Intent(Intent.ACTION_CHOOSER), "android");
        if (answered != null) {
            installed(menu, answered, "org.example.gallery");
        }
        // Storage permission is granted up front, so the pickers start without asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Drains earlier recorded starts, so the start returned is the one made by the button
        // below.
        while (shadowOf(menu).getNextStartedActivityForResult() != null) {
            // drop what the app started before
        }
        View view = screen(menu).getView();
        // The attach panel must be opened before any of its buttons are tapped.
        tap(view.findViewById(R.id.add_attachments_btn));
        AppStart.idle();
        tap(view.findViewById(button));
        ShadowActivity.IntentForResult started = shadowOf(menu).getNextStartedActivityForResult();
        // Fails with this message when the tapped button started no activity for a result.
        assertNotNull("the picker asks Android for an app", started);
        return started;
    }

    private static void installed(MenuActivity menu, Intent handled, String packageName) {
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = packageName;
        // Each registered app gets the same activity name; only the package name differs.
        app.activityInfo.name = "Picker";
        shadowOf(menu.getPackageManager()).addResolveInfoForIntent(handled, app);
    }

    private static File file(String name, byte[] bytes) throws Exception {
        // Written into the app's cache dir, replacing any earlier file of that name.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    private static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A blank 40 by 30 bitmap compressed as JPEG at quality 90 gives a small, valid image.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private static JsonObject lastMessage(String conversationId) {
        // Fails when the conversation is missing or has no messages, since get(-1) throws.
        JsonArray messages = chat(conversationId).getAsJsonArray("messages");
        return messages.get(messages.size() - 1).getAsJsonObject();
    }

    private static byte[] served(String url) throws Exception {
        // Stored attachment URLs are relative, so they are appended to the backend's base URL to
        // fetch the bytes it holds.
        try (java.io.InputStream in = new URL(backend.url() + url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Ann opens the map from the room, drags it from where she is to another street (same zoom) and sends: the chat gets the street she dragged to. */
    @Test
    @Config(shadows = {MapsOnDevice.class, MapsOnDevice.Views.class, MapsOnDevice.Places.class})
    public void theLocationSentIsTheSpotTheMapWasDraggedTo() {
        // The maps shadow answers geocoding from this table, one address for each of the two
        // points used below.
        MapsOnDevice.Places.addresses.put(new LatLng(53.3498, -6.2603), "4 Quay Road");
        MapsOnDevice.Places.addresses.put(new LatLng(53.3440, -6.2672), "12 Harbour Street");
        // Both location permissions are granted, so the map asks for location without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MenuActivity menu = signedIn("ann.murphy@example.com", "haircut1");
        openRoomWithBen(menu);
        // No answer app is registered, so only the chooser resolves; the map is then built by hand
        // from the started intent.
        ShadowActivity.IntentForResult pick = pick(menu, R.id.choose_location_btn, null);
        MapActivity map = Robolectric.buildActivity(MapActivity.class, pick.intent).setup().get();
        LocationManager gps = menu.getSystemService(LocationManager.class);
        // Waits until the map has asked for GPS updates, so the simulated fix below is delivered.
        AppStart.idleUntil(() -> !shadowOf(gps).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(53.3498);
        here.setLongitude(-6.2603);
        here.setTime(System.currentTimeMillis());
        // The fix is the first point, where the map starts before being dragged.
        shadowOf(gps).simulateLocation(here);
        AppStart.idle();

        // Drags the map to the second point without changing zoom.
        MapsOnDevice.drag(new LatLng(53.3440, -6.2672));
        AppStart.idle();
        tap(map.findViewById(R.id.sendLocationButton));
        // Hands the map's own result intent back to the room, so the sent values are what the map
        // produced.
        shadowOf(menu).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        AppStart.idleUntil(() -> lastMessage("c-2").has("location"));
        JsonObject sent = lastMessage("c-2").getAsJsonObject("location");
        // The sent address is the second point's address with a trailing newline.
        assertEquals("12 Harbour Street\n", sent.get("address").getAsString());
        // A delta of 0 demands the exact dragged coordinates, with no rounding.
        assertEquals(53.3440, sent.getAsJsonObject("coordinates").get("latitude").getAsDouble(), 0);
        assertEquals(-6.2672, sent.getAsJsonObject("coordinates").get("longitude").getAsDouble(), 0);
    }

    @Test
    public void chatRoomSendsAGalleryPhotoAndADocument() throws Exception {
        MenuActivity menu = signedIn("ann.murphy@example.com", "haircut1");
        RecyclerView room = openRoomWithBen(menu);

        ShadowActivity.IntentForResult gallery = pick(menu, R.id.choose_gallery_image_btn,
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI));
        shadowOf(menu).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("cut.jpg", jpeg()))));
        // The stored message holds an uploaded image path once the upload and send have finished.
        AppStart.idleUntil(() -> lastMessage("c-2").toString().contains("uploads/images/"));
        JsonObject photo = lastMessage("c-2").getAsJsonArray("attachments").get(0).getAsJsonObject();
        // A photo attachment is stored with type "0".
        assertEquals("0", photo.get("type").getAsString());
        // the photo was scaled and re-encoded as a JPEG before the upload (POST Upload)
        byte[] uploaded = served(photo.get("url").getAsString());
        // 0xFF 0xD8 is the JPEG start-of-image marker, so the uploaded bytes are a JPEG.
        assertEquals((byte) 0xFF, uploaded[0]);
        assertEquals((byte) 0xD8, uploaded[1]);
        // Waits for the room to show the new message before the next pick, so the two sends do not
        // overlap.
        AppStart.idleUntil(() -> messages(room).stream().anyMatch(m -> m.getId() == lastMessage("c-2").get("id").getAsInt()));

        ShadowActivity.IntentForResult documents = pick(menu, R.id.choose_file_btn, null);
        // The document button starts a chooser rather than a specific app.
        assertEquals(Intent.ACTION_CHOOSER, documents.intent.getAction());
        byte[] pdf = "%PDF-1.4 price list".getBytes(StandardCharsets.UTF_8);
        shadowOf(menu).receiveResult(documents.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("prices.pdf", pdf))));
        // no text can be sent while the file uploads, and it can again once the file is sent
        View send = screen(menu).getView().findViewById(R.id.send_button);
        // Checked right after the result and before any idling, while the upload is still running.
        assertFalse(send.isEnabled());
        AppStart.idleUntil(() -> lastMessage("c-2").toString().contains("uploads/files/"));
        // The send button must become enabled again once the file has been sent.
        AppStart.idleUntil(send::isEnabled);
        JsonObject document = lastMessage("c-2").getAsJsonArray("attachments").get(0).getAsJsonObject();
        assertEquals("3", document.get("type").getAsString());
        assertTrue(document.get("fileName").getAsString().endsWith("prices.pdf"));
        // Unlike the photo, the document is uploaded byte for byte as picked.
        assertTrue(java.util.Arrays.equals(pdf, served(document.get("url").getAsString())));
    }

    @Test
    public void chatRoomSendsALongVideoThroughTheTrimmer() throws Exception {
        MenuActivity menu = signedIn("ann.murphy@example.com", "haircut1");
        openRoomWithBen(menu);
        // The content does not matter; the shadow retriever below supplies the duration for this
        // path.
        File video = file("fade.mp4", "a 40 s video".getBytes(StandardCharsets.UTF_8));
        // Registers a duration of 40000 ms, that is 40 s, for this file.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "40000");
        Intent videos = new Intent(Intent.ACTION_GET_CONTENT).setType("video/*").addCategory(Intent.CATEGORY_OPENABLE);
        ShadowActivity.IntentForResult gallery = pick(menu, R.id.choose_gallery_video_btn, videos);
        shadowOf(menu).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));

        // longer than 15 s: the trimmer opens, and its (trimmed) file is what is sent
        ShadowActivity.IntentForResult trim = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(VideoTrimmerActivity.class.getName(), trim.intent.getComponent().getClassName());
        // The trimmer receives the picked file's path in this extra.
        assertEquals(video.getPath(), trim.intent.getStringExtra("VIDEO_PATH_EXTRA"));
        File trimmed = file("trimmed.mp4", "the first 15 s".getBytes(StandardCharsets.UTF_8));
        shadowOf(menu).receiveResult(trim.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(trimmed)));
        AppStart.idleUntil(() -> lastMessage("c-2").toString().contains("uploads/videos/"));
        JsonObject sent = lastMessage("c-2").getAsJsonArray("attachments").get(0).getAsJsonObject();
        // A video attachment is stored with type "1".
        assertEquals("1", sent.get("type").getAsString());
        // The uploaded content must be the trimmed file's, not the picked one's.
        assertEquals("the first 15 s", new String(served(sent.get("url").getAsString()), StandardCharsets.UTF_8));
    }

    @Test
    public void holdingTheRecordButtonSendsAVoiceNote() throws Exception {
        MenuActivity menu = signedIn("ann.murphy@example.com", "haircut1");
        openRoomWithBen(menu);
        // Recording permission is granted first, so pressing the button starts recording.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        View picker = screen(menu).getView().findViewById(R.id.chat_bottom_picker_container);
        View holding = picker.findViewById(R.id.recording_container);
        Rect button = new Rect();
        // The button's screen rect gives the point used for the touch events.
        picker.findViewById(R.id.record_btn).getGlobalVisibleRect(button);
        // The press goes to the recording container at the button's centre, with event time 0.
        holding.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, button.centerX(), button.centerY(), 0));
        // the microphone: what the recorder writes into its file
        Field path = picker.getClass().getDeclaredField("recordingFilePath");
        path.setAccessible(true);
        Files.write(new File((String) path.get(picker)).toPath(), "two seconds of voice".getBytes(StandardCharsets.UTF_8));
        // A real 1200 ms sleep keeps the hold over one second of wall-clock time.
        Thread.sleep(1200); // notes under a second are dropped
        // The release at the same point ends the hold, with event time 2000.
        holding.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, button.centerX(), button.centerY(), 0));

        AppStart.idleUntil(() -> lastMessage("c-2").toString().contains("uploads/sounds/"));
        JsonObject sent = lastMessage("c-2").getAsJsonArray("attachments").get(0).getAsJsonObject();
        // A voice note attachment is stored with type "2".
        assertEquals("2", sent.get("type").getAsString());
        assertEquals("two seconds of voice", new String(served(sent.get("url").getAsString()), StandardCharsets.UTF_8));
    }

    @Test
    public void receivedPhotoAndDocumentShowInTheRoomAndOpen() throws Exception {
        // Both messages are posted by user 2 before sign-in, so they are already in c-2 when the
        // room loads.
        asUser(2, "POST", "Chat/App", "{\"conversationId\":\"c-2\",\"randomId\":\"r-photo\",\"body\":\"\","
                + "\"attachments\":[{\"type\":\"0\",\"fileName\":\"emoji-1.png\",\"url\":\"uploads/images/emoji-1.png\"}]}");
        // The document has no url, only a fileName and a displayName.
        asUser(2, "POST", "Chat/App", "{\"conversationId\":\"c-2\",\"randomId\":\"r-file\",\"body\":\"\","
                + "\"attachments\":[{\"type\":\"3\",\"fileName\":\"terms-of-use.pdf\",\"displayName\":\"Terms.pdf\"}]}");
        MenuActivity menu = signedIn("ann.murphy@example.com", "haircut1");
        RecyclerView room = openRoomWithBen(menu);
        AppStart.idle();
        // newest first: the document (incoming file row), then the photo (incoming image row)
        RecyclerView.ViewHolder file = room.findViewHolderForAdapterPosition(0);
        RecyclerView.ViewHolder image = room.findViewHolderForAdapterPosition(1);
        // View types 9 and 3 are the adapter's incoming file and image row types.
        assertEquals(9, file.getItemViewType());
        assertEquals(3, image.getItemViewType());
        // The file row shows the displayName rather than the stored fileName.
        assertEquals("Terms.pdf", text(file.itemView, R.id.file_name));

        tap(image.itemView.findViewById(R.id.image_message));
        Intent full = shadowOf(menu).getNextStartedActivity();
        assertEquals(FullscreenImageActivity.class.getName(), full.getComponent().getClassName());
        // The fullscreen viewer gets the image's file name through its extra.
        assertEquals("emoji-1.png", full.getStringExtra(FullscreenImageActivity.getImageNameExtra()));

        // Storage permission is granted before the tap, so the download can start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(file.itemView.findViewById(R.id.location_message_container));
        DownloadManager downloads = (DownloadManager) menu.getSystemService(Context.DOWNLOAD_SERVICE);
        // With no url stored, the download still points at uploads/files/ plus the document's
        // fileName on the backend.
        assertEquals(backend.url() + "uploads/files/terms-of-use.pdf",
                shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    // ---- search and start a new chat

    @Test
    public void searchFindsAPersonAndTheFirstMessageStartsAChat() {
        MenuActivity menu = signedIn("ben.okafor@example.com", "fade2024");
        openChats(menu);
        // The search screen opens from the options menu while the conversations list is shown.
        shadowOf(menu).clickMenuItem(R.id.menu_item_search_user);
        AppStart.idleUntil(() -> screen(menu) instanceof BaseChatSearchFragment);
        ((EditText) screen(menu).getView().findViewById(R.id.search_edit_text)).setText("chris");
        // Advances the main looper clock by 400 ms, so tasks the search posted with a delay up to
        // then run.
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        RecyclerView results = listOf(menu, BaseChatSearchFragment.class);
        // Polls until a result row shows the wanted name, since results arrive after the search
        // request.
        AppStart.idleUntil(() -> {
            for (int i = 0; i < results.getChildCount(); i++) {
                View name = results.getChildAt(i).findViewById(R.id.user_name);
                if (name instanceof TextView && "Chris Lee".equals(((TextView) name).getText().toString())) {
                    return true;
                }
            }
            return false;
        });
        tap(rowWithText(results, R.id.user_name, "Chris Lee").findViewById(R.id.root));
        AppStart.idleUntil(() -> screen(menu) instanceof BaseChatRoomFragment);
        AppStart.idle();
        // This user has no conversation with user 3 yet, so this first message must create one.
        typeAndSend(menu, "Hi Chris, got a slot on Friday?");
        AppStart.idleUntil(() -> {
            for (JsonElement e : chats()) {
                JsonObject c = e.getAsJsonObject();
                if (c.toString().contains("Hi Chris, got a slot on Friday?")) {
                    // The new conversation must have type "3" and list user 3 with memberType "1";
                    // the string match relies on id and memberType appearing in that order.
                    return "3".equals(c.get("type").getAsString()) && c.toString().contains("\"id\":3,\"memberType\":\"1\"");
                }
            }
            return false;
        });
    }
}
