/*
 * Exercises the app's shell under Robolectric, starting each scenario from the splash screen into
 * the menu and driving it through the drawer, push delivery, log-out, pop-ups, the share prompt
 * and the block screen, against one backend shared by the class. Tests that switch config on
 * (extra pop-ups, the login pop-up, private mode) switch it back in a finally block right after
 * the start that needs it. Push is simulated by building FirebaseNotificationService and calling
 * onMessageReceived on a separate thread, then reading the posted notifications from the shadow
 * NotificationManager and feeding their saved Intents back to the menu. Timed behaviour is driven
 * by advancing the main looper's clock.
 */
package com.ralvevex.barbershop.shell;

import static com.ralvevex.barbershop.AppStart.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.PicassoProvider;
import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.AppStart;
import com.ralvevex.barbershop.AppTestRunner;
import com.ralvevex.barbershop.activity.BlockScreenActivity;
import com.ralvevex.barbershop.activity.menu.MenuActivity;
import com.ralvevex.barbershop.activity.privateapp.LoginOneActivity;
import com.ralvevex.barbershop.activity.splash.SplashActivity;
import com.ralvevex.barbershop.chat.conversation.ConversationData;
import com.ralvevex.barbershop.fragment.account.logindialog.BaseLoginDialogFragment;
import com.ralvevex.barbershop.fragment.chat.room.BaseChatRoomFragment;
import com.ralvevex.barbershop.push.fcm.FirebaseNotificationService;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import backend.Backend;
import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The app's shell from the start: the drawer, push (receive, open, register), log-out, the
 * marketing, login and share pop-ups and the block screen. The device has Play services.
 */
@RunWith(AppTestRunner.class)
public class ShellTest {

    /**
     * The same backend object serves every test, so config and session changes persist unless a
     * test undoes them.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppStart.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppStart.stopBackend(backend);
    }

    /**
     * Robolectric leaves manifest providers unregistered, so Picasso's provider is created by hand
     * before each test, giving Picasso.get() the context it needs.
     */
    @Before
    public void manifestProviders() {
        // Android installs the providers of the app's manifest.
        Robolectric.setupContentProvider(PicassoProvider.class, "com.ralvevex.app14412.com.squareup.picasso");
    }

    // A drawer row opens its section.
    @Test
    public void drawerRowOpensItsSection() {
        MenuActivity menu = startMenu().get();
        // performClick on the row found by its label, after drawerRow has checked that a user
        // could tap it.
        drawerRow(menu, "About us").performClick();
        AppStart.idle();
        // Matches on a simple class name containing AboutUs, and passes that name as the failure
        // message.
        assertTrue(shownScreen(menu).getClass().getSimpleName(), shownScreen(menu).getClass().getSimpleName().contains("AboutUs"));
    }

