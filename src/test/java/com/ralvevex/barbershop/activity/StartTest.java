/*
 * Checks the app's start path against one backend that is started once for the whole class and
 * shared by its tests. Because the backend is shared, a test that edits its menu restores the seed
 * copy in a finally block, so a later test still sees the seed. Each test calls AppStart.start and
 * then reads the loaded menu, the fragment container or the account storage of the resulting
 * activity.
 */
package com.ralvevex.barbershop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralvevex.barbershop.AppStart;
import com.ralvevex.barbershop.AppTestRunner;
import com.ralvevex.barbershop.activity.menu.MenuActivity;

import com.google.gson.JsonObject;

import backend.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start as Android runs it: MainApplication, then the launcher SplashActivity, which loads the
 * config and menu from the backend stand-in and opens MenuActivity with that menu.
 */
@RunWith(AppTestRunner.class)
public class StartTest {

    /**
     * Static and shared by every test in the class, which is why edits to its state must be
     * undone.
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

    @Test
    public void splashOpensTheMenuFromTheBackend() {
        MenuActivity menu = AppStart.start();
        assertEquals("News", menu.getMenuConfigStorage().getNavigationItems().get(0).getName());
        // The phone has Google Play services: no dialog asks for them.
        assertNull(ShadowDialog.getLatestDialog());
        assertNotNull(menu.getSupportFragmentManager().findFragmentById(com.ralvevex.app14412.R.id.fragmentContainer));
    }

    /** The Substance (1) and Violet Dreams (2) drawers; Substance's has no icons for My account and Tours. */
    @Test
    public void eachMenuTypeStartsTheMenu() {
        // A deep copy of the seed menu is taken first, so the finally block can put the original
        // back even when an assertion fails.
        JsonObject seedMenu = backend.state().getAsJsonObject("menu").deepCopy();
        try {
            for (String menuType : new String[] {"1", "2"}) {
                // Each menu type gets its own fresh copy, so the items removed for type 1 are
                // still there for type 2.
                JsonObject menuConfig = seedMenu.deepCopy();
                menuConfig.addProperty("menuType", menuType);
                if (menuType.equals("1")) {
                    // Gson's asList is backed by the array, so removeIf drops items of types 2 and
                    // 9 from this copy itself.
                    menuConfig.getAsJsonArray("navigationMenuItems").asList().removeIf(item ->
                            item.getAsJsonObject().get("type").getAsString().matches("2|9"));
                }
                backend.state().add("menu", menuConfig);
                MenuActivity menu = AppStart.start();
                // The menu type is the assertion message, naming which drawer failed.
                assertEquals(menuType, "News", menu.getMenuConfigStorage().getNavigationItems().get(0).getName());
                assertNotNull(menu.getSupportFragmentManager().findFragmentById(com.ralvevex.app14412.R.id.fragmentContainer));
            }
        } finally {
            backend.state().add("menu", seedMenu);
        }
    }

    @Test
    public void aSignedInUserIsKeptBySession() {
        MenuActivity menu = AppStart.start();
        AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
        // The session is read from the activity's account storage, not from the backend.
        assertTrue(menu.getAccountStorage().isLoggedIn());
        assertEquals("ann.murphy@example.com", menu.getAccountStorage().getAccount().getEmail());
    }
}
