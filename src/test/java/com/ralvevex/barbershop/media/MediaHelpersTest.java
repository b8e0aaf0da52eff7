/*
 * Starts the app under Robolectric with the MapsOnDevice shadows for the map fragment, the map
 * view and the geocoder, and follows the location service and each media helper from the place
 * where the app opens it: maps, the full-screen image, video and web views, crop, trim and the
 * collage gallery. Robolectric only records the activities the menu starts. So the tests build
 * each activity from its recorded intent and hand its result back with receiveResult. Before each
 * test the location permissions are granted and the recorded markers are cleared. Tests that add
 * backend records remove them in finally blocks.
 */
package com.ralvevex.barbershop.media;

import static com.ralvevex.barbershop.AppStart.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.AppStart;
import com.ralvevex.barbershop.AppTestRunner;
import com.ralvevex.barbershop.Paths;
import com.ralvevex.barbershop.UserLocationService;
import com.ralvevex.barbershop.activity.FullscreenExoVideoPlayerActivity;
import com.ralvevex.barbershop.activity.FullscreenImageActivity;
import com.ralvevex.barbershop.activity.FullscreenWebViewActivity;
import com.ralvevex.barbershop.activity.ImageCropActivity;
import com.ralvevex.barbershop.activity.VideoTrimmerActivity;
import com.ralvevex.barbershop.activity.fullscreenimagegallery.EssentialFullscreenImageGalleryActivity;
import com.ralvevex.barbershop.activity.maps.MapActivity;
import com.ralvevex.barbershop.activity.menu.MenuActivity;
import com.ralvevex.barbershop.fragment.chat.history.BaseChatHistoryFragment;
import com.ralvevex.barbershop.fragment.chat.room.BaseChatRoomFragment;
import com.ralvevex.barbershop.fragment.events.details.BaseEventDetailsFragment;
import com.ralvevex.barbershop.fragment.events.list.BaseEventsFragment;
import com.ralvevex.barbershop.fragment.feed.newsfeed.BaseNewsFeedFragment;
import com.ralvevex.barbershop.model.app.NavigationItem;
import com.ralvevex.barbershop.view.collage.BlueberryCollageView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;
import timber.log.Timber;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
/** The background location service and the media helpers, each as the app opens it. */
@RunWith(AppTestRunner.class)
@Config(shadows = {MapsOnDevice.class, MapsOnDevice.Views.class, MapsOnDevice.Places.class})
public class MediaHelpersTest {

