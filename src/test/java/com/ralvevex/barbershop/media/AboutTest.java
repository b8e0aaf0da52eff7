/*
 * Opens add-on pages and About us by running the menu view's scroll runnable for a navigation
 * type, then waits for the expected fragment and its views before checking them against the
 * backend. The current fragment is found through GalleryTest.current, and the backend's seeded
 * pages supply the expected sections and text. The backend is started once for the class and
 * nothing here resets it, so the count of recorded page e-mails depends on only one test sending.
 */
package com.ralvevex.barbershop.media;

import static com.ralvevex.barbershop.AppStart.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.AppStart;
import com.ralvevex.barbershop.AppTestRunner;
import com.ralvevex.barbershop.activity.menu.MenuActivity;
import com.ralvevex.barbershop.fragment.about.aboutus.BaseAboutUsFragment;
import com.ralvevex.barbershop.fragment.addon.BaseAddonFragment;
import com.ralvevex.barbershop.model.app.NavigationItem;

import backend.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/** Add-on pages and e-mailing their sections, About us. */
@RunWith(AppTestRunner.class)
public class AboutTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppStart.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppStart.stopBackend(backend);
    }

    /** The sections list of the add-on page's first tab, once it shows n sections. */
    private static RecyclerView openPriceList(MenuActivity menu, int sections) {
        // The runnable is run directly on the test thread instead of going through the drawer.
        menu.getMenuView().createScrollRunnable(NavigationItem.NavigationType.ADDONS, 1, false).run();
        // A one-element array lets the lambda, which can only capture effectively final locals,
        // hand back the list it found.
        RecyclerView[] list = new RecyclerView[1];
        AppStart.idleUntil(() -> {
            Fragment f = GalleryTest.current(menu);
            if (!(f instanceof BaseAddonFragment) || f.getView() == null) return false;
            list[0] = f.getView().findViewById(R.id.sections_recycler_view);
            // Requires the adapter count to equal sections, so the caller gets a list that has
            // finished filling, not one still loading.
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == sections;
        });
        // Drained once more so the rows are laid out; findViewHolderForAdapterPosition returns
        // null for positions without a laid-out holder.
        AppStart.idle();
        return list[0];
    }

    @Test
    public void anAddonPageShowsItsFirstTabsSections() {
        MenuActivity menu = AppStart.start();
        RecyclerView sections = openPriceList(menu, 3);
        View first = sections.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Classic cut", ((TextView) first.findViewById(R.id.section_name_tv)).getText().toString());
    }

    @Test
    public void chosenSectionsAreEmailedToTheGivenAddress() {
        MenuActivity menu = AppStart.start();
        RecyclerView sections = openPriceList(menu, 3);
        // Marks the section at position 1 for sending; the e-mail checked below must hold that
        // section's name only.
        tap(sections.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.section_send_by_email_tv));
        AppStart.idle();
        View page = GalleryTest.current(menu).getView();
        ((EditText) page.findViewById(R.id.share_email_et)).setText("ann.murphy@example.com");
        tap(page.findViewById(R.id.share_page_view));
        // Waits until the backend has recorded exactly one page e-mail, the request made by the
        // share tap.
        AppStart.idleUntil(() -> backend.list("pageEmails").size() == 1);
        JsonObject mail = backend.list("pageEmails").get(0).getAsJsonObject();
        assertEquals("ann.murphy@example.com", mail.get("userEmail").getAsString());
        // One entry shows that only the tapped section was sent, not all three.
        assertEquals(1, mail.getAsJsonArray("sections").size());
        assertEquals("Skin fade", mail.getAsJsonArray("sections").get(0).getAsString());
    }

    @Test
    public void aboutUsShowsTheBusinessDetails() {
        MenuActivity menu = AppStart.start();
        menu.getMenuView().createScrollRunnable(NavigationItem.NavigationType.ABOUT, 0, false).run();
        TextView[] description = new TextView[1];
        // The description view is captured inside the condition, and a length above zero means its
        // text has been filled from the backend.
        AppStart.idleUntil(() -> GalleryTest.current(menu) instanceof BaseAboutUsFragment
                && GalleryTest.current(menu).getView() != null
                && (description[0] = GalleryTest.current(menu).getView().findViewById(R.id.app_description_tv)).length() > 0);
        assertEquals("Classic cuts, skin fades and hot-towel shaves since 2009.", description[0].getText().toString());
        // the first social link shows its icon loaded from the server, not the placeholder (Picasso hands
        // loaded images on in batches, 200 ms apart)
        AppStart.idleUntil(() -> {
            // Each poll advances the main looper by 250 ms, longer than the 200 ms between
            // batches, so every poll lets a batch through.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(250, java.util.concurrent.TimeUnit.MILLISECONDS);
            android.widget.ImageView icon = GalleryTest.current(menu).getView().findViewById(R.id.social_link_iv);
            // The loaded image is recognized by its drawable's toString naming the drawable class
            // used for loaded images.
            return icon != null && String.valueOf(icon.getDrawable()).contains("PicassoDrawable");
        });
    }

    /** The share dialog shows the app's QR code; its link and QR code buttons each start the share chooser. */
    @Test
    public void aboutUsSharesTheAppAsALinkOrAQrCode() {
        // Granted before the app starts, so the share flow runs with write access to external
        // storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MenuActivity menu = AppStart.start();
        menu.getMenuView().createScrollRunnable(NavigationItem.NavigationType.ABOUT, 0, false).run();
        AppStart.idleUntil(() -> GalleryTest.current(menu) instanceof BaseAboutUsFragment && GalleryTest.current(menu).getView() != null);
        // Each pass reopens the dialog through the share menu item, so the link button and the QR
        // code button are each tested from a fresh dialog.
        for (int button : new int[] {R.id.share_only_text_btn, R.id.share_qr_code_btn}) {
            GalleryTest.current(menu).onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.menu_item_share));
            android.app.Dialog[] shown = new android.app.Dialog[1];
            AppStart.idleUntil(() -> {
                Fragment dialog = menu.getSupportFragmentManager().findFragmentByTag(
                        com.ralvevex.barbershop.fragment.about.aboutus.shareappdialog.ShareAppDialogFragment.factory.getTag());
                shown[0] = dialog != null ? ((androidx.fragment.app.DialogFragment) dialog).getDialog() : null;
                // Waits until the QR image has a drawable, so the buttons are tapped only once the
                // code is in place.
                return shown[0] != null && shown[0].isShowing()
                        && ((android.widget.ImageView) shown[0].findViewById(R.id.shared_qr_iv)).getDrawable() != null;
            });
            assertTrue(tap(shown[0].findViewById(button)));
            Intent[] chooser = new Intent[1];
            // getNextStartedActivity takes the intent off the queue, so each pass sees only the
            // chooser started by its own tap.
            AppStart.idleUntil(() -> (chooser[0] = shadowOf(menu).getNextStartedActivity()) != null);
            assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        }
    }
}