    // A marketing push becomes a notification whose tap opens its destination section.
    @Test
    public void marketingPushOpensItsSectionWhenTapped() throws Exception {
        ActivityController<MenuActivity> controller = startMenu();
        // Kept so the last assertion can show that the tap replaced the screen.
        Fragment before = shownScreen(controller.get());
        // The service is created directly, not started by the app, so onMessageReceived can be
        // called on it.
        FirebaseNotificationService service = Robolectric.buildService(FirebaseNotificationService.class).create().get();
        Map<String, String> data = new HashMap<>();
        data.put("title", "Saturday offer");
        data.put("message", "A free beard trim with every cut");
        // Destination "0" is expected to lead to the news feed, as the last assertion checks.
        data.put("destination", "0");
        // Delivered off the main thread; onPushThread rethrows any failure from there.
        onPushThread(() -> service.onMessageReceived(new RemoteMessage("fcm", data)));

        NotificationManager manager = (NotificationManager) controller.get().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = null;
        // Scans every notification and keeps the last one with the offer's title, since other
        // notifications may already be posted.
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            if ("Saturday offer".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                shown = n;
            }
        }
        assertNotNull(shown);
        // The PendingIntent's saved Intent is what the system would deliver when the notification
        // is tapped.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        // newIntent hands that Intent to the running menu, as when a tap brings it to the front.
        controller.newIntent(tap);
        AppStart.idle();
        Fragment opened = shownScreen(controller.get());
        // Both a different screen instance and a NewsFeed class are required.
        assertTrue(opened != before && opened.getClass().getSimpleName().contains("NewsFeed"));
    }

    // A tapped chat notification opens its message's conversation.
    @Test
    public void chatNotificationOpensItsConversationWhenTapped() throws Exception {
        ActivityController<MenuActivity> controller = startMenu();
        MenuActivity menu = controller.get();
        AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
        FirebaseNotificationService service = Robolectric.buildService(FirebaseNotificationService.class).create().get();
        // Someone else's message (own false, owner 100) in conversation c-1; such a message posts
        // notification id 100, which the next line reads.
        onPushThread(() -> service.onMessageReceived(chatPush(903, "c-1", false, 100, "Saturday 10:00 it is")));
        NotificationManager manager = (NotificationManager) menu.getSystemService(Context.NOTIFICATION_SERVICE);
        // The saved Intent of notification 100 is replayed to the menu.
        controller.newIntent(shadowOf(shadowOf(manager).getNotification(100).contentIntent).getSavedIntent());
        AppStart.idleUntil(() -> shownScreen(menu) instanceof BaseChatRoomFragment && shownScreen(menu).getView() != null);
        // The conversation arrives as a Parcelable argument under this key.
        assertEquals("c-1", ((ConversationData) shownScreen(menu).getArguments().getParcelable("CHAT_CONVERSATION_DATA")).getConversationId());
        // The reply is not in the push, so it has to come from the conversation the room loads.
        AppStart.idleUntil(() -> AppStart.find(shownScreen(menu).getView(), "Sure, Saturday 10:00 is free.") != null);
    }

    // The start starts the push service, which registers the device's token with the backend.
    @Test
    public void startRegistersTheDeviceForPush() {
        // The start itself should start the push service; this test sends no message.
        startMenu();
        Intent pushStart = null;
        Application app = RuntimeEnvironment.getApplication();
        // Drains every recorded startService Intent, keeping the last one aimed at the push
        // service.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            if (FirebaseNotificationService.class.getName().equals(i.getComponent().getClassName())) {
                pushStart = i;
            }
        }
        assertNotNull(pushStart);
        // Runs the service for that Intent as the system would, with flags 0 and start id 1.
        Robolectric.buildService(FirebaseNotificationService.class, pushStart).create().startCommand(0, 1);
        // The token as the app saved it in default shared preferences; it is only printed below.
        String token = app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE).getString("fire_base_token", null);
        // Passes once the serialised devices object contains the text fcm-, meaning a token has
        // been registered.
        AppStart.idleUntil(() -> registeredTokens().contains("fcm-"));
        // Diagnostic output only; no assertion depends on it.
        System.out.println("fire_base_token=" + token + " devices=" + registeredTokens());
    }

    // The drawer's log-out row ends the session on the backend and in the app.
    @Test
    public void drawerLogOutEndsTheSession() {
        MenuActivity menu = startMenu().get();
        AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
        // The log-out row must be visible once a user has signed in.
        View logOut = menu.findViewById(R.id.logout_container);
        assertEquals(View.VISIBLE, logOut.getVisibility());
        String token = menu.getAccountStorage().getToken();
        // The backend knows the session before log-out.
        assertNotNull(backend.userFor(token));

        tap(logOut);
        // Waits for the app's side first, then idles again so the view update after log-out is
        // applied.
        AppStart.idleUntil(() -> !menu.getAccountStorage().isLoggedIn());
        AppStart.idle();
        // The same token no longer maps to a user, so the session ended on the server too.
        assertNull(backend.userFor(token));
        assertEquals(View.GONE, logOut.getVisibility());
    }

    // A pop-up for any screen shows at start; a section's pop-up when the section opens, and its button opens the link.
    @Test
    public void marketingPopupsShowAtStartAndPerSection() {
        // Mutates the live config array; the pop-up is removed again as soon as the menu has
        // started.
        JsonArray popups = backend.state().getAsJsonObject("config").getAsJsonArray("appPopups");
        // Delay 0 with an empty button title and url; only the title is checked below.
        JsonObject any = JsonParser.parseString("{\"popupId\": 2, \"appId\": \"129\", \"popupName\": \"Welcome\", \"title\": \"Welcome back\","
                + " \"description\": \"Fresh fades all week.\", \"buttonTitle\": \"\", \"image\": \"popup.jpg\", \"url\": \"\", \"delay\": 0, \"trigger\": \"0\"}").getAsJsonObject();
        popups.add(any);
        MenuActivity menu;
        try {
            menu = startMenu().get();
        } finally {
            popups.remove(any);
        }
        // The start pop-up is the latest dialog straight after the menu starts.
        assertEquals("Welcome back", dialogTitle(ShadowDialog.getLatestDialog()));

        drawerRow(menu, "About us").performClick();
        // Advances the main looper three seconds, so the About us pop-up already present in the
        // backend config has time to show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("20% off your first cut", dialogTitle(offer));
        // Its action button starts an activity whose Intent data is the configured link.
        tap(offer.findViewById(R.id.action_btn));
        Intent opened = shadowOf(menu).getNextStartedActivity();
        assertEquals("https://northside-barbers.example/offer", opened.getDataString());
    }

    // A guest is offered the login dialog 20 s after reaching the menu.
    @Test
    public void guestIsPromptedToLogInAfterTwentySeconds() {
        // Config flag on for this start; the wait is counted from reaching the menu.
        MenuActivity menu = startMenuWithLoginPopup();
        // After 15 s there must be no login dialog yet; 6 s more (21 s in all) passes the 20 s
        // mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertNull(menu.getSupportFragmentManager().findFragmentByTag(BaseLoginDialogFragment.TAG));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNotNull(menu.getSupportFragmentManager().findFragmentByTag(BaseLoginDialogFragment.TAG));
    }

    // Once the time spent in the app reaches ten minutes, the share prompt shows on resume and shares the config's text.
    @Test
    public void shareIsOfferedAfterTenMinutesInTheApp() {
        ActivityController<MenuActivity> controller = startMenu();
        MenuActivity menu = controller.get();
        // A first pause and resume with no time added must not show any dialog.
        controller.pause();
        controller.resume();
        AppStart.idle();
        // No dialog shown so far may still be showing.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));
        // Earlier visits added up to ten minutes; this one ends and the next resume offers sharing.
        menu.getRatingPrefs().addSessionDuration(Duration.ofMinutes(10).toMillis());
        // Pausing ends the current visit, and the next resume checks the total time.
        controller.pause();
        controller.resume();
        AppStart.idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertNotNull(prompt);
        assertTrue(prompt.isShowing());
        // The button is found by its label, searched through the whole dialog view tree.
        tap(findText(prompt.getWindow().getDecorView(), "Share"));
        // Sharing records the prompt as shown in the rating prefs.
        assertTrue(menu.getRatingPrefs().isShareDialogShown());
        // The app starts a chooser, and the send Intent itself is nested in it as EXTRA_INTENT.
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Get the Northside Barbers app", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    // A server error on a screen that reports it (here the booking section while the server is down) shows the block screen.
    @Test
    public void serverErrorShowsTheBlockScreen() throws Exception {
        MenuActivity menu = startMenu().get();
        // The port is kept so the backend can listen on the same address again.
        int port = backend.port();
        // Stops the server so that the booking section's request fails.
        backend.stop();
        Intent next;
        try {
            drawerRow(menu, "Book a cut").performClick();
            next = AppStart.waitForStartedActivity(menu);
        } finally {
            // Restarted in finally, so later tests find the backend up even if the wait fails.
            backend.listen(port);
        }
        assertEquals(BlockScreenActivity.class.getName(), next.getComponent().getClassName());
        // The menu finishes itself when it hands over to the block screen.
        assertTrue(menu.isFinishing());
        BlockScreenActivity block = Robolectric.buildActivity(BlockScreenActivity.class, next).setup().get();
        // The block screen shows the application-stopped message.
        assertNotNull(findText(block.getWindow().getDecorView(), block.getString(R.string.ERROR_APPLICATION_IS_STOPPED)));
    }

    // ---- rules the jobs rest on

    // A chat push marks its conversation unread; only someone else's message raises a notification.
    @Test
    public void chatPushMarksUnreadAndNotifiesOnlyForOthersMessages() throws Exception {
        MenuActivity menu = startMenu().get();
        AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
        FirebaseNotificationService service = Robolectric.buildService(FirebaseNotificationService.class).create().get();
        NotificationManager manager = (NotificationManager) menu.getSystemService(Context.NOTIFICATION_SERVICE);

        // Own message (own true, owner 1): the count rises to 1 but no notification is posted
        // under id 100.
        onPushThread(() -> service.onMessageReceived(chatPush(901, "c-1", true, 1, "See you Saturday")));
        assertEquals(1, menu.getUnreadChatsPrefs().getUnreadCount());
        assertNull(shadowOf(manager).getNotification(100));

        // A message from someone else in a second conversation raises the count to 2 and posts
        // notification 100, with the body as its text.
        onPushThread(() -> service.onMessageReceived(chatPush(902, "c-2", false, 100, "Your cut is confirmed")));
        assertEquals(2, menu.getUnreadChatsPrefs().getUnreadCount());
        Notification shown = shadowOf(manager).getNotification(100);
        assertNotNull(shown);
        assertEquals("Your cut is confirmed", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
    }

    // Leaving a section before its pop-up's delay is over cancels that pop-up.
    @Test
    public void sectionPopupIsCancelledWhenTheUserMovesOn() {
        MenuActivity menu = startMenu().get();
        drawerRow(menu, "About us").performClick();
        // One second into About us, moving on to News must cancel the pop-up; the next 3 s would
        // otherwise have passed its delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawerRow(menu, "News").performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Checks every dialog shown so far, not only the latest, for the offer's title.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView title = dialog.findViewById(R.id.title_tv);
            assertFalse(title != null && "20% off your first cut".contentEquals(title.getText()));
        }
    }

    // A user who signed in meanwhile is not prompted.
    @Test
    public void signedInUserIsNotPromptedToLogIn() {
        MenuActivity menu = startMenuWithLoginPopup();
        // Signs in during the wait; 21 s later no login dialog may exist.
        AppStart.signIn(menu, "ben.okafor@example.com", "fade2024");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertNull(menu.getSupportFragmentManager().findFragmentByTag(BaseLoginDialogFragment.TAG));
    }

    // A guest on the chat, which offers the login itself, is not prompted again there.
    @Test
    public void guestOnTheChatIsNotPromptedToLogIn() {
        MenuActivity menu = startMenuWithLoginPopup();
        // Opening the chat as a guest shows the chat's own login dialog under the same tag.
        AppStart.drawer(menu, "Chat");
        DialogFragment offered = (DialogFragment) menu.getSupportFragmentManager().findFragmentByTag(BaseLoginDialogFragment.TAG);
        // After it is closed, 21 s must pass without a dialog under that tag reappearing.
        tap(offered.getDialog().findViewById(R.id.close_login_dialog_popup));
        AppStart.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertNull(menu.getSupportFragmentManager().findFragmentByTag(BaseLoginDialogFragment.TAG));
    }

    // In a private app a 401 that arrives while the menu is stopped asks for the login once the user is back.
    @Test
    public void privateAppAsksToLogInAfterA401WhileStopped() {
        JsonObject config = backend.state().getAsJsonObject("config");
        // Private mode makes the splash start LoginOneActivity instead of the menu.
        config.addProperty("isPrivate", true);
        ActivityController<MenuActivity> controller;
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            // Built from the Intent the splash started, since Robolectric does not follow started
            // activities.
            LoginOneActivity login = Robolectric.buildActivity(LoginOneActivity.class, AppStart.waitForStartedActivity(splash)).setup().get();
            ((EditText) login.findViewById(R.id.email_edit)).setText("ben.okafor@example.com");
            ((EditText) login.findViewById(R.id.password_edit)).setText("fade2024");
            tap(login.findViewById(R.id.login_btn));
            // Logging in starts the menu; the controller lets the test drive it through its
            // lifecycle.
            controller = Robolectric.buildActivity(MenuActivity.class, AppStart.waitForStartedActivity(login)).setup();
            AppStart.idle();
        } finally {
            // Private mode is switched off in finally, so later tests start in a public app.
            config.addProperty("isPrivate", false);
        }
        MenuActivity menu = controller.get();
        // The menu is stopped before the session ends, so the 401 arrives while it is in the
        // background.
        controller.pause().stop();
        // Ends the session on the server while the app still holds the token.
        backend.endSession(menu.getAccountStorage().getToken());
        // Any call that needs the session will do; both callbacks ignore their results, since only
        // the 401 handling is under test.
        menu.getMyAccountRepository().getCurrentAccount(Dispatchers.getMain(), account -> Unit.INSTANCE, (code, message) -> Unit.INSTANCE);
        // The login dialog fragment is added even while the menu is stopped.
        AppStart.idleUntil(() -> menu.getSupportFragmentManager().findFragmentByTag(BaseLoginDialogFragment.TAG) != null);
        controller.start().resume();
        AppStart.idle();
        // After start and resume its dialog is actually showing.
        assertTrue(((DialogFragment) menu.getSupportFragmentManager().findFragmentByTag(BaseLoginDialogFragment.TAG)).getDialog().isShowing());
    }

    // "Later" puts the share prompt off for another ten minutes in the app.
    @Test
    public void laterPutsTheSharePromptOff() {
        ActivityController<MenuActivity> controller = startMenu();
        MenuActivity menu = controller.get();
        // Ten minutes are recorded straight away, so the first resume offers sharing.
        menu.getRatingPrefs().addSessionDuration(Duration.ofMinutes(10).toMillis());
        controller.pause();
        controller.resume();
        AppStart.idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        // Later dismisses the prompt without sharing.
        tap(findText(prompt.getWindow().getDecorView(), "Later"));
        assertFalse(prompt.isShowing());
        // Later does not record the prompt as shown.
        assertFalse(menu.getRatingPrefs().isShareDialogShown());

        controller.pause();
        controller.resume();
        AppStart.idle();
        // The latest dialog is still the dismissed one, so no new prompt came up on this resume.
        assertEquals(prompt, ShadowDialog.getLatestDialog());
        // After Later the share prompt is no longer enabled.
        assertFalse(menu.getRatingPrefs().isShareDialogEnabled());
    }

    // ---- helpers

    private static ActivityController<MenuActivity> startMenu() {
        // Starts from the splash; the menu is then built from the Intent the splash starts, since
        // Robolectric does not launch it.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = AppStart.waitForStartedActivity(splash);
        ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class, next).setup();
        // Idles so the menu's start-up work finishes before a test acts.
        AppStart.idle();
        return controller;
    }

    /** Starts the menu with the config's login pop-up switched on. */
    private static MenuActivity startMenuWithLoginPopup() {
        // Switches the live config flag on only for the start, then turns it off again.
        JsonObject config = backend.state().getAsJsonObject("config");
        config.addProperty("isAuthPopupEnable", true);
        try {
            return startMenu().get();
        } finally {
            // Turned off even if the start fails.
            config.addProperty("isAuthPopupEnable", false);
        }
    }

    private static Fragment shownScreen(MenuActivity menu) {
        return menu.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** The drawer's row showing the name, shown and sized as a user taps it. */
    private static View drawerRow(MenuActivity menu, String name) {
        RecyclerView recycler = menu.findViewById(R.id.navigation_recycler);
        // Idles first so the drawer's rows are laid out; only rows present as children can be
        // found.
        AppStart.idle();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            if (findText(recycler.getChildAt(i), name) != null) {
                // Fails unless the row is shown and sized for a tap, so a test cannot click a row
                // a user could not reach.
                AppStart.assertTappable(recycler.getChildAt(i));
                return recycler.getChildAt(i);
            }
        }
        throw new AssertionError("no drawer row " + name);
    }


    /**
     * Depth-first search that returns the first TextView whose text equals the given text exactly,
     * or null when none matches.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String dialogTitle(Dialog dialog) {
        // Fails clearly when no dialog was shown, before title_tv is read.
        assertNotNull(dialog);
        return ((TextView) dialog.findViewById(R.id.title_tv)).getText().toString();
    }

    private static String registeredTokens() {
        // An empty object when the backend has no devices yet, so the string check fails until a
        // token is registered.
        JsonObject devices = backend.state().has("devices") ? backend.state().getAsJsonObject("devices") : new JsonObject();
        return devices.toString();
    }

    /** The data of a chat push (type 11) with the message JSON, as the backend sends it. */
    private static RemoteMessage chatPush(int id, String conversationId, boolean own, int ownerId, String body) {
        JsonObject owner = new JsonObject();
        owner.addProperty("id", ownerId);
        // Owner 100 gets one set of member fields and any other id a second set, passed as strings
        // as the backend sends them.
        owner.addProperty("memberType", ownerId == 100 ? "0" : "1");
        owner.addProperty("firstName", ownerId == 100 ? "Northside" : "Ann");
        owner.addProperty("lastName", ownerId == 100 ? "Barbers" : "Murphy");
        owner.addProperty("imageName", "emoji-1.png");
        JsonObject message = new JsonObject();
        message.addProperty("id", id);
        message.addProperty("createdOn", 1765180800000L);
        message.addProperty("isOwn", own);
        message.addProperty("status", "0");
        message.add("owner", owner);
        message.addProperty("type", "0");
        message.addProperty("conversationId", conversationId);
        // The randomId is derived from the id, so each test message is distinct.
        message.addProperty("randomId", "push-" + id);
        message.addProperty("body", body);
        Map<String, String> data = new HashMap<>();
        // FCM data values are strings, so the message goes in as JSON text under chatMessage, next
        // to type 11.
        data.put("type", "11");
        data.put("chatMessage", message.toString());
        return new RemoteMessage("fcm", data);
    }

    /** Push messages arrive on Firebase's worker thread, not the main thread. */
    private static void onPushThread(Runnable delivery) throws Exception {
        // Holds a throwable from the worker thread so it can fail the test on the calling thread.
        Throwable[] failure = new Throwable[1];
        Thread thread = new Thread(() -> {
            try {
                delivery.run();
            } catch (Throwable t) {
                failure[0] = t;
            }
        });
        thread.start();
        // Waits at most 20 s; a delivery that hangs lets the test go on and fail later instead of
        // blocking forever.
        thread.join(20000);
        if (failure[0] != null) {
            // Wraps the worker's failure so JUnit reports it on the test's thread.
            throw new AssertionError(failure[0]);
        }
    }
}
