/*
 * Runs the account flows end to end under Robolectric: each test starts the app from the splash
 * through AppStart and works real views, dialogs and fragments as a user would, against a new test
 * backend started for that test. The backend's live JSON state is both the seed data and the
 * record of results: tests change it before the app starts (removing a phone, making the config
 * private) and read it afterwards (saved passwords, purchases, device settings). Static helpers
 * open drawer sections, find the visible login screen or the current content fragment, and search
 * view trees for text. All waits go through AppStart's idling, so network answers reach the main
 * looper before anything is asserted.
 */
package com.ralvevex.barbershop.account;

import static com.ralvevex.barbershop.AppStart.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.AppStart;
import com.ralvevex.barbershop.AppTestRunner;
import com.ralvevex.barbershop.activity.menu.MenuActivity;
import com.ralvevex.barbershop.activity.privateapp.LoginOneActivity;
import com.ralvevex.barbershop.activity.splash.SplashActivity;
import com.ralvevex.barbershop.chat.conversation.ConversationData;
import com.ralvevex.barbershop.fragment.account.MyAccountFragment;
import com.ralvevex.barbershop.fragment.account.usernamephonesetter.BaseUserDataInputDialog;
import com.ralvevex.barbershop.fragment.chat.room.BaseChatRoomFragment;
import com.ralvevex.barbershop.fragment.chat.search.BaseChatSearchFragment;
import com.ralvevex.barbershop.fragment.feed.newpost.BaseNewPostFragment;
import com.ralvevex.barbershop.fragment.feed.newsfeed.BaseNewsFeedFragment;
import com.ralvevex.barbershop.fragment.profile.userprofile.BaseUserProfileFragment;
import com.ralvevex.barbershop.fragment.shop.finalize.BaseFinalizePurchaseFragment;
import com.ralvevex.barbershop.fragment.shop.mycart.BaseCartFragment;
import com.ralvevex.barbershop.fragment.shop.productdetails.base.BaseProductDetailsFragment;
import com.ralvevex.barbershop.fragment.shop.shoppingdialog.BaseShoppingDialogFragment;
import com.ralvevex.barbershop.model.app.NavigationItem;
import com.squareup.picasso.PicassoProvider;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The account jobs (JOBS.md B, 13-25), each reached from the app's start as the user reaches it. */
@RunWith(AppTestRunner.class)
public class AccountJobsTest {

    /**
     * The ANDROID_ID that OnThePhone writes into Settings.Secure before each test; the settings
     * test looks up its saved settings in the backend's "devices" object under this id.
     */
    private static final String DEVICE_ID = AppTestRunner.OnThePhone.ANDROID_ID;

