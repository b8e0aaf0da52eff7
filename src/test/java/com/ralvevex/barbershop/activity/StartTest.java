package com.ralvevex.barbershop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ralvevex.barbershop.activity.menu.MenuActivity;
import com.ralvevex.barbershop.activity.splash.SplashActivity;

import backend.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.ralvevex.barbershop.AppTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start as Android runs it: MainApplication, then the launcher SplashActivity, which loads the
 * config and menu from the backend stand-in and opens MenuActivity with that menu.
 */
@RunWith(AppTestRunner.class)
public class StartTest {

    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start(0);
        System.setProperty("backend.url", backend.url());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
        System.clearProperty("backend.url");
    }

    @Test
    public void splashOpensTheMenuFromTheBackend() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 300 && next == null; i++) {
            ShadowLooper.idleMainLooper();
            next = shadowOf(splash).getNextStartedActivity();
            if (next == null) Thread.sleep(20);
        }
        assertNotNull("SplashActivity started nothing", next);
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());

        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, next).setup().get();
        assertEquals("News", menu.getMenuConfig().getNavigationItems().get(0).getName());
        assertNotNull(menu.getSupportFragmentManager().findFragmentById(com.ralvevex.app14412.R.id.fragmentContainer));
    }
}
