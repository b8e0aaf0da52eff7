/*
 * Runs the account screens against a backend started fresh for each test and checks what a refusal
 * leaves behind. Each test starts MenuActivity through AppStart and drives the real views. The
 * shared AccountJobsTest helpers open a drawer section and find the shown screen. After each tap
 * the test waits with AppStart.idleUntil for a toast text or a change in the backend's JSON state.
 * Only then does it assert the login flag and compare stored user fields with their earlier
 * values.
 */
package com.ralvevex.barbershop.account;

import static com.ralvevex.barbershop.AppStart.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.AppStart;
import com.ralvevex.barbershop.AppTestRunner;
import com.ralvevex.barbershop.activity.menu.MenuActivity;
import com.ralvevex.barbershop.model.app.NavigationItem;
import com.ralvevex.barbershop.view.progressbutton.CircularProgressButton;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Error paths of the account jobs: what the backend refuses must leave the session and the account as they were. */
@RunWith(AppTestRunner.class)
public class AccountRulesTest {

    /**
     * A new Backend for every test, so a sign-up, reset mail or changed field never reaches the
     * next test.
     */
    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppStart.startBackend();
    }

    @After
    public void stopBackend() {
        AppStart.stopBackend(backend);
    }

    /**
     * Resolves a string resource, so toast checks compare against the message the app itself would
     * load.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void refusedSignInAndSignUpShowTheServersReasonAndLogNobodyIn() {
        MenuActivity menu = AppStart.start();
        AccountJobsTest.openSection(menu, NavigationItem.NavigationType.MY_ACCOUNT, 10);
        // The account container is nested: it sits in the child manager of the screen in the
        // activity's main container.
        Fragment container = menu.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer)
                .getChildFragmentManager().findFragmentById(R.id.account_fragment_container);
        View signIn = AccountJobsTest.shown(container);
        // An e-mail the backend holds, with a password that is not its own, so the refusal is
        // about the password.
        AccountJobsTest.type(signIn, R.id.email_edit, "ben.okafor@example.com");
        AccountJobsTest.type(signIn, R.id.password_edit, "notmine99");
        tap(signIn.findViewById(R.id.login_btn));
        // Waits until the latest toast carries the invalid-credentials message, then checks that
        // no session was created.
        AppStart.idleUntil(() -> text(R.string.ERROR_USERNAME_OR_PASSWORD_IS_INVALID).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(menu.getAccountStorage().isLoggedIn());

        tap(signIn.findViewById(R.id.goToSignUpBtn));
        AppStart.idle();
        View signUp = AccountJobsTest.shown(container);
        // Counts users before the attempt, so the final equality proves the refused sign-up added
        // no entry.
        int users = backend.state().getAsJsonArray("users").size();
        // This e-mail already belongs to a seeded account, which the edit tests below sign in
        // with.
        AccountJobsTest.type(signUp, R.id.email_edit, "ann.murphy@example.com");
        AccountJobsTest.type(signUp, R.id.password_edit, "another1");
        tap(signUp.findViewById(R.id.sign_up_btn));
        AppStart.idleUntil(() -> text(R.string.ERROR_ACCOUNT_WITH_SAME_EMAIL_ALREADY_EXISTS).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(menu.getAccountStorage().isLoggedIn());
        assertEquals(users, backend.state().getAsJsonArray("users").size());
    }

    @Test
    public void aMismatchedNewPasswordSavesNothing() {
        MenuActivity menu = AppStart.start();
        AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
        AccountJobsTest.openSection(menu, NavigationItem.NavigationType.MY_ACCOUNT, 10);
        menu.getMenuView().showEditProfile();
        AppStart.idle();
        View edit = menu.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getView();
        // Waits until the form shows the loaded profile, with a first name and a year past the
        // spinner's first row, before anything is typed over it.
        AppStart.idleUntil(() -> "Ann".equals(((EditText) edit.findViewById(R.id.first_name)).getText().toString()));
        AppStart.idleUntil(() -> ((Spinner) edit.findViewById(R.id.year_spinner)).getSelectedItemPosition() > 0);
        AccountJobsTest.type(edit, R.id.first_name, "Annie");
        ((CheckBox) edit.findViewById(R.id.change_password_check)).setChecked(true);
        AccountJobsTest.type(edit, R.id.current_password, "haircut1");
        AccountJobsTest.type(edit, R.id.new_password, "trimmed22");
        // The confirmation differs from the new password by its last character only.
        AccountJobsTest.type(edit, R.id.confirm_new_password, "trimmed23");
        tap(edit.findViewById(R.id.save_account));
        // A refusal made before any request leaves nothing to wait for, so twenty idle passes
        // stand in for a wait before the state is read.
        for (int i = 0; i < 20; i++) {
            AppStart.idle();
        }
        // The first entry of users is the signed-in account; neither its password nor the first
        // name typed in the same form may change.
        JsonObject ann = backend.state().getAsJsonArray("users").get(0).getAsJsonObject();
        assertEquals("haircut1", ann.get("password").getAsString());
        assertEquals("Ann", ann.get("firstName").getAsString());
    }

    @Test
    public void aWrongCurrentPasswordKeepsTheOldPassword() {
        MenuActivity menu = AppStart.start();
        AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
        AccountJobsTest.openSection(menu, NavigationItem.NavigationType.MY_ACCOUNT, 10);
        menu.getMenuView().showEditProfile();
        AppStart.idle();
        View edit = menu.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getView();
        AppStart.idleUntil(() -> "Ann".equals(((EditText) edit.findViewById(R.id.first_name)).getText().toString()));
        AppStart.idleUntil(() -> ((Spinner) edit.findViewById(R.id.year_spinner)).getSelectedItemPosition() > 0);
        ((CheckBox) edit.findViewById(R.id.change_password_check)).setChecked(true);
        AccountJobsTest.type(edit, R.id.current_password, "notmine99");
        AccountJobsTest.type(edit, R.id.new_password, "trimmed22");
        AccountJobsTest.type(edit, R.id.confirm_new_password, "trimmed22");
        tap(edit.findViewById(R.id.save_account));
        // The refusal here comes from the server's password check, shown as the invalid-password
        // toast.
        AppStart.idleUntil(() -> text(R.string.ERROR_PASSWORD_IS_INVALID).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("haircut1", backend.state().getAsJsonArray("users").get(0).getAsJsonObject().get("password").getAsString());
    }

    /**
     * In the login pop-up's forgot-password page an e-mail the server doesn't know shows the error and
     * the button is back to idle, so a retry with a known e-mail sends the reset.
     */
    @Test
    public void anUnknownEmailInThePopUpsForgotPasswordLeavesTheButtonReadyToRetry() {
        MenuActivity menu = AppStart.start();
        menu.getMenuView().showLogin();
        AppStart.idle();
        Dialog popUp = ShadowDialog.getLatestDialog();
        tap(popUp.findViewById(R.id.go_to_sign_in_btn));
        AppStart.idle();
        tap(popUp.findViewById(R.id.forgot_password_tv));
        AppStart.idle();
        CircularProgressButton send = popUp.findViewById(R.id.forgot_password_button);
        // The button's idle label, read before any tap, is what it must show again after the
        // failure.
        String idle = send.getText().toString();
        ((EditText) popUp.findViewById(R.id.forgot_email_edit)).setText("nobody@example.com");
        tap(send);
        AppStart.idleUntil(() -> text(R.string.ERROR_USERNAME_OR_PASSWORD_IS_INVALID).equals(ShadowToast.getTextOfLatestToast()));
        // Enabled and showing its idle label means the progress state was cleared and the button
        // accepts another tap.
        assertTrue("the button still shows progress", send.isEnabled());
        assertEquals(idle, send.getText().toString());

        ((EditText) popUp.findViewById(R.id.forgot_email_edit)).setText("ann.murphy@example.com");
        tap(send);
        // The retry counts as sent once the known user's record gains passwordResetMails.
        AppStart.idleUntil(() -> backend.state().getAsJsonArray("users").get(0).getAsJsonObject().has("passwordResetMails"));
    }
}
