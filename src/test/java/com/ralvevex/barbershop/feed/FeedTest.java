/*
 * Drives the news feed end to end under Robolectric against a local Backend that is started before
 * each test and stopped after it. Each test starts the app, finds a post row by its visible text,
 * taps views inside the row, and then checks the screen that opens, the intent that starts, or the
 * record the backend now holds. The helpers follow one pattern: act, then idle the main looper
 * until a condition holds. Backend reads go through feedItem, commentText and findBy, which lock
 * the backend object. Tests that need a user call signedInFeed first, so the rows carry the
 * owner's buttons.
 */
package com.ralvevex.barbershop.feed;

import static com.ralvevex.barbershop.AppStart.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.AppStart;
import com.ralvevex.barbershop.AppTestRunner;
import com.ralvevex.barbershop.activity.FullscreenWebViewActivity;
import com.ralvevex.barbershop.activity.maps.MapActivity;
import com.ralvevex.barbershop.activity.menu.MenuActivity;
import com.ralvevex.barbershop.fragment.booking.calendar.fragment.BaseBookingCalendarFragment;
import com.ralvevex.barbershop.fragment.comments.BaseCommentsFragment;
import com.ralvevex.barbershop.fragment.events.details.BaseEventDetailsFragment;
import com.ralvevex.barbershop.fragment.feed.likes.FeedLikesFragment;
import com.ralvevex.barbershop.fragment.feed.newpost.BaseNewPostFragment;
import com.ralvevex.barbershop.fragment.feed.newsfeed.BaseNewsFeedFragment;
import com.ralvevex.barbershop.fragment.feed.report.ReportFeedFragment;
import com.ralvevex.barbershop.fragment.shop.productdetails.base.BaseProductDetailsFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;


/**
 * The news feed jobs (26-35), each run from the app's start: the first drawer item "News" shows the
 * feed, and the user works on its posts through the post views, swipe buttons and screens they open.
 */
@RunWith(AppTestRunner.class)
public class FeedTest {

    /**
     * Set before each test and stopped after it; the static helpers read it here instead of taking
     * it as an argument.
     */
    private static Backend backend;

    // Each test starts from the seed: the tests add, change and delete posts.
    @Before
    public void startBackend() throws Exception {
        backend = AppStart.startBackend();
    }

    @After
    public void stopBackend() {
        AppStart.stopBackend(backend);
    }

    // ---- helpers

