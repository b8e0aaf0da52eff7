/*
 * Drives the app's gallery screens from the menu activity against a backend started once for the
 * whole class, then checks what the lists show and what the backend records after taps. The
 * helpers build on one another: openViewer calls openAlbum, which calls openGallery, and each step
 * waits in recyclerShowing until the expected fragment's list holds the expected number of items.
 * Every test therefore walks the same path a user takes from the drawer. The backend is static
 * state shared by all tests, so a test that changes its settings sets them back.
 */
package com.ralvevex.barbershop.media;

import static com.ralvevex.barbershop.AppStart.tap;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.AppStart;
import com.ralvevex.barbershop.AppTestRunner;
import com.ralvevex.barbershop.activity.menu.MenuActivity;
import com.ralvevex.barbershop.fragment.comments.BaseCommentsFragment;
import com.ralvevex.barbershop.fragment.gallery.albums.BaseGalleryAlbumsFragment;
import com.ralvevex.barbershop.fragment.gallery.items.BaseGalleryFilesFragment;
import com.ralvevex.barbershop.fragment.gallery.pager.BaseGalleryPagerFragment;

import backend.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/** The gallery from the drawer: albums, an album's files, the full-screen viewer, comments. */
@RunWith(AppTestRunner.class)
public class GalleryTest {

    /**
     * Shared by every test in the class; started before the first test and stopped after the last.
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
     * Whatever fragment the menu's container holds now; it may be null or of any type, so callers
     * check it.
     */
    static Fragment current(MenuActivity menu) {
        return menu.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /**
     * Waits until the shown fragment is of the given screen type, has a view, and its recycler's
     * adapter reports exactly the given count. The recycler goes into a one-element array because
     * the lambda can only capture effectively final locals. It then idles once more and returns
     * the recycler found on the last check.
     */
    static RecyclerView recyclerShowing(MenuActivity menu, Class<?> screen, int items) {
        RecyclerView[] recycler = new RecyclerView[1];
        AppStart.idleUntil(() -> {
            Fragment f = current(menu);
            // Checks the type first so a recycler left from the previous screen is never taken for
            // the new one.
            if (!screen.isInstance(f) || f.getView() == null) return false;
            recycler[0] = f.getView().findViewById(R.id.recycler);
            // The count must match exactly; for example, the album list passes only when its
            // adapter reports 2.
            return recycler[0].getAdapter() != null && recycler[0].getAdapter().getItemCount() == items;
        });
        AppStart.idle();
        return recycler[0];
    }

    /** The list's row at the position, scrolled to as a user does. */
    static View row(RecyclerView recycler, int position) {
        // Scrolls first because findViewHolderForAdapterPosition gives null for a position with no
        // bound row, and the dereference below would then throw.
        recycler.scrollToPosition(position);
        AppStart.idle();
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView openGallery(MenuActivity menu) {
        AppStart.drawer(menu, "Gallery");
        // The backend data is expected to hold exactly two albums.
        return recyclerShowing(menu, BaseGalleryAlbumsFragment.class, 2);
    }

    private static RecyclerView openAlbum(MenuActivity menu) {
        RecyclerView albums = openGallery(menu);
        // Opens the first album, whose file list is expected to hold three items.
        tap(row(albums, 0));
        return recyclerShowing(menu, BaseGalleryFilesFragment.class, 3);
    }

    private static View openViewer(MenuActivity menu, int position) {
        RecyclerView files = openAlbum(menu);
        // Taps the row's image view rather than the row itself.
        tap(row(files, position).findViewById(R.id.imageView));
        AppStart.idleUntil(() -> current(menu) instanceof BaseGalleryPagerFragment && current(menu).getView() != null);
        AppStart.idle();
        return current(menu).getView();
    }

    @Test
    public void galleryListsTheAlbums() {
        MenuActivity menu = AppStart.start();
        RecyclerView albums = openGallery(menu);
        assertEquals(2, albums.getAdapter().getItemCount());
    }

    // Unless the settings say albums only (isAlbumsOnlyShown), the drawer's Gallery shows every album's files at once.
    @Test
    public void galleryShowsAllTheFilesUnlessAlbumsOnly() {
        // Changes the backend's config settings object in place, so the app reads the new flag
        // when it starts.
        JsonObject settings = backend.object("config").getAsJsonObject("settings");
        settings.addProperty("isAlbumsOnlyShown", false);
        MenuActivity menu;
        try {
            menu = AppStart.start();
        } finally {
            // Put back to true as soon as start returns or throws, so later tests in the class see
            // the albums-only setting again.
            settings.addProperty("isAlbumsOnlyShown", true);
        }
        AppStart.drawer(menu, "Gallery");
        // The expected count comes from the backend's albumFiles list, which the assertion below
        // pins at 4.
        RecyclerView files = recyclerShowing(menu, BaseGalleryFilesFragment.class, backend.list("albumFiles").size());
        assertEquals(4, files.getAdapter().getItemCount());
    }

    @Test
    public void anAlbumShowsItsFiles() {
        MenuActivity menu = AppStart.start();
        RecyclerView files = openAlbum(menu);
        assertEquals(3, files.getAdapter().getItemCount());
    }

    @Test
    public void theViewerLikesAndSharesTheShownFile() {
        MenuActivity menu = AppStart.start();
        // Signs in so the like and share are recorded for a user; the checks below look for user
        // id 1.
        AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
        // The file at position 1 of the album is the one the checks below find as albumFiles
        // record 2.
        View viewer = openViewer(menu, 1);
        tap(viewer.findViewById(R.id.likeLayout));
        // Waits until record 2's likedBy array contains user id 1.
        AppStart.idleUntil(() -> backend.find("albumFiles", 2).getAsJsonArray("likedBy").contains(new JsonPrimitive(1)));
        tap(viewer.findViewById(R.id.shareLayout));
        // The field is absent until the first share, so the test waits for it to appear and then
        // expects a count of 1.
        AppStart.idleUntil(() -> backend.find("albumFiles", 2).has("amountOfShares"));
        assertEquals(1, backend.find("albumFiles", 2).get("amountOfShares").getAsInt());
    }

    @Test
    public void theViewerOpensTheFilesCommentsToAddOne() {
        MenuActivity menu = AppStart.start();
        AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
        View viewer = openViewer(menu, 0);
        tap(viewer.findViewById(R.id.commentsLayout));
        // The comments screen first shows the one comment already stored.
        recyclerShowing(menu, BaseCommentsFragment.class, 1);
        View comments = current(menu).getView();
        ((EditText) comments.findViewById(R.id.commentText)).setText("Sharp lines");
        tap(comments.findViewById(R.id.post_comment));
        // The posted comment becomes the second record, found below by id 2 with owner id 1.
        AppStart.idleUntil(() -> backend.list("albumComments").size() == 2);
        assertEquals("Sharp lines", backend.find("albumComments", 2).get("text").getAsString());
        assertEquals(1, backend.find("albumComments", 2).getAsJsonObject("owner").get("id").getAsInt());
        // The list then shows both comments.
        recyclerShowing(menu, BaseCommentsFragment.class, 2);
    }
}