    // Shared by every test in the class; started before the first test and stopped after the last.
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppStart.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppStart.stopBackend(backend);
    }

    /** The user allowed the app its location. */
    @Before
    public void device() {
        // Grants fine and coarse location before each test; a test can still deny one afterwards.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The marker list is static and outlives a test, so it is emptied before each one.
        MapsOnDevice.markers.clear();
    }

    /** Runs the UserLocationService the start asked Android to start. */
    private static UserLocationService startedLocationService() {
        Application app = RuntimeEnvironment.getApplication();
        Intent start = null;
        // Each call takes one entry off the queue of started services, so the loop drains it and
        // keeps the last intent aimed at UserLocationService.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            start = UserLocationService.class.getName().equals(i.getComponent().getClassName()) ? i : start;
        }
        // Fails when the start asked for no such service.
        assertNotNull(start);
        // Builds the service from that intent, then runs onCreate and onStartCommand with flags 0
        // and start id 1.
        return Robolectric.buildService(UserLocationService.class, start).create().startCommand(0, 1).get();
    }

    /** An app of the device's that handles the intent. */
    private static void appOnDevice(Intent handled, String packageName) {
        // Registers a ResolveInfo for the intent so the package manager finds an app for it; the
        // activity name is the package plus ".Main".
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = packageName;
        app.activityInfo.name = packageName + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(handled, app);
    }

    /** The next activity the menu started for a result (a plain start has no request code). */
    private static ShadowActivity.IntentForResult startedForResult(MenuActivity menu) {
        ShadowActivity.IntentForResult started = shadowOf(menu).getNextStartedActivityForResult();
        // Skips entries with a request code below zero, so the first real for-result start is
        // returned.
        while (started != null && started.requestCode < 0) {
            started = shadowOf(menu).getNextStartedActivityForResult();
        }
        assertNotNull(started);
        return started;
    }

    private static int gpsRequests() {
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // Counts the GPS requests the location manager holds now; the count drops when a listener
        // is removed.
        return shadowOf(locations).getLocationRequests(LocationManager.GPS_PROVIDER).size();
    }

    private static Location at(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Stamped with the current time.
        location.setTime(System.currentTimeMillis());
        return location;
    }

    // The start runs the location service, which asks the device for a fix and receives it.
    @Test
    public void theStartTracksTheDevicesLocation() {
        List<String> logged = new ArrayList<>();
        // Collects every Timber message into the list; the tree is uprooted in finally so later
        // tests do not log into it.
        Timber.Tree tree = new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                logged.add(message);
            }
        };
        Timber.plant(tree);
        try {
            AppStart.start();
            startedLocationService();
            // Waits for the service to make exactly one GPS request.
            AppStart.idleUntil(() -> gpsRequests() == 1);
            LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
            shadowOf(locations).simulateLocation(at(53.3498, -6.2603));
            AppStart.idle();
            // After one fix the request count is back to 0, so the service stops asking once it
            // has a location.
            assertEquals(0, gpsRequests());
            // On failure the assertion message prints everything logged.
            assertTrue(logged.toString(), logged.contains("Location received: lat/lng: (53.3498,-6.2603)"));
        } finally {
            Timber.uproot(tree);
        }
    }

    // The location tracker's rule: a network that comes back asks again; one that is lost does not.
    @Test
    public void aReconnectedNetworkAsksForTheLocationAgain() {
        AppStart.start();
        startedLocationService();
        AppStart.idleUntil(() -> gpsRequests() == 1);
        Application app = RuntimeEnvironment.getApplication();
        // A disconnected Wi-Fi network, sent below together with the no-connectivity flag.
        NetworkInfo lost = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, lost).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        AppStart.idle();
        // Still 1, because losing the network adds no request.
        assertEquals(1, gpsRequests());
        NetworkInfo back = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, back));
        AppStart.idle();
        // Reconnecting adds a second request alongside the first, giving 2.
        assertEquals(2, gpsRequests());
    }

    // An event's place opens the map in admin mode, which pins the place and shows it.
    @Test
    public void anEventsPlaceIsPinnedOnTheMap() {
        MenuActivity menu = AppStart.start();
        // Runs the menu's own navigation to the events screen directly instead of tapping the
        // drawer.
        menu.getMenuView().createScrollRunnable(NavigationItem.NavigationType.EVENTS, 5, false).run();
        RecyclerView events = GalleryTest.recyclerShowing(menu, BaseEventsFragment.class, 2);
        // Taps the location area of the second event's row.
        tap(GalleryTest.row(events, 1).findViewById(R.id.container_location));
        // Builds the map activity from the intent the menu asked Android to start.
        MapActivity map = Robolectric.buildActivity(MapActivity.class, AppStart.waitForStartedActivity(menu)).setup().get();
        // The marker list fills only after the posted onMapReady callback has run, so the test
        // waits for it.
        AppStart.idleUntil(() -> MapsOnDevice.markers.size() == 1);
        assertEquals(new LatLng(53.3478, -6.2597), MapsOnDevice.markers.get(0).getPosition());
        // In admin mode the send-location button is hidden.
        assertEquals(View.GONE, map.findViewById(R.id.sendLocationButton).getVisibility());
    }

    // The chat's location button opens the map in user mode at the device's place; sending
    // it returns its position and address, which the chat sends.
    @Test
    public void theChatSendsThePlacePickedOnTheMap() {
        // Gives the geocoder an address for the same coordinates the simulated fix reports below.
        MapsOnDevice.Places.addresses.put(new LatLng(53.3498, -6.2603), "4 Quay Road");
        MenuActivity menu = AppStart.start();
        AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
        menu.getMenuView().createScrollRunnable(NavigationItem.NavigationType.CHAT, 6, false).run();
        RecyclerView chats = GalleryTest.recyclerShowing(menu, BaseChatHistoryFragment.class, 2);
        tap(GalleryTest.row(chats, 0).findViewById(R.id.root));
        AppStart.idleUntil(() -> GalleryTest.current(menu) instanceof BaseChatRoomFragment && GalleryTest.current(menu).getView() != null);
        tap(GalleryTest.current(menu).getView().findViewById(R.id.add_attachments_btn));
        AppStart.idle();
        tap(GalleryTest.current(menu).getView().findViewById(R.id.choose_location_btn));
        // The location button starts the map for a result, so its intent carries a request code.
        ShadowActivity.IntentForResult pick = startedForResult(menu);
        MapActivity map = Robolectric.buildActivity(MapActivity.class, pick.intent).setup().get();
        // In user mode the map asks for a GPS fix.
        AppStart.idleUntil(() -> gpsRequests() == 1);
        LocationManager locations = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // Delivers the fix at the coordinates registered with the geocoder above.
        shadowOf(locations).simulateLocation(at(53.3498, -6.2603));
        AppStart.idle();
        tap(map.findViewById(R.id.sendLocationButton));
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        com.ralvevex.barbershop.model.Location place = MapActivity.Companion.getLocationFromIntent(shadowOf(map).getResultIntent());
        assertEquals(new LatLng(53.3498, -6.2603), new LatLng(place.getCoordinates().getLatitude(), place.getCoordinates().getLongitude()));
        // The single geocoder line comes back followed by a newline.
        assertEquals("4 Quay Road\n", place.getAddress());
        // Hands the map's result back to the menu, which makes the chat send the place.
        shadowOf(menu).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        // Waits until a stored chat contains the picked address.
        AppStart.idleUntil(() -> backend.list("chats").toString().contains("4 Quay Road"));
    }

    // The place picker's rule: without the location permission the picker says so and returns no place.
    @Test
    public void aMapPickWithoutLocationPermissionReturnsNothing() {
        // Only fine location is denied; coarse stays granted from the setup step.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MenuActivity menu = AppStart.start();
        // Starts the picker for a result from the shown fragment with request code 105.
        MapActivity.Companion.startForResult(GalleryTest.current(menu), 105);
        MapActivity map = Robolectric.buildActivity(MapActivity.class, startedForResult(menu).intent).setup().get();
        AppStart.idle();
        // Feeds the permission answer straight to the activity with request code 1000: coarse
        // granted, fine denied.
        map.onRequestPermissionsResult(1000, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("Permission location", ShadowToast.getTextOfLatestToast());
        assertTrue(map.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(map).getResultCode());
        // No GPS request is made without the permission.
        assertEquals(0, gpsRequests());
    }

    // The About us map pins the business's place.
    @Test
    public void aboutUsPinsTheBusinessOnItsMap() {
        MenuActivity menu = AppStart.start();
        // Runs the menu's own navigation to About us directly.
        menu.getMenuView().createScrollRunnable(NavigationItem.NavigationType.ABOUT, 0, false).run();
        AppStart.idleUntil(() -> MapsOnDevice.markers.size() == 1);
        assertEquals(new LatLng(53.3478, -6.2597), MapsOnDevice.markers.get(0).getPosition());
    }

    // An event card's picture opens full screen.
    @Test
    public void anEventsPictureOpensFullScreen() {
        MenuActivity menu = AppStart.start();
        menu.getMenuView().createScrollRunnable(NavigationItem.NavigationType.EVENTS, 5, false).run();
        RecyclerView events = GalleryTest.recyclerShowing(menu, BaseEventsFragment.class, 2);
        tap(GalleryTest.row(events, 1).findViewById(R.id.image));
        Intent opened = AppStart.waitForStartedActivity(menu);
        // The image-name extra must end with the event's picture file name.
        assertTrue(opened.getStringExtra(FullscreenImageActivity.getImageNameExtra()).endsWith("event-open-night.jpg"));
        FullscreenImageActivity image = Robolectric.buildActivity(FullscreenImageActivity.class, opened).setup().get();
        // Waits until the touch image view has a drawable, which shows that the picture loaded.
        AppStart.idleUntil(() -> ((ImageView) image.findViewById(R.id.touchImageView)).getDrawable() != null);
    }

    // A profile photo picked in edit profile goes through the crop screen and shows.
    @Test
    public void aPickedProfilePhotoIsCroppedAndShown() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants storage and camera, so the photo holder's tap goes on to the picker.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Registers a gallery app for picking images, so that pick intent resolves.
        appOnDevice(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), "com.example.gallery");
        File photo = new File(app.getCacheDir(), "picked.png");
        // Writes a 40×40 PNG into the cache directory to serve as the picked file.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MenuActivity menu = AppStart.start();
        AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
        // Opens My account through the menu's navigation, then edit profile.
        menu.getMenuView().createScrollRunnable(NavigationItem.NavigationType.MY_ACCOUNT, 10, false).run();
        AppStart.idle();
        menu.getMenuView().showEditProfile();
        AppStart.idle();
        View edit = GalleryTest.current(menu).getView();
        tap(edit.findViewById(R.id.photo_holder));
        ShadowActivity.IntentForResult chooser = startedForResult(menu);
        // Returns the PNG's file URI as the picked data, which sends the app on to the crop
        // screen.
        shadowOf(menu).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = startedForResult(menu);
        ImageCropActivity cropper = Robolectric.buildActivity(ImageCropActivity.class, crop.intent).setup().get();
        // Tapping done sets the crop screen's result, checked below.
        tap(cropper.findViewById(R.id.done));
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(menu).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        AppStart.idle();
        // Once the crop result is handled, the picked picture exists at the app's
        // picked-user-picture path.
        assertTrue(new File(Paths.pickedUserPicPath).exists());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.photo_button_remove).getVisibility());
    }

    // A video longer than 15 s picked in the chat goes through the trimmer, then is sent.
    @Test
    public void aLongChatVideoIsTrimmedThenSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Registers apps for a video GET_CONTENT intent and for ACTION_CHOOSER, so intents like
        // those resolve.
        appOnDevice(new Intent(Intent.ACTION_GET_CONTENT).setTypeAndNormalize("video/*")
                .putExtra(Intent.EXTRA_LOCAL_ONLY, true).addCategory(Intent.CATEGORY_OPENABLE), "com.example.gallery");
        appOnDevice(new Intent(Intent.ACTION_CHOOSER), "android");
        File clip = new File(app.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            // Four bytes are enough, because only the duration reported for this path is read
            // below.
            out.write(new byte[]{0, 0, 0, 24});
        }
        // Reports 40000 ms, which is 40 s and above the 15 s limit, so the picked video goes to
        // the trimmer.
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "40000");
        MenuActivity menu = AppStart.start();
        AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
        menu.getMenuView().createScrollRunnable(NavigationItem.NavigationType.CHAT, 6, false).run();
        RecyclerView chats = GalleryTest.recyclerShowing(menu, BaseChatHistoryFragment.class, 2);
        tap(GalleryTest.row(chats, 0).findViewById(R.id.root));
        AppStart.idleUntil(() -> GalleryTest.current(menu) instanceof BaseChatRoomFragment && GalleryTest.current(menu).getView() != null);
        tap(GalleryTest.current(menu).getView().findViewById(R.id.add_attachments_btn));
        AppStart.idle();
        tap(GalleryTest.current(menu).getView().findViewById(R.id.choose_gallery_video_btn));
        ShadowActivity.IntentForResult chooser = startedForResult(menu);
        shadowOf(menu).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        ShadowActivity.IntentForResult trim = startedForResult(menu);
        VideoTrimmerActivity trimmer = Robolectric.buildActivity(VideoTrimmerActivity.class, trim.intent).setup().get();
        // Tapping the trimmer view sets the trimmer's result, checked below.
        tap(trimmer.findViewById(R.id.videoTrimmer));
        assertEquals(Activity.RESULT_OK, shadowOf(trimmer).getResultCode());
        shadowOf(menu).receiveResult(trim.intent, Activity.RESULT_OK, shadowOf(trimmer).getResultIntent());
        // Waits until a stored chat contains an attachments key, which shows the video was sent.
        AppStart.idleUntil(() -> backend.list("chats").toString().contains("\"attachments\""));
    }

    // A picture of a post's collage opens the full-screen gallery of its pictures at it.
    @Test
    public void aPostsCollageOpensTheFullScreenGallery() {
        // Copies feed 2 as a new post with id 9 and the current time.
        JsonObject post = backend.find("feeds", 2).deepCopy();
        post.addProperty("id", 9);
        post.addProperty("createdOn", System.currentTimeMillis());
        JsonArray pictures = new JsonArray();
        for (String name : new String[]{"post-fade.jpg", "post-fade-side.jpg"}) {
            // Each picture copies the post's first attachment under a new file name, giving two
            // pictures.
            JsonObject picture = post.getAsJsonArray("attachments").get(0).getAsJsonObject().deepCopy();
            picture.addProperty("fileName", name);
            pictures.add(picture);
        }
        post.add("attachments", pictures);
        // The extra post goes into the feed before the app starts and is taken out again in
        // finally.
        backend.list("feeds").add(post);
        try {
            MenuActivity menu = AppStart.start();
            BaseNewsFeedFragment feed = (BaseNewsFeedFragment) GalleryTest.current(menu);
            ViewGroup[] collage = new ViewGroup[1];
            // The assignment inside the lambda keeps the first collage view found in the feed's
            // recycler.
            AppStart.idleUntil(() -> (collage[0] = find(feed.getRecycler(), BlueberryCollageView.class, 0)) != null);
            // Taps the collage's second image view (index 1), which is why the pager below must
            // open at item 1.
            tap(find(collage[0], ImageView.class, 1));
            Intent opened = AppStart.waitForStartedActivity(menu);
            EssentialFullscreenImageGalleryActivity gallery = Robolectric.buildActivity(EssentialFullscreenImageGalleryActivity.class, opened).setup().get();
            ViewPager pager = gallery.findViewById(R.id.viewPager);
            assertEquals(2, pager.getAdapter().getCount());
            assertEquals(1, pager.getCurrentItem());
        } finally {
            backend.list("feeds").remove(post);
        }
    }

    /** Opens the details of the open night (event 1), shown with the given first attachment. */
    private static View eventShowing(MenuActivity menu, String type, String url) {
        // Builds an attachment of the given type and URL and appends it to event 1's attachments;
        // callers remove index 0 in finally.
        JsonObject attachment = new JsonObject();
        attachment.addProperty("type", type);
        attachment.addProperty("url", url);
        attachment.addProperty("thumbnail", "event-open-night.jpg");
        backend.find("events", 1).getAsJsonArray("attachments").add(attachment);
        menu.getMenuView().createScrollRunnable(NavigationItem.NavigationType.EVENTS, 5, false).run();
        tap(GalleryTest.row(GalleryTest.recyclerShowing(menu, BaseEventsFragment.class, 2), 1));
        // Waits until the details screen shows the play button.
        AppStart.idleUntil(() -> GalleryTest.current(menu) instanceof BaseEventDetailsFragment && GalleryTest.current(menu).getView() != null
                && GalleryTest.current(menu).getView().findViewById(R.id.play).getVisibility() == View.VISIBLE);
        return GalleryTest.current(menu).getView();
    }

    // An event's video plays full screen.
    @Test
    public void anEventsVideoPlaysFullScreen() {
        try {
            MenuActivity menu = AppStart.start();
            // Type "1" with a plain file URL.
            tap(eventShowing(menu, "1", "open-night.mp4").findViewById(R.id.play));
            FullscreenExoVideoPlayerActivity player = Robolectric.buildActivity(FullscreenExoVideoPlayerActivity.class,
                    AppStart.waitForStartedActivity(menu)).setup().get();
            PlayerView view = player.findViewById(R.id.playerView);
            // The player's current item URI must end with the file name that was given.
            assertTrue(view.getPlayer().getCurrentMediaItem().playbackProperties.uri.toString().endsWith("open-night.mp4"));
        } finally {
            backend.find("events", 1).getAsJsonArray("attachments").remove(0);
        }
    }

    // An event's YouTube video plays in the full-screen web view.
    @Test
    public void anEventsYouTubeVideoPlaysInTheWebView() {
        try {
            MenuActivity menu = AppStart.start();
            // Type "4" with a video page URL.
            tap(eventShowing(menu, "4", "https://www.youtube.com/watch?v=Xk3fq9Qw2aE").findViewById(R.id.play));
            FullscreenWebViewActivity web = Robolectric.buildActivity(FullscreenWebViewActivity.class,
                    AppStart.waitForStartedActivity(menu)).setup().get();
            WebView shown = web.findViewById(R.id.webView);
            // The web view's loaded data must contain the video id taken from the URL.
            assertTrue(shadowOf(shown).getLastLoadData().data.contains("Xk3fq9Qw2aE"));
        } finally {
            backend.find("events", 1).getAsJsonArray("attachments").remove(0);
        }
    }

    /** The n-th view of the type under the view, depth first. */
    private static <T extends View> T find(View view, Class<T> type, int n) {
        // Gives null when there are fewer than n + 1 matches; for example, n = 1 needs at least
        // two.
        List<T> found = new ArrayList<>();
        collect(view, type, found);
        return found.size() > n ? found.get(n) : null;
    }

    // Walks in pre-order: a view is checked before its children, and children are visited in index
    // order.
    private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
    }
}
