package com.ralvevex.barbershop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ralvevex.barbershop.AppStart;
import com.ralvevex.barbershop.AppTestRunner;
import com.ralvevex.barbershop.activity.menu.MenuActivity;

import backend.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The start as Android runs it: MainApplication, then the launcher SplashActivity, which loads the
 * config and menu from the backend stand-in and opens MenuActivity with that menu.
 */
@RunWith(AppTestRunner.class)
public class StartTest {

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
        assertEquals("News", menu.getMenuConfig().getNavigationItems().get(0).getName());
        assertNotNull(menu.getSupportFragmentManager().findFragmentById(com.ralvevex.app14412.R.id.fragmentContainer));
    }

    @Test
    public void aSignedInUserIsKeptBySession() {
        MenuActivity menu = AppStart.start();
        AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
        assertTrue(menu.getHostConfig().isLoggedIn());
        assertEquals("ann.murphy@example.com", menu.getHostConfig().getAccount().getEmail());
    }
}
