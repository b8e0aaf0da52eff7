package com.ralvevex.barbershop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuActivity;
import com.ralvevex.barbershop.activity.menu.SessionBroadcaster;
import com.ralvevex.barbershop.activity.splash.SplashActivity;
import com.squareup.picasso.PicassoProvider;

import java.util.function.BooleanSupplier;

import backend.Backend;
import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as Android does, against the backend stand-in: the launcher SplashActivity loads
 * the config and menu and opens MenuActivity. Network answers arrive on OkHttp's threads, so the
 * waits idle the main looper until the screen shows the result.
 */
public final class AppStart {

    private AppStart() {
    }

    /** Starts a fresh backend stand-in and points the app at it. */
    public static Backend startBackend() throws Exception {
        Backend backend = Backend.start(0);
        System.setProperty("backend.url", backend.url());
        return backend;
    }

    public static void stopBackend(Backend backend) {
        backend.stop();
        System.clearProperty("backend.url");
    }

    /** Runs the splash and returns the started MenuActivity, resumed and showing its first section. */
    public static MenuActivity start() {
        // Android creates the manifest's providers at process start; Robolectric doesn't.
        Robolectric.setupContentProvider(PicassoProvider.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = waitForStartedActivity(splash);
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, next).setup().get();
        idle();
        return menu;
    }

    /** The next activity the given one starts, waiting for it. */
    public static Intent waitForStartedActivity(Activity activity) {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        return next[0];
    }

    /** Opens the drawer and taps its row that shows the text (a section). */
    public static void drawer(MenuActivity menu, String text) {
        menu.getMenuView().showMenu();
        idle();
        RecyclerView rows = menu.findViewById(R.id.navigation_recycler);
        // rows below the drawer's end are scrolled to, as a user does
        View row = scrolledTo(rows, text);
        while (!row.isClickable() && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        assertTrue(tap(row));
        idle();
    }

    /** Signs in through the app's own session path (token, then the account, then the local log-in). */
    public static void signIn(MenuActivity menu, String email, String password) {
        boolean[] done = new boolean[1];
        menu.getMyAccountRepository().signInWithUserName(menu.getAppId(), email, password, Dispatchers.getMain(), token -> {
            menu.getAccountStorage().saveCredentials(token.getAccessToken(), token.getRefreshToken());
            menu.getMyAccountRepository().getCurrentAccount(Dispatchers.getMain(), account -> {
                SessionBroadcaster.INSTANCE.logIn(menu, menu.getAccountStorage(), account);
                done[0] = true;
                return Unit.INSTANCE;
            }, (code, message) -> failed(message));
            return Unit.INSTANCE;
        }, (code, message) -> failed(message));
        idleUntil(() -> done[0]);
        idle();
    }

    private static Unit failed(String message) {
        fail("sign-in failed: " + message);
        return Unit.INSTANCE;
    }

    /** The screen the menu shows now (the fragment in its container), after idling. */
    public static Fragment screen(MenuActivity menu) {
        idle();
        return menu.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** The first shown TextView under the view whose text contains the given text, or null. */
    public static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list's shown TextView containing the text, the list scrolled down to it as a user scrolls; null if no row shows it. */
    public static TextView scrolledTo(RecyclerView list, String text) {
        for (int i = 0; find(list, text) == null && i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle();
        }
        return find(list, text);
    }

    /** Waits for the text on the current screen and clicks its row (the nearest clickable view up), shown and sized. */
    public static void click(MenuActivity menu, String text) {
        idleUntil(() -> screen(menu).getView() != null && find(screen(menu).getView(), text) != null);
        View view = find(screen(menu).getView(), text);
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        assertTrue(tap(view));
        idle();
    }

    /** Fails unless the view is shown with a width and a height, as what a user taps must be. */
    public static void assertTappable(View view) {
        assertTrue("not shown: " + view, view.isShown());
        assertTrue("no size: " + view, view.getWidth() > 0 && view.getHeight() > 0);
    }

    /** Taps the view as a user does: it must be shown, with a width and a height. */
    public static boolean tap(View view) {
        assertTappable(view);
        return view.performClick();
    }

    /** Runs the main looper's due tasks (and those they post) once, then lets other threads go on. */
    public static void idle() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
            sleep(10);
        }
    }

    /** Idles the main looper until the condition holds, failing after ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            sleep(20);
        }
        fail("timed out waiting on the app");
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
