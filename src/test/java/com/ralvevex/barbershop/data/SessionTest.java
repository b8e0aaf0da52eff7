package com.ralvevex.barbershop.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.AppStart;
import com.ralvevex.barbershop.AppTestRunner;
import com.ralvevex.barbershop.activity.menu.MenuActivity;
import com.ralvevex.barbershop.account.Account;

import backend.Backend;
import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The session as the app's graph (DaggerAppComponent) keeps it: bearer token on requests,
 * a refresh and replay on 401 (a refused refresh reported), and a failed sign-in that reports the server's message.
 */
@RunWith(AppTestRunner.class)
public class SessionTest {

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
    public void anExpiredTokenIsRefreshedAndTheRequestSentAgain() {
        MenuActivity menu = AppStart.start();
        AppStart.signIn(menu, "ben.okafor@example.com", "fade2024");
        String expired = menu.getAccountStorage().getToken();
        backend.expireAccessTokens();

        Account[] account = new Account[1];
        menu.getMyAccountRepository().getCurrentAccount(Dispatchers.getMain(), a -> {
            account[0] = a;
            return Unit.INSTANCE;
        }, (code, message) -> Unit.INSTANCE);
        AppStart.idleUntil(() -> account[0] != null);
        assertEquals("ben.okafor@example.com", account[0].getEmail());
        assertNotEquals(expired, menu.getAccountStorage().getToken());
    }

    /**
     * A request refused for want of a session reports the failure: a guest's, and a signed-in
     * user's whose refresh the server refuses (the session was ended there), which is not sent
     * again and again.
     */
    @Test
    public void aRefusedRefreshReportsTheFailure() {
        MenuActivity menu = AppStart.start();
        assertEquals(R.string.ERROR_USER_IS_UNAUTHORIZED, accountRequestFailure(menu));
        AppStart.signIn(menu, "ben.okafor@example.com", "fade2024");
        backend.endSession(menu.getAccountStorage().getToken());
        assertEquals(R.string.ERROR_USER_IS_UNAUTHORIZED, accountRequestFailure(menu));
    }

    /** The message the failure of a request for the current account reports. */
    private static int accountRequestFailure(MenuActivity menu) {
        Integer[] messageResId = new Integer[1];
        menu.getMyAccountRepository().getCurrentAccount(Dispatchers.getMain(), a -> Unit.INSTANCE, (code, message) -> {
            messageResId[0] = code;
            return Unit.INSTANCE;
        });
        AppStart.idleUntil(() -> messageResId[0] != null);
        return messageResId[0];
    }

    @Test
    public void aWrongPasswordReportsTheServerMessageAndStoresNothing() {
        MenuActivity menu = AppStart.start();
        Integer[] messageResId = new Integer[1];
        menu.getMyAccountRepository().signInWithUserName(menu.getAppId(), "ann.murphy@example.com", "wrong-password",
                Dispatchers.getMain(), token -> Unit.INSTANCE, (resId, message) -> {
                    messageResId[0] = resId;
                    return Unit.INSTANCE;
                });
        AppStart.idleUntil(() -> messageResId[0] != null);
        assertEquals(R.string.ERROR_USERNAME_OR_PASSWORD_IS_INVALID, (int) messageResId[0]);
        assertFalse(menu.getAccountStorage().isLoggedIn());
    }
}