    /**
     * Started in startBackend and stopped in stopBackend. Its state() is read and changed by the
     * tests, and changes made before AppStart.start are what the app loads.
     */
    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        // This sets the backend.url property the app reads, so it must run before any activity is
        // built.
        backend = AppStart.startBackend();
        // What Android does at process start from picasso's manifest entry (Robolectric doesn't).
        Robolectric.setupContentProvider(PicassoProvider.class);
    }

    /**
     * Runs after every test, passed or failed.
     */
    @After
    public void stopBackend() {
        // Clears the backend.url property as well, so no test talks to the previous test's
        // backend.
        AppStart.stopBackend(backend);
    }

    /** Opens a drawer section as the drawer's rows do. */
    static void openSection(MenuActivity menu, NavigationItem.NavigationType type, int itemId) {
        // Builds the same runnable a drawer row uses and runs it at once, so no drawer is opened
        // or tapped. The idle then lets the fragment change commit. Each caller passes the item id
        // its section needs.
        menu.getMenuView().createScrollRunnable(type, itemId, true).run();
        AppStart.idle();
    }

    /**
     * Unlike AppStart.screen this doesn't idle first, so callers that follow a pending fragment
     * change wait for it themselves.
     */
    static Fragment content(MenuActivity menu) {
        return menu.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** The login container (UserLoginFragment) inside My account, opened by a guest. */
    static Fragment loginContainer(MenuActivity menu) {
        // For a guest, My account holds a child container, and the login screens are swapped
        // inside that container's own child manager.
        openSection(menu, NavigationItem.NavigationType.MY_ACCOUNT, 10);
        return content(menu).getChildFragmentManager().findFragmentById(R.id.account_fragment_container);
    }

    /** The visible child of the login container. */
    static View shown(Fragment loginContainer) {
        // Returns the first visible child's view, so after a tap swaps screens, calling this again
        // finds the new one.
        for (Fragment f : loginContainer.getChildFragmentManager().getFragments()) {
            if (f.isVisible()) {
                return f.getView();
            }
        }
        // Thrown as an AssertionError, so this fails the test as an assert would.
        throw new AssertionError("no login screen shown");
    }


    /**
     * Sets the text directly, with no key events. A wrong id gives a null view, and so a
     * NullPointerException.
     */
    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Linear scan of the backend's users array by exact email. The object returned is the live one
     * in the backend's state, so removing a property from it changes what the backend serves.
     * Returns null when no user has the email.
     */
    JsonObject user(String email) {
        for (JsonElement e : backend.state().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("email").getAsString().equals(email)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void guestLogsInWithEmailFromMyAccount() {
        // Each test gets a new MenuActivity through the splash, so the app loads this test's
        // backend config.
        MenuActivity menu = AppStart.start();
        View signIn = shown(loginContainer(menu));
        type(signIn, R.id.email_edit, "chris.lee@example.com");
        type(signIn, R.id.password_edit, "beardoil");
        tap(signIn.findViewById(R.id.login_btn));
        // The sign-in answer arrives off the main thread, so the test polls the stored login state
        // instead of asserting right after the tap.
        AppStart.idleUntil(() -> menu.getAccountStorage().isLoggedIn());
        assertEquals("chris.lee@example.com", menu.getAccountStorage().getAccount().getEmail());
        // Logged in, My account closes and the screen under it shows again.
        AppStart.idleUntil(() -> !(content(menu) instanceof MyAccountFragment));
    }

    @Test
    public void loginPopUpLogsIn() {
        MenuActivity menu = AppStart.start();
        menu.getMenuView().showLogin();
        AppStart.idle();
        // Takes the most recently shown dialog, so this relies on the login pop-up being the last
        // one shown.
        android.app.Dialog popUp = ShadowDialog.getLatestDialog();
        assertTrue(popUp.isShowing());
        // it opens on sign-up; its link turns to the log-in page
        tap(popUp.findViewById(R.id.go_to_sign_in_btn));
        AppStart.idle();
        ((EditText) popUp.findViewById(R.id.email_edit)).setText("ben.okafor@example.com");
        ((EditText) popUp.findViewById(R.id.password_edit)).setText("fade2024");
        tap(popUp.findViewById(R.id.login_button));
        // Waits for both conditions together, since the login and the closing of the pop-up can
        // land in different looper passes.
        AppStart.idleUntil(() -> menu.getAccountStorage().isLoggedIn() && !popUp.isShowing());
        assertEquals("ben.okafor@example.com", menu.getAccountStorage().getAccount().getEmail());
    }

    @Test
    public void guestSignsUpFromTheSignInScreen() {
        MenuActivity menu = AppStart.start();
        Fragment container = loginContainer(menu);
        tap(shown(container).findViewById(R.id.goToSignUpBtn));
        AppStart.idle();
        View signUp = shown(container);
        type(signUp, R.id.email_edit, "dana.new@example.com");
        type(signUp, R.id.password_edit, "newcut99");
        tap(signUp.findViewById(R.id.sign_up_btn));
        AppStart.idleUntil(() -> menu.getAccountStorage().isLoggedIn());
        assertEquals("dana.new@example.com", menu.getAccountStorage().getAccount().getEmail());
        // Checks the backend too, not only the local account, so the sign-up must have reached the
        // server with the password as typed.
        assertEquals("newcut99", user("dana.new@example.com").get("password").getAsString());
    }

    @Test
    public void guestAsksForANewPasswordFromTheSignInScreen() {
        MenuActivity menu = AppStart.start();
        Fragment container = loginContainer(menu);
        tap(shown(container).findViewById(R.id.forgot_password_tv));
        AppStart.idle();
        View forgot = shown(container);
        type(forgot, R.id.email_edit, "ben.okafor@example.com");
        tap(forgot.findViewById(R.id.forgotPasswordButton));
        // The request counts as handled once the backend user gains a passwordResetMails entry.
        // The next wait checks that the container shows the sign-in screen again, recognised by
        // its login button.
        AppStart.idleUntil(() -> user("ben.okafor@example.com").has("passwordResetMails"));
        AppStart.idleUntil(() -> shown(container).findViewById(R.id.login_btn) != null);
    }

    @Test
    public void guestLogsInWithGoogleFromTheSignInScreen() {
        MenuActivity menu = AppStart.start();
        Fragment container = loginContainer(menu);
        RecyclerView providers = shown(container).findViewById(R.id.rv_login_types);
        // The provider list fills from the server, so the wait is for exactly two rows.
        // getChildAt(0) below is the first laid-out row.
        AppStart.idleUntil(() -> providers.getAdapter().getItemCount() == 2);
        // the provider shows its icon loaded from the server, not the placeholder (Picasso hands loaded images on in batches)
        AppStart.idleUntil(() -> {
            // Idling with a duration moves the looper clock forward 250 ms, which lets Picasso's
            // delayed batch of loaded images run; the plain idle in the loop doesn't move time.
            // The drawable's string then names PicassoDrawable instead of the placeholder.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(250, java.util.concurrent.TimeUnit.MILLISECONDS);
            return String.valueOf(((android.widget.ImageView) providers.getChildAt(0).findViewById(R.id.socialLoginIv)).getDrawable()).contains("PicassoDrawable");
        });
        tap(providers.getChildAt(0).findViewById(R.id.socialLoginIv));
        AppStart.idle();
        // The terms dialog opens after the provider tap; the box must be checked before the
        // positive button goes on.
        AlertDialog terms = (AlertDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) terms.findViewById(R.id.termsAndConditionsCheckBox)).setChecked(true);
        tap(terms.getButton(DialogInterface.BUTTON_POSITIVE));
        // A one-slot array, so the lambda can hand out the intent it polls for.
        ShadowActivity.IntentForResult[] google = new ShadowActivity.IntentForResult[1];
        AppStart.idleUntil(() -> (google[0] = shadowOf(menu).getNextStartedActivityForResult()) != null);
        // Sends the launched intent back as its own result data with RESULT_OK; the app finishes
        // the sign-in from there, and the account the backend returns must be ann.murphy's.
        shadowOf(menu).receiveResult(google[0].intent, Activity.RESULT_OK, google[0].intent);
        AppStart.idleUntil(() -> menu.getAccountStorage().isLoggedIn());
        assertEquals("ann.murphy@example.com", menu.getAccountStorage().getAccount().getEmail());
    }

    @Test
    public void privateAppAsksForLoginBeforeTheMenu() {
        // Changed before the splash is built, so the config the splash loads is private.
        // AppStart.start isn't used here because it asserts the menu comes next.
        backend.state().getAsJsonObject("config").addProperty("isPrivate", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = AppStart.waitForStartedActivity(splash);
        assertEquals(LoginOneActivity.class.getName(), next.getComponent().getClassName());
        LoginOneActivity login = Robolectric.buildActivity(LoginOneActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.email_edit)).setText("ben.okafor@example.com");
        ((EditText) login.findViewById(R.id.password_edit)).setText("fade2024");
        tap(login.findViewById(R.id.login_btn));
        Intent menu = AppStart.waitForStartedActivity(login);
        assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
        // After starting the menu, the login screen finishes itself.
        assertTrue(login.isFinishing());
    }

    @Test
    public void myAccountShowsMyProfileWhenLoggedIn() {
        MenuActivity menu = AppStart.start();
        // Signs in through the app's session code rather than the login screens, which other tests
        // cover.
        AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
        openSection(menu, NavigationItem.NavigationType.MY_ACCOUNT, 10);
        View profile = content(menu).getView();
        TextView name = profile.findViewById(R.id.user_name);
        // The name fills in once the profile loads, so it is waited for; the location is read only
        // after that.
        AppStart.idleUntil(() -> "Ann Murphy".equals(name.getText().toString()));
        assertEquals("4 Quay Road", ((TextView) profile.findViewById(R.id.user_location)).getText().toString());
    }

    @Test
    public void editProfileSavesTheNewName() {
        MenuActivity menu = AppStart.start();
        AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
        openSection(menu, NavigationItem.NavigationType.MY_ACCOUNT, 10);
        // My profile's edit button opens the editor.
        View editButton = content(menu).getView().findViewById(R.id.edit_profile_button_label);
        // Waits for the button's click listener, which is set later than the view appears; a tap
        // before it would do nothing.
        AppStart.idleUntil(editButton::hasOnClickListeners);
        tap(editButton);
        AppStart.idle();
        View edit = content(menu).getView();
        EditText firstName = edit.findViewById(R.id.first_name);
        AppStart.idleUntil(() -> "Ann".equals(firstName.getText().toString()));
        // Waits, as editProfileChangesThePassword does, until the birthday year spinner has a
        // selection past position 0 before saving.
        AppStart.idleUntil(() -> ((Spinner) edit.findViewById(R.id.year_spinner)).getSelectedItemPosition() > 0);
        firstName.setText("Annie");
        tap(edit.findViewById(R.id.save_account));
        // The change counts once the backend holds the new first name; the last name is checked
        // unchanged so the save didn't blank other fields.
        AppStart.idleUntil(() -> "Annie".equals(user("ann.murphy@example.com").get("firstName").getAsString()));
        assertEquals("Murphy", user("ann.murphy@example.com").get("lastName").getAsString());
    }

    @Test
    public void editProfileChangesThePassword() {
        MenuActivity menu = AppStart.start();
        AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
        openSection(menu, NavigationItem.NavigationType.MY_ACCOUNT, 10);
        // Opens the editor through the menu view directly, instead of through the profile's edit
        // button as the test above does.
        menu.getMenuView().showEditProfile();
        AppStart.idle();
        View edit = content(menu).getView();
        AppStart.idleUntil(() -> "Ann".equals(((EditText) edit.findViewById(R.id.first_name)).getText().toString()));
        // The birthday spinners are filled once the date lists are built.
        AppStart.idleUntil(() -> ((Spinner) edit.findViewById(R.id.year_spinner)).getSelectedItemPosition() > 0);
        ((CheckBox) edit.findViewById(R.id.change_password_check)).setChecked(true);
        type(edit, R.id.current_password, "haircut1");
        type(edit, R.id.new_password, "trimmed22");
        type(edit, R.id.confirm_new_password, "trimmed22");
        tap(edit.findViewById(R.id.save_account));
        // Only the backend is checked: the stored password turns into the new one.
        AppStart.idleUntil(() -> "trimmed22".equals(user("ann.murphy@example.com").get("password").getAsString()));
    }

    /**
     * Exact text match anywhere in the tree, shown or not, unlike AppStart.find, which needs a
     * shown view and a contained substring.
     */
    static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (hasText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static <T extends Fragment> T shown(MenuActivity menu, Class<T> type) {
        // Waits until the content is of the class and has its view, so the cast and the getView
        // calls after it don't see a half-made fragment.
        AppStart.idleUntil(() -> type.isInstance(content(menu)) && content(menu).getView() != null);
        return type.cast(content(menu));
    }

    @Test
    public void checkoutAsksForMissingContactDetailsThenBuys() {
        // Removed from the live backend user before the app starts, so the signed-in account has
        // no phone.
        user("ann.murphy@example.com").remove("phoneNumber");
        // Set in the config's settings before start, so the config the splash loads carries it.
        backend.state().getAsJsonObject("config").getAsJsonObject("settings").addProperty("isShopAvailableAllTime", true);
        MenuActivity menu = AppStart.start();
        AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
        // Opens product 1 from the backend's data; the wait below confirms it by its name.
        menu.getMenuView().openProductDetails(1);
        BaseProductDetailsFragment details = shown(menu, BaseProductDetailsFragment.class);
        AppStart.idleUntil(() -> hasText(details.getView(), "Tea tree shampoo"));
        tap(details.getView().findViewById(R.id.add_to_car_button));
        // The shopping dialog is added by tag to the details fragment's parent manager; both the
        // fragment and its view must exist before its cart button can be tapped.
        AppStart.idleUntil(() -> details.getParentFragmentManager().findFragmentByTag(BaseShoppingDialogFragment.Companion.getTag()) != null
                && details.getParentFragmentManager().findFragmentByTag(BaseShoppingDialogFragment.Companion.getTag()).getView() != null);
        tap(details.getParentFragmentManager().findFragmentByTag(BaseShoppingDialogFragment.Companion.getTag()).getView().findViewById(R.id.go_to_cart_btn));
        // Each shown call waits for the next screen, so the cart's checkout and the checkout form
        // are reached in order.
        tap(shown(menu, BaseCartFragment.class).getView().findViewById(R.id.checkout));
        View checkout = shown(menu, BaseFinalizePurchaseFragment.class).getView();
        ((CheckBox) checkout.findViewById(R.id.agree_with_terms_cb)).setChecked(true);
        type(checkout, R.id.phone_et, "+353 87 555 0199");
        // Store pickup and cash payment are chosen so the purchase needs no delivery or card
        // details.
        tap(checkout.findViewById(R.id.pick_from_store_btn));
        tap(checkout.findViewById(R.id.pay_cash_btn));
        tap(checkout.findViewById(R.id.confirmPurchaseButton));
        AppStart.idle();
        // only the phone is asked for; saved, the purchase goes on
        android.app.Dialog contact = ShadowDialog.getLatestDialog();
        assertFalse(contact.findViewById(R.id.user_name_block).isShown());
        ((EditText) contact.findViewById(R.id.phone_edit)).setText("+353 87 555 0199");
        tap(contact.findViewById(R.id.done));
        // The purchase is done once the backend records exactly one purchase.
        AppStart.idleUntil(() -> backend.state().getAsJsonArray("purchases").size() == 1);
        assertEquals("+353 87 555 0199", user("ann.murphy@example.com").get("phoneNumber").getAsString());
        // The phone from the dialog is saved both on the backend user and on the local account.
        assertEquals("+353 87 555 0199", menu.getAccountStorage().getAccount().getPhoneNumber());
    }

    @Test
    public void postingWithoutAPhoneAsksForNameAndPhone() {
        user("ann.murphy@example.com").remove("phoneNumber");
        MenuActivity menu = AppStart.start();
        AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
        tap(shown(menu, BaseNewsFeedFragment.class).getView().findViewById(R.id.newPostButton));
        BaseNewPostFragment post = shown(menu, BaseNewPostFragment.class);
        type(post.getView(), R.id.description, "Booked again");
        // Sending without a phone on the account opens the user data dialog in the post fragment's
        // child manager, found below by its tag.
        tap(post.getView().findViewById(R.id.send_image));
        AppStart.idle();
        View form = ((BaseUserDataInputDialog) post.getChildFragmentManager().findFragmentByTag(BaseUserDataInputDialog.Companion.getTag())).getView();
        type(form, R.id.user_name_et, "Ann");
        type(form, R.id.user_second_name_et, "Murphy");
        // a phone too short is refused on its field and nothing is sent
        type(form, R.id.user_phone_et, "12");
        tap(form.findViewById(R.id.update_user_data_button));
        // The phone check runs on the tap itself, so the error is on the field without idling.
        assertNotNull(((TextInputLayout) form.findViewById(R.id.userPhoneInputLayout)).getError());
        type(form, R.id.user_phone_et, "+353 87 555 0199");
        tap(form.findViewById(R.id.update_user_data_button));
        AppStart.idleUntil(() -> user("ann.murphy@example.com").has("phoneNumber"));
        assertEquals("+353 87 555 0199", user("ann.murphy@example.com").get("phoneNumber").getAsString());
        ViewFlipper steps = form.findViewById(R.id.user_data_fields_view_flipper);
        // After a save the flipper ends on its last child.
        AppStart.idleUntil(() -> steps.getDisplayedChild() == steps.getChildCount() - 1);
        assertEquals("+353 87 555 0199", menu.getAccountStorage().getAccount().getPhoneNumber());
    }

    @Test
    public void guestTurnsNotificationsOffInSettings() {
        MenuActivity menu = AppStart.start();
        openSection(menu, NavigationItem.NavigationType.MY_SETTINGS, 11);
        View settings = content(menu).getView();
        // The currency spinner gets its adapter once the settings screen has loaded, so the
        // notification box is read only after that.
        AppStart.idleUntil(() -> ((android.widget.Spinner) settings.findViewById(R.id.currency_spinner)).getAdapter() != null);
        CheckBox notifications = settings.findViewById(R.id.notification_check);
        // For a guest the box starts checked.
        assertTrue(notifications.isChecked());
        notifications.setChecked(false);
        tap(settings.findViewById(R.id.save_account));
        JsonObject devices = backend.state().getAsJsonObject("devices");
        // The devices object is the live one in the backend's state, so the entry for this device
        // shows up in it when the save arrives.
        AppStart.idleUntil(() -> devices.has(DEVICE_ID) && devices.getAsJsonObject(DEVICE_ID).has("settings"));
        assertFalse(devices.getAsJsonObject(DEVICE_ID).getAsJsonObject("settings").get("showNotifications").getAsBoolean());
    }

    /**
     * Arabic saved in My settings recreates the menu, which reloads the config through the
     * splash; the menu it opens is laid out right to left.
     */
    @Test
    public void choosingArabicLaysTheMenuOutRightToLeft() {
        // A one-slot array, so the lifecycle callback can hand the recreated menu to the test.
        MenuActivity[] recreated = new MenuActivity[1];
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, android.os.Bundle state) {
                // Only a create with saved state is a recreation, so the first menu from
                // AppStart.start is skipped. The cast assumes only the menu is recreated here.
                if (state != null) {
                    recreated[0] = (MenuActivity) activity;
                }
            }
            @Override public void onActivityStarted(Activity activity) { }
            @Override public void onActivityResumed(Activity activity) { }
            @Override public void onActivityPaused(Activity activity) { }
            @Override public void onActivityStopped(Activity activity) { }
            @Override public void onActivitySaveInstanceState(Activity activity, android.os.Bundle state) { }
            @Override public void onActivityDestroyed(Activity activity) { }
        });
        MenuActivity menu = AppStart.start();
        openSection(menu, NavigationItem.NavigationType.MY_SETTINGS, 11);
        View settings = content(menu).getView();
        Spinner languages = settings.findViewById(R.id.language_spinner);
        AppStart.idleUntil(() -> languages.getAdapter() != null && languages.isShown());
        // Matches items by their string form; with several matches the last one stays selected.
        for (int i = 0; i < languages.getCount(); i++) {
            if (languages.getItemAtPosition(i).toString().equals("ARABIC")) {
                languages.setSelection(i);
            }
        }
        tap(settings.findViewById(R.id.save_account));
        try {
            AppStart.idleUntil(() -> recreated[0] != null);
            AppStart.idle();
        } catch (NullPointerException e) {
            // Robolectric starts the recreated menu although it finished in onCreate; Android doesn't.
        }
        // The recreated menu finishes at once and starts the splash, whose intent is read from its
        // shadow.
        assertTrue(recreated[0].isFinishing());
        Intent splash = shadowOf(recreated[0]).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        // Builds the splash from that intent and waits for the menu it starts, then builds that
        // menu in Arabic.
        Intent next = AppStart.waitForStartedActivity(Robolectric.buildActivity(SplashActivity.class, splash).setup().get());
        MenuActivity arabic = Robolectric.buildActivity(MenuActivity.class, next).setup().get();
        AppStart.idle();
        // Read on the decor view, the window's root, so it covers the whole menu.
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.getWindow().getDecorView().getLayoutDirection());
    }

    /** In the shown view's scope, the row (up from the shown text) that holds the view of the id. */
    static View inRowOf(View scope, String text, int id) {
        // Waits for the text, then climbs from its TextView until an ancestor holds a view with
        // the id. If no ancestor does, the climb reaches a parent that isn't a View and the cast
        // fails.
        AppStart.idleUntil(() -> AppStart.find(scope, text) != null);
        View row = AppStart.find(scope, text);
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    static String roomConversationId(MenuActivity menu) {
        AppStart.idleUntil(() -> content(menu) instanceof BaseChatRoomFragment && content(menu).getView() != null);
        // Reads the conversation passed to the chat room in its arguments; a null id means the
        // room has no conversation yet.
        return ((ConversationData) content(menu).getArguments().getParcelable("CHAT_CONVERSATION_DATA")).getConversationId();
    }

    // Another user's profile (from their avatar in our chat) shows their name; Send message opens our conversation.
    @Test
    public void sendMessageOnAProfileOpensOurConversation() {
        MenuActivity menu = AppStart.start();
        AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
        AppStart.drawer(menu, "Chat");
        AppStart.click(menu, "Ben Okafor");
        // The room opened from Ben Okafor's chat row must be conversation c-2 from the backend's
        // data.
        assertEquals("c-2", roomConversationId(menu));
        // Taps the avatar in the row of the other user's message, which opens that user's profile.
        tap(inRowOf(content(menu).getView(), "Who did your fade? Looks great.", R.id.user_logo));
        AppStart.idleUntil(() -> content(menu) instanceof BaseUserProfileFragment && content(menu).getView() != null);
        TextView name = content(menu).getView().findViewById(R.id.user_name);
        AppStart.idleUntil(() -> "Ben Okafor".equals(name.getText().toString()));
        AppStart.click(menu, "Send message");
        // Send message must open the same conversation c-2, and the wait after shows its earlier
        // message.
        assertEquals("c-2", roomConversationId(menu));
        AppStart.idleUntil(() -> AppStart.find(content(menu).getView(), "Thanks! Chris at the Harbour Street shop.") != null);
    }

    // With no conversation yet, Send message finds the user in the chat search, where a tap starts one.
    @Test
    public void sendMessageOnAProfileFindsTheUserToStartAChat() {
        MenuActivity menu = AppStart.start();
        AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
        RecyclerView feed = ((BaseNewsFeedFragment) content(menu)).getRecycler();
        // The feed fills from the server, so the scroll waits until the adapter has rows.
        AppStart.idleUntil(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 0);
        AppStart.scrolledTo(feed, "Fresh fade from Friday");
        // Taps the like title in the post's row; Chris Lee's name is then clicked on the screen
        // that follows.
        tap(inRowOf(feed, "Fresh fade from Friday", R.id.like_button_title));
        AppStart.click(menu, "Chris Lee");
        AppStart.idleUntil(() -> content(menu) instanceof BaseUserProfileFragment && AppStart.find(content(menu).getView(), "Chris Lee") != null);
        AppStart.click(menu, "Send message");
        AppStart.idleUntil(() -> content(menu) instanceof BaseChatSearchFragment);
        // The chat search opens already filled with the profile's name.
        assertEquals("Chris Lee", ((EditText) content(menu).getView().findViewById(R.id.search_edit_text)).getText().toString());
        RecyclerView results = content(menu).getView().findViewById(R.id.recycler);
        AppStart.idleUntil(() -> AppStart.find(results, "Chris Lee") != null);
        tap(inRowOf(results, "Chris Lee", R.id.root));
        // Tapping the result opens a room with no conversation yet; sending the first message
        // makes one.
        assertEquals(null, roomConversationId(menu));
        ((EditText) content(menu).getView().findViewById(R.id.message_et)).setText("Hi Chris, who cuts your hair?");
        AppStart.idle();
        tap(content(menu).getView().findViewById(R.id.send_button));
        AppStart.idleUntil(() -> {
            // Reads the chats list under the backend's lock, since the backend's server threads
            // may be changing it.
            synchronized (backend) {
                return backend.list("chats").toString().contains("Hi Chris, who cuts your hair?");
            }
        });
        // The newest chat must hold that member entry, checked as raw JSON text.
        assertTrue(backend.list("chats").get(backend.list("chats").size() - 1).toString().contains("{\"id\":3,\"memberType\":\"1\"}"));
    }
}