    private static Fragment current(MenuActivity menu) {
        // Returns the fragment now in the menu's container, which may be null or of any type, so
        // callers check it before casting.
        return menu.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** The feed screen shown at start, once its first page is in. */
    private static BaseNewsFeedFragment feed(MenuActivity menu) {
        Fragment f = current(menu);
        // When the start screen is not the feed, the failure message is the shown fragment's
        // string form.
        assertTrue(String.valueOf(f), f instanceof BaseNewsFeedFragment);
        BaseNewsFeedFragment feed = (BaseNewsFeedFragment) f;
        // The first page arrives asynchronously, so this waits for an adapter with at least one
        // row; an empty feed never meets this condition.
        AppStart.idleUntil(() -> feed.getRecycler().getAdapter() != null && feed.getRecycler().getAdapter().getItemCount() > 0);
        return feed;
    }

    /** Signs in and pulls the feed to refresh, so the posts are bound for the signed-in user. */
    private static BaseNewsFeedFragment signedInFeed(MenuActivity menu, String email, String password) {
        BaseNewsFeedFragment feed = feed(menu);
        AppStart.signIn(menu, email, password);
        // The refresh rebinds rows that were loaded as a guest; the wait below relies on the seed
        // holding this user's own post "My first visit".
        feed.onRefresh();
        // The refreshed rows are bound for the user once their own post offers its edit button.
        AppStart.idleUntil(() -> post(feed, "My first visit").findViewById(R.id.leftButtonContainer).getVisibility() == View.VISIBLE);
        return feed;
    }

    static List<String> texts(View v) {
        // Collects text depth-first through the view tree.
        List<String> out = new ArrayList<>();
        // A view that is not visible adds nothing, and neither do its children, so hidden text
        // never matches in shows or post; aPrivatePostAsksAGuestToLogIn relies on this.
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /**
     * Matches a substring, so a prefix such as "Open late on Fridays" still finds its row.
     */
    private static boolean shows(View v, String text) {
        for (String t : texts(v)) {
            if (t.contains(text)) {
                return true;
            }
        }
        return false;
    }

    /** The row showing the text, scrolled to as a user does. */
    private static View post(RecyclerView recycler, String text) {
        // Position runs one past the last item: each pass searches the rows now attached, then
        // scrolls one further. With three items, passes 0 to 2 scroll to positions 0, 1 and 2, and
        // pass 3 only searches after the last scroll.
        for (int position = 0; position <= recycler.getAdapter().getItemCount(); position++) {
            for (int i = 0; i < recycler.getChildCount(); i++) {
                if (shows(recycler.getChildAt(i), text)) {
                    // Returns an attached row; later scrolling can rebind it to another item, so
                    // callers use it right away.
                    return recycler.getChildAt(i);
                }
            }
            if (position < recycler.getAdapter().getItemCount()) {
                recycler.scrollToPosition(position);
                // Lets layout attach the rows at the new position before the next search.
                AppStart.idle();
            }
        }
        // On failure the message lists the text of each row still attached, to show what was on
        // screen.
        List<List<String>> all = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            all.add(texts(recycler.getChildAt(i)));
        }
        throw new AssertionError("no post showing " + text + " in " + all);
    }

    private static View post(BaseNewsFeedFragment feed, String text) {
        return post(feed.getRecycler(), text);
    }


    private static void click(View row, int id) {
        // Fails with the numeric id when the row has no such child.
        View v = row.findViewById(id);
        assertNotNull("no view " + id, v);
        tap(v);
        // One idle round lets the work posted by the tap run; callers wait for later effects with
        // idleUntil.
        AppStart.idle();
    }

    private static <T extends Fragment> T opened(MenuActivity menu, Class<T> type) {
        // Fragment transactions and view creation both run later on the looper, so this waits
        // until the container holds the expected type and its view exists.
        AppStart.idleUntil(() -> type.isInstance(current(menu)) && current(menu).getView() != null);
        return type.cast(current(menu));
    }

    // The backend answers on its own threads under its lock, so reads take the lock too.
    private static JsonObject feedItem(int id) {
        synchronized (backend) {
            return backend.find("feeds", id);
        }
    }

    private static String commentText(int id) {
        synchronized (backend) {
            // Returns null once the comment is gone, which is what the delete check waits for.
            JsonObject c = backend.find("feedComments", id);
            return c == null ? null : c.get("text").getAsString();
        }
    }

    private static JsonObject findBy(String list, String key, String value) {
        synchronized (backend) {
            return findIn(list, key, value);
        }
    }

    private static JsonObject findIn(String list, String key, String value) {
        // The caller must hold the backend lock. Missing or JSON-null keys are skipped, and values
        // are compared by their string form, so a numeric feedId of 2 matches the text "2".
        for (JsonElement e : backend.list(list)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- one test per job

    @Test
    public void theFeedShowsThePostsAtStart() {
        MenuActivity menu = AppStart.start();
        BaseNewsFeedFragment feed = feed(menu);
        // The adapter's row count must equal the backend's feed count, so every seeded post is
        // loaded at start.
        assertEquals(backend.list("feeds").size(), feed.getRecycler().getAdapter().getItemCount());
        assertNotNull(post(feed, "Open late on Fridays until 9pm."));
        // a one-photo post's picture comes from the backend's uploads, resized, in place of the placeholder
        ImageView photo = post(feed, "Fresh fade from Friday").findViewById(R.id.photo);
        // Each round advances the main looper by 250 ms so the batched delivery runs; the check
        // passes once the placeholder is replaced by a bitmap of the asserted width.
        AppStart.idleUntil(() -> {
            // Picasso hands its decoded pictures on in batches, 200 ms apart
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            return photo.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 900;
        });
    }

    /** Leaving the feed for another section frees its video player: the player's playback thread ends. */
    @Test
    public void leavingTheFeedFreesItsVideoPlayer() {
        MenuActivity menu = AppStart.start();
        feed(menu);
        // Counts the playback threads before leaving, because other players may be alive; exactly
        // one fewer means the feed's own player was released.
        int players = playbackThreads();
        AppStart.drawer(menu, "Shop");
        AppStart.idleUntil(() -> playbackThreads() == players - 1);
    }

    private static int playbackThreads() {
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Counts only threads that have exactly this name and are still alive.
            count += thread.getName().equals("ExoPlayer:Playback") && thread.isAlive() ? 1 : 0;
        }
        return count;
    }

    @Test
    public void theHeartLikesAPost() {
        MenuActivity menu = AppStart.start();
        BaseNewsFeedFragment feed = signedInFeed(menu, "ann.murphy@example.com", "haircut1");
        click(post(feed, "Open late on Fridays"), R.id.like_button);
        // Waits until the record of post 1 holds one like, then checks that the like came from
        // client 1, the id the test expects for this account.
        AppStart.idleUntil(() -> feedItem(1).getAsJsonArray("likes").size() == 1);
        assertEquals(1, feedItem(1).getAsJsonArray("likes").get(0).getAsJsonObject().get("clientId").getAsInt());
    }

    /** Back from the comments the feed's view is made again and registers its receiver again: one tap is still one like. */
    @Test
    public void oneTapIsOneLikeAfterComingBackFromTheComments() {
        MenuActivity menu = AppStart.start();
        BaseNewsFeedFragment feed = signedInFeed(menu, "ann.murphy@example.com", "haircut1");
        // Opening and leaving the comments rebuilds the feed's view, so the like below goes
        // through the receiver registered again.
        click(post(feed, "Fresh fade from Friday"), R.id.comments_button);
        opened(menu, BaseCommentsFragment.class);
        menu.onBackPressed();
        opened(menu, BaseNewsFeedFragment.class);
        // Looks the feed up again and waits for its rows to bind after the view is rebuilt.
        BaseNewsFeedFragment back = feed(menu);
        click(post(back, "Open late on Fridays"), R.id.like_button);
        AppStart.idleUntil(() -> feedItem(1).getAsJsonArray("likes").size() == 1);
        // Twenty more idle rounds give any duplicate like time to reach the backend before the
        // count is checked again.
        for (int i = 0; i < 20; i++) {
            AppStart.idle();
        }
        assertEquals(1, feedItem(1).getAsJsonArray("likes").size());
    }

    @Test
    public void aSignedInUserWritesAPost() {
        MenuActivity menu = AppStart.start();
        BaseNewsFeedFragment feed = signedInFeed(menu, "ann.murphy@example.com", "haircut1");
        // The new-post button sits on the feed screen, not in a row, so it is tapped directly.
        tap(feed.getView().findViewById(R.id.newPostButton));
        BaseNewPostFragment newPost = opened(menu, BaseNewPostFragment.class);
        ((EditText) newPost.getView().findViewById(R.id.description)).setText("Booked again for next week");
        tap(newPost.getView().findViewById(R.id.send_image));
        AppStart.idleUntil(() -> findBy("feeds", "description", "Booked again for next week") != null);
        // A clientId of 1 shows the post was sent as the signed-in user.
        assertEquals(1, findBy("feeds", "description", "Booked again for next week").get("clientId").getAsInt());
    }

    /**
     * Native graphics mode makes Bitmap.compress below write real JPEG bytes.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPostWithAPickedPhotoUploadsItFirst() throws Exception {
        MenuActivity menu = AppStart.start();
        BaseNewsFeedFragment feed = signedInFeed(menu, "ann.murphy@example.com", "haircut1");
        tap(feed.getView().findViewById(R.id.newPostButton));
        BaseNewPostFragment newPost = opened(menu, BaseNewPostFragment.class);
        // The device's gallery app: it takes ACTION_PICK and answers with a photo's file uri.
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Registered so that the pick intent resolves to an activity in Robolectric's package
        // manager.
        ResolveInfo gallery = new ResolveInfo();
        gallery.activityInfo = new ActivityInfo();
        gallery.activityInfo.packageName = "com.example.gallery";
        gallery.activityInfo.name = "Gallery";
        shadowOf(menu.getPackageManager()).addResolveInfoForIntent(pick, gallery);
        shadowOf(menu.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = File.createTempFile("fade", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 40 by 30 pixel bitmap, compressed to JPEG at quality 90, gives the picked
            // file real image content.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        tap(newPost.getView().findViewById(R.id.add_photo));
        // The add-photo tap must start a chooser for a result; answering that same request with
        // the file uri plays the gallery's part.
        ShadowActivity.IntentForResult chooser = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        shadowOf(menu).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        RecyclerView attachments = newPost.getView().findViewById(R.id.attachments);
        // The test sends only after the single attachment row shows its done overlay, so the photo
        // is uploaded before the post goes out.
        AppStart.idleUntil(() -> attachments.getChildCount() == 1
                && attachments.getChildAt(0).findViewById(R.id.upload_done_overlay).getVisibility() == View.VISIBLE);
        ((EditText) newPost.getView().findViewById(R.id.description)).setText("Fresh fade, photo attached");
        tap(newPost.getView().findViewById(R.id.send_image));
        AppStart.idleUntil(() -> findBy("feeds", "description", "Fresh fade, photo attached") != null);
        JsonObject attached = findBy("feeds", "description", "Fresh fade, photo attached").getAsJsonArray("attachments").get(0).getAsJsonObject();
        // The attachment's file name must be served under uploads/images, which shows the upload
        // itself arrived and not only the post record.
        HttpURLConnection served = (HttpURLConnection) new URL(backend.url() + "uploads/images/" + attached.get("fileName").getAsString()).openConnection();
        assertEquals(200, served.getResponseCode());
        // The editor closes and the feed shows the new post from its mailbox.
        AppStart.idleUntil(() -> current(menu) instanceof BaseNewsFeedFragment && current(menu).getView() != null);
        assertNotNull(post((BaseNewsFeedFragment) current(menu), "Fresh fade, photo attached"));
    }

    @Test
    public void aPostWithAPickedShortVideoUploadsIt() throws Exception {
        MenuActivity menu = AppStart.start();
        BaseNewsFeedFragment feed = signedInFeed(menu, "ann.murphy@example.com", "haircut1");
        tap(feed.getView().findViewById(R.id.newPostButton));
        BaseNewPostFragment newPost = opened(menu, BaseNewPostFragment.class);
        // The device's file picker and chooser; the picked video runs 8 seconds (under the trimmer's 15).
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("video/*").addCategory(Intent.CATEGORY_OPENABLE);
        // Both the file app and a chooser target are registered, so each intent the add-video tap
        // may start resolves.
        shadowOf(menu.getPackageManager()).addResolveInfoForIntent(pick, app("com.example.files"));
        shadowOf(menu.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_CHOOSER), app("android"));
        shadowOf(menu.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File video = File.createTempFile("fade", ".mp4");
        // An MP4 with just its video track header: 640x360.
        ByteBuffer tkhd = ByteBuffer.allocate(92).putInt(92).put("tkhd".getBytes(StandardCharsets.US_ASCII));
        tkhd.position(84);
        Files.write(video.toPath(), tkhd.putInt(640 << 16).putInt(360 << 16).array());
        // The duration is 8000 ms, which is 8 seconds; the frame at time 0 gives the metadata
        // retriever a thumbnail for the picked file.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0, Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888));

        tap(newPost.getView().findViewById(R.id.add_video));
        ShadowActivity.IntentForResult chooser = shadowOf(menu).getNextStartedActivityForResult();
        shadowOf(menu).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        RecyclerView attachments = newPost.getView().findViewById(R.id.attachments);
        AppStart.idleUntil(() -> attachments.getChildCount() == 1
                && attachments.getChildAt(0).findViewById(R.id.upload_done_overlay).getVisibility() == View.VISIBLE);
        ((EditText) newPost.getView().findViewById(R.id.description)).setText("A fade in 8 seconds");
        tap(newPost.getView().findViewById(R.id.send_image));
        AppStart.idleUntil(() -> findBy("feeds", "description", "A fade in 8 seconds") != null);
        JsonObject attached = findBy("feeds", "description", "A fade in 8 seconds").getAsJsonArray("attachments").get(0).getAsJsonObject();
        // Videos must be served under uploads/videos, not uploads/images.
        HttpURLConnection served = (HttpURLConnection) new URL(backend.url() + "uploads/videos/" + attached.get("fileName").getAsString()).openConnection();
        assertEquals(200, served.getResponseCode());
        AppStart.idleUntil(() -> current(menu) instanceof BaseNewsFeedFragment && current(menu).getView() != null);
        assertNotNull(post((BaseNewsFeedFragment) current(menu), "A fade in 8 seconds"));
    }

    private static ResolveInfo app(String packageName) {
        // Builds a minimal ResolveInfo: a package name and an activity name made from it, which is
        // enough for the shadow package manager to resolve the intent.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = packageName;
        app.activityInfo.name = packageName + ".Main";
        return app;
    }

    @Test
    public void aLinkInANewPostShowsItsPreviewAndIsSentWithIt() {
        MenuActivity menu = AppStart.start();
        BaseNewsFeedFragment feed = signedInFeed(menu, "ann.murphy@example.com", "haircut1");
        tap(feed.getView().findViewById(R.id.newPostButton));
        BaseNewPostFragment newPost = opened(menu, BaseNewPostFragment.class);
        // The link points at the test backend's own page for post 2, so the preview must show that
        // post's text and author, and the saved post carries them as openGraph data.
        String link = backend.url() + "app/feed/2";
        ((EditText) newPost.getView().findViewById(R.id.description)).setText(link + " look at this");
        ViewGroup preview = newPost.getView().findViewById(R.id.content_container);
        AppStart.idleUntil(() -> shows(preview, "Fresh fade from Friday") && shows(preview, "Ben Okafor"));
        tap(newPost.getView().findViewById(R.id.send_image));
        AppStart.idleUntil(() -> findBy("feeds", "description", link + " look at this") != null);
        // The preview's title is the author's name and its url is the typed link itself.
        JsonObject og = findBy("feeds", "description", link + " look at this").getAsJsonObject("openGraph");
        assertEquals("Ben Okafor", og.get("title").getAsString());
        assertEquals(link, og.get("url").getAsString());
    }

    @Test
    public void theOwnerEditsTheirPost() {
        MenuActivity menu = AppStart.start();
        BaseNewsFeedFragment feed = signedInFeed(menu, "ann.murphy@example.com", "haircut1");
        // On the user's own post, the left button opens the editor filled with the post's text;
        // the saved change must land on post 5.
        click(post(feed, "My first visit"), R.id.leftButton);
        BaseNewPostFragment editor = opened(menu, BaseNewPostFragment.class);
        EditText text = editor.getView().findViewById(R.id.description);
        assertEquals("My first visit, great chat and a great cut.", text.getText().toString());
        text.setText("My first visit, a great cut.");
        tap(editor.getView().findViewById(R.id.send_image));
        AppStart.idleUntil(() -> "My first visit, a great cut.".equals(feedItem(5).get("description").getAsString()));
    }

    @Test
    public void theOwnerDeletesTheirPostAfterConfirming() {
        MenuActivity menu = AppStart.start();
        BaseNewsFeedFragment feed = signedInFeed(menu, "ann.murphy@example.com", "haircut1");
        // On the user's own post, the right button shows a confirm dialog. Confirming removes post
        // 5 on the backend, then its row, and leaves the dialog closed.
        click(post(feed, "My first visit"), R.id.rightButton);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        tap(dialog.findViewById(R.id.confirm_button));
        AppStart.idleUntil(() -> feedItem(5) == null);
        AppStart.idleUntil(() -> !shows(feed.getRecycler(), "My first visit"));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void aUserReportsAnotherUsersPost() {
        MenuActivity menu = AppStart.start();
        BaseNewsFeedFragment feed = signedInFeed(menu, "ann.murphy@example.com", "haircut1");
        // On another user's post, the same right button opens the report screen instead.
        click(post(feed, "Fresh fade from Friday"), R.id.rightButton);
        ReportFeedFragment report = opened(menu, ReportFeedFragment.class);
        tap(report.getView().findViewById(R.id.reportOption2));
        tap(report.getView().findViewById(R.id.reportButton));
        // The test expects the second option to be stored as report type 1; findBy matches the
        // numeric feedId by its string form.
        AppStart.idleUntil(() -> findBy("feedReports", "feedId", "2") != null);
        JsonObject sent = findBy("feedReports", "feedId", "2");
        assertEquals(1, sent.get("clientId").getAsInt());
        assertEquals(1, sent.get("reportType").getAsInt());
    }

    @Test
    public void theLikeCountOpensWhoLikedThePost() {
        MenuActivity menu = AppStart.start();
        BaseNewsFeedFragment feed = feed(menu);
        // Tapping the like count's title, not the heart, opens the list of likers, which holds one
        // entry for post 2.
        click(post(feed, "Fresh fade from Friday"), R.id.like_button_title);
        FeedLikesFragment likes = opened(menu, FeedLikesFragment.class);
        RecyclerView list = likes.getView().findViewById(R.id.recycler);
        AppStart.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        assertNotNull(post(list, "Chris Lee"));
    }

    @Test
    public void theCommentIconOpensTheCommentsAndAddsOne() {
        MenuActivity menu = AppStart.start();
        BaseNewsFeedFragment feed = signedInFeed(menu, "ann.murphy@example.com", "haircut1");
        click(post(feed, "Fresh fade from Friday"), R.id.comments_button);
        BaseCommentsFragment comments = opened(menu, BaseCommentsFragment.class);
        RecyclerView list = comments.getView().findViewById(R.id.recycler);
        AppStart.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertNotNull(post(list, "Looks sharp!"));
        ((EditText) comments.getView().findViewById(R.id.commentText)).setText("Which clipper guard?");
        tap(comments.getView().findViewById(R.id.post_comment));
        AppStart.idleUntil(() -> findBy("feedComments", "text", "Which clipper guard?") != null);
        assertEquals(2, findBy("feedComments", "text", "Which clipper guard?").get("feedId").getAsInt());
        // Passes once the new comment shows or the list reaches two rows.
        AppStart.idleUntil(() -> shows(list, "Which clipper guard?") || list.getAdapter().getItemCount() == 2);
    }

    @Test
    public void theOwnerEditsThenDeletesTheirComment() {
        MenuActivity menu = AppStart.start();
        BaseNewsFeedFragment feed = signedInFeed(menu, "ann.murphy@example.com", "haircut1");
        click(post(feed, "My first visit"), R.id.comments_button);
        BaseCommentsFragment comments = opened(menu, BaseCommentsFragment.class);
        RecyclerView list = comments.getView().findViewById(R.id.recycler);
        AppStart.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // The left button on a comment loads its text into the comment input; save then sends the
        // edit to comment 2.
        click(post(list, "Thanks for coming in!"), R.id.leftButton);
        EditText text = comments.getView().findViewById(R.id.commentText);
        assertEquals("Thanks for coming in!", text.getText().toString());
        text.setText("Thanks, see you soon!");
        tap(comments.getView().findViewById(R.id.save));
        AppStart.idleUntil(() -> "Thanks, see you soon!".equals(commentText(2)));
        AppStart.idleUntil(() -> shows(list, "Thanks, see you soon!"));

        // Tapping the right button confirms nothing here; the test waits for comment 2 to leave
        // the backend and then for its row to go.
        click(post(list, "Thanks, see you soon!"), R.id.rightButton);
        AppStart.idleUntil(() -> commentText(2) == null);
        AppStart.idleUntil(() -> !shows(list, "Thanks, see you soon!"));
    }

    @Test
    public void theShareIconSharesThePostLink() {
        MenuActivity menu = AppStart.start();
        BaseNewsFeedFragment feed = feed(menu);
        click(post(feed, "Open late on Fridays"), R.id.share_button);
        // The share tap starts a chooser whose EXTRA_INTENT holds the actual send intent.
        Intent chooser = AppStart.waitForStartedActivity(menu);
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text must start with the post's text and contain the post's public link.
        assertTrue(text, text.contains("https://northside-barbers.example/app/feed/1"));
        assertTrue(text, text.startsWith("Open late on Fridays until 9pm."));
    }

    @Test
    public void aCouponPostCopiesItsCode() {
        MenuActivity menu = AppStart.start();
        BaseNewsFeedFragment feed = feed(menu);
        click(post(feed, "On everything in the shop."), R.id.copyButton);
        ClipboardManager clipboard = (ClipboardManager) menu.getSystemService(Context.CLIPBOARD_SERVICE);
        // The coupon code must be the first item of the clipboard's primary clip.
        assertEquals("FRESH10", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aProductPostOpensTheProduct() {
        MenuActivity menu = AppStart.start();
        BaseNewsFeedFragment feed = feed(menu);
        click(post(feed, "Tea tree shampoo"), R.id.product_buy);
        BaseProductDetailsFragment details = opened(menu, BaseProductDetailsFragment.class);
        AppStart.idleUntil(() -> shows(details.getView(), "Tea tree shampoo"));
    }

    @Test
    public void anEventPostOpensItsPlaceAndTheEvent() {
        MenuActivity menu = AppStart.start();
        BaseNewsFeedFragment feed = feed(menu);
        // On the same row, the location view starts the map activity and the details button opens
        // the event screen in the container.
        click(post(feed, "Walk-in cuts all evening"), R.id.location);
        Intent map = AppStart.waitForStartedActivity(menu);
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        click(post(feed, "Walk-in cuts all evening"), R.id.details_button);
        BaseEventDetailsFragment details = opened(menu, BaseEventDetailsFragment.class);
        AppStart.idleUntil(() -> shows(details.getView(), "Free fades for charity"));
    }

    @Test
    public void aBookingPostsBookNowOpensTheServicesCalendar() {
        MenuActivity menu = AppStart.start();
        BaseNewsFeedFragment feed = feed(menu);
        click(post(feed, "Wash, cut and style."), R.id.book_now);
        BaseBookingCalendarFragment calendar = opened(menu, BaseBookingCalendarFragment.class);
        // The calendar opens for the booking post's service, which is passed in the argument
        // EXTRA_SERVICE_ID.
        assertEquals(11, calendar.getArguments().getInt("EXTRA_SERVICE_ID"));
    }

    @Test
    public void aYouTubePostPlaysItsVideoFullscreen() {
        MenuActivity menu = AppStart.start();
        BaseNewsFeedFragment feed = feed(menu);
        click(post(feed, "How we blend a skin fade."), R.id.feed_view);
        Intent player = AppStart.waitForStartedActivity(menu);
        assertEquals(FullscreenWebViewActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("https://youtu.be/skinfade101", player.getStringExtra("VIDEO_HOSTING_LINK_EXTRA"));
        // Builds the fullscreen activity from the started intent; the HTML loaded into its WebView
        // must embed the video's id.
        FullscreenWebViewActivity web = org.robolectric.Robolectric.buildActivity(FullscreenWebViewActivity.class, player).setup().get();
        String page = shadowOf((android.webkit.WebView) web.findViewById(R.id.webView)).getLastLoadData().data;
        assertTrue(page, page.contains("/embed/skinfade101"));
    }

    @Test
    public void aPrivatePostAsksAGuestToLogIn() {
        MenuActivity menu = AppStart.start();
        BaseNewsFeedFragment feed = feed(menu);
        View row = post(feed, "Log in to see this post");
        // For a guest, the members' text of the private post must not be among the row's visible
        // texts; on failure the message lists those texts.
        assertTrue(texts(row).toString(), !shows(row, "Members' prices this week."));
    }
}
