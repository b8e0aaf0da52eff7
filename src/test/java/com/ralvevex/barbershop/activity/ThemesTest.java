package com.ralvevex.barbershop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ViewFlipper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.AppStart;
import com.ralvevex.barbershop.AppTestRunner;
import com.ralvevex.barbershop.activity.menu.MenuActivity;
import com.ralvevex.barbershop.fragment.about.aboutus.BaseAboutUsFragment;
import com.ralvevex.barbershop.fragment.account.editprofile.SubstanceEditProfileFragment;
import com.ralvevex.barbershop.fragment.account.editprofile.SubstanceProfileEditBirthPanel;
import com.ralvevex.barbershop.fragment.account.forgotpassword.SubstanceForgotPasswordFragment;
import com.ralvevex.barbershop.fragment.account.login.SubstanceSignInFragment;
import com.ralvevex.barbershop.fragment.account.signup.SubstanceSignUpFragment;
import com.ralvevex.barbershop.fragment.account.usernamephonesetter.BaseUserDataInputDialog;
import com.ralvevex.barbershop.fragment.account.usernamephonesetter.SubstanceUserDataInputDialog;
import com.ralvevex.barbershop.fragment.addon.BaseAddonFragment;
import com.ralvevex.barbershop.fragment.changepassword.SubstanceChangePasswordFragment;
import com.ralvevex.barbershop.fragment.booking.calendar.fragment.BaseBookingCalendarFragment;
import com.ralvevex.barbershop.fragment.booking.category.BaseBookingCategoryFragment;
import com.ralvevex.barbershop.fragment.booking.services.BaseBookingServicesFragment;
import com.ralvevex.barbershop.fragment.chat.history.BaseChatHistoryFragment;
import com.ralvevex.barbershop.fragment.chat.room.BaseChatRoomFragment;
import com.ralvevex.barbershop.fragment.comments.BaseCommentsFragment;
import com.ralvevex.barbershop.fragment.events.details.BaseEventDetailsFragment;
import com.ralvevex.barbershop.fragment.events.list.BaseEventsFragment;
import com.ralvevex.barbershop.fragment.feed.newpost.BaseNewPostFragment;
import com.ralvevex.barbershop.fragment.feed.newsfeed.BaseNewsFeedFragment;
import com.ralvevex.barbershop.fragment.gallery.albums.BaseGalleryAlbumsFragment;
import com.ralvevex.barbershop.fragment.gallery.items.BaseGalleryFilesFragment;
import com.ralvevex.barbershop.fragment.gallery.pager.BaseGalleryPagerFragment;
import com.ralvevex.barbershop.fragment.profile.myprofile.BaseMyProfileFragment;
import com.ralvevex.barbershop.fragment.shop.category.BaseShopCategoriesFragment;
import com.ralvevex.barbershop.fragment.shop.mycart.BaseCartFragment;
import com.ralvevex.barbershop.fragment.shop.productdetails.base.BaseProductDetailsFragment;
import com.ralvevex.barbershop.fragment.shop.productlist.BaseProductListFragment;
import com.ralvevex.barbershop.fragment.shop.shoppingdialog.BaseShoppingDialogFragment;
import com.ralvevex.barbershop.fragment.shop.subproduct.BaseIngredientsListFragment;
import com.ralvevex.barbershop.model.app.NavigationItem.NavigationType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The main screens in the Substance (1) and Violet Dreams (2) themes: the seed's style codes and
 * menu type are set to the theme before the start, then each screen is opened as the app opens it
 * and shows the stand-in's data. Violet has no main factory (account, chat, events, about).
 */
@RunWith(AppTestRunner.class)
public class ThemesTest {

    private static final String SUBSTANCE = "1";
    private static final String VIOLET = "2";

    private Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppStart.startBackend();
    }

    @After
    public void stopBackend() {
        AppStart.stopBackend(backend);
    }

    /** Starts the app with the theme's code in each area of config.style and as the menu type. */
    private MenuActivity start(String theme) {
        JsonObject style = backend.object("config").getAsJsonObject("style");
        for (String area : new String[] {"feed", "shop", "gallery", "booking"}) {
            style.addProperty(area, theme);
        }
        if (!theme.equals(VIOLET)) {
            style.addProperty("main", theme);
        }
        backend.object("menu").addProperty("menuType", theme);
        if (theme.equals(SUBSTANCE)) {
            // Substance's drawer has no icon for Tours.
            backend.object("menu").getAsJsonArray("navigationMenuItems").asList()
                    .removeIf(item -> item.getAsJsonObject().get("type").getAsString().equals("9"));
        }
        return AppStart.start();
    }

    private static Fragment current(MenuActivity menu) {
        return menu.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The texts the current screen shows, laid out on a phone-sized screen. */
    private static List<String> shown(MenuActivity menu) {
        List<String> out = new ArrayList<>();
        Fragment f = current(menu);
        if (f == null || f.getView() == null) {
            return out;
        }
        View root = f.getView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        texts(root, out);
        return out;
    }

    private static TextView find(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the screen of the type, in the theme's own class, shows each text. */
    private static <T extends Fragment> T showing(MenuActivity menu, Class<T> type, String theme, String... texts) {
        String[] last = new String[1];
        try {
            AppStart.idleUntil(() -> {
                Fragment f = current(menu);
                if (!type.isInstance(f) || f.getView() == null) {
                    last[0] = String.valueOf(f);
                    return false;
                }
                List<String> shown = shown(menu);
                last[0] = f.getClass().getSimpleName() + " " + shown;
                return Arrays.stream(texts).allMatch(t -> shown.stream().anyMatch(s -> s.contains(t)));
            });
        } catch (AssertionError e) {
            throw new AssertionError(type.getSimpleName() + " " + List.of(texts) + " not shown; screen: " + last[0], e);
        }
        Fragment f = current(menu);
        assertTrue(f.getClass().getSimpleName(),
                f.getClass().getSimpleName().contains(theme.equals(SUBSTANCE) ? "Substance" : "Violet"));
        return type.cast(f);
    }

    /** Clicks the row showing the text (the nearest clickable view up from it). */
    private static void click(MenuActivity menu, String text) {
        View v = find(current(menu).getView(), text);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        assertTrue(text, v.performClick());
        AppStart.idle();
    }

    private static void open(MenuActivity menu, NavigationType type, int itemId) {
        menu.getMenuView().createScrollRunnable(type, itemId, false).run();
        AppStart.idle();
    }

    @Test
    public void feedAndItsComments() {
        for (String theme : new String[] {SUBSTANCE, VIOLET}) {
            MenuActivity menu = start(theme);
            BaseNewsFeedFragment feed = showing(menu, BaseNewsFeedFragment.class, theme,
                    "Open late on Fridays", "Fresh fade from Friday", "On everything in the shop.");
            View post = find(feed.getView(), "Fresh fade from Friday");
            while (post.getParent() != feed.getRecycler()) {
                post = (View) post.getParent();
            }
            post.findViewById(R.id.comments_button).performClick();
            AppStart.idle();
            showing(menu, BaseCommentsFragment.class, theme, "Looks sharp!");
        }
    }

    @Test
    public void shopCategoriesProductsDetailsAndCart() {
        for (String theme : new String[] {SUBSTANCE, VIOLET}) {
            MenuActivity menu = start(theme);
            open(menu, NavigationType.SHOP, 3);
            showing(menu, BaseShopCategoriesFragment.class, theme, "Hair care", "Beard care");
            click(menu, "Beard care");
            showing(menu, BaseProductListFragment.class, theme, "Beard oil kit");
            click(menu, "Beard oil kit");
            BaseProductDetailsFragment details = showing(menu, BaseProductDetailsFragment.class, theme, "Beard oil kit");
            details.getView().findViewById(R.id.add_to_car_button).performClick();
            AppStart.idle();
            BaseIngredientsListFragment ingredients = showing(menu, BaseIngredientsListFragment.class, theme, "Cedar scent");
            ingredients.getView().findViewById(R.id.add_to_cart_btn).performClick();
            String tag = BaseShoppingDialogFragment.Companion.getTag();
            AppStart.idleUntil(() -> menu.getSupportFragmentManager().findFragmentByTag(tag) != null
                    && menu.getSupportFragmentManager().findFragmentByTag(tag).getView() != null);
            menu.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.go_to_cart_btn).performClick();
            AppStart.idle();
            showing(menu, BaseCartFragment.class, theme, "Beard oil kit");
        }
    }

    @Test
    public void bookingCategoriesServicesAndCalendar() {
        for (String theme : new String[] {SUBSTANCE, VIOLET}) {
            MenuActivity menu = start(theme);
            AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
            open(menu, NavigationType.BOOKING, 2);
            showing(menu, BaseBookingCategoryFragment.class, theme, "Haircuts", "Beard");
            click(menu, "Haircuts");
            showing(menu, BaseBookingServicesFragment.class, theme, "Classic cut", "Skin fade");
            click(menu, "Skin fade");
            showing(menu, BaseBookingCalendarFragment.class, theme, "Clipper fade blended to the skin.");
        }
    }

    @Test
    public void galleryAlbumsAnAlbumAndTheViewer() {
        for (String theme : new String[] {SUBSTANCE, VIOLET}) {
            MenuActivity menu = start(theme);
            open(menu, NavigationType.GALLERY, 4);
            showing(menu, BaseGalleryAlbumsFragment.class, theme, "Fades", "Beards");
            click(menu, "Fades");
            BaseGalleryFilesFragment files = showing(menu, BaseGalleryFilesFragment.class, theme);
            RecyclerView r = files.getView().findViewById(R.id.recycler);
            AppStart.idleUntil(() -> r.getAdapter() != null && r.getAdapter().getItemCount() == 3);
            r.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imageView).performClick();
            AppStart.idle();
            showing(menu, BaseGalleryPagerFragment.class, theme);
        }
    }

    /** Substance only: Violet has no main factory. */
    @Test
    public void substanceProfileChatEventsAboutAndPriceList() {
        MenuActivity menu = start(SUBSTANCE);
        AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
        open(menu, NavigationType.MY_ACCOUNT, 10);
        showing(menu, BaseMyProfileFragment.class, SUBSTANCE, "Ann Murphy");
        open(menu, NavigationType.CHAT, 6);
        showing(menu, BaseChatHistoryFragment.class, SUBSTANCE, "Sure, Saturday 10:00 is free");
        open(menu, NavigationType.EVENTS, 5);
        showing(menu, BaseEventsFragment.class, SUBSTANCE, "Barber open night");
        click(menu, "Barber open night");
        showing(menu, BaseEventDetailsFragment.class, SUBSTANCE, "Free fades for charity");
        open(menu, NavigationType.ABOUT, 0);
        showing(menu, BaseAboutUsFragment.class, SUBSTANCE, "Classic cuts, skin fades");
        open(menu, NavigationType.ADDONS, 1);
        showing(menu, BaseAddonFragment.class, SUBSTANCE, "Classic cut", "Skin fade");
    }

    private JsonObject user(String email) {
        return backend.list("users").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(u -> u.get("email").getAsString().equals(email)).findFirst().orElse(null);
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The Substance screen shown inside My account's login container (a guest's sign-in, sign-up, forgot). */
    private static View loginScreen(Fragment container, Class<? extends Fragment> type) {
        AppStart.idleUntil(() -> container.getChildFragmentManager().getFragments().stream()
                .anyMatch(f -> f.isVisible() && type.isInstance(f) && f.getView() != null));
        return container.getChildFragmentManager().getFragments().stream()
                .filter(f -> f.isVisible() && type.isInstance(f)).findFirst().get().getView();
    }

    /** A device always has its ANDROID_ID; signing in and up register the device with it. */
    private MenuActivity startSubstanceOnDevice() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-themes");
        return start(SUBSTANCE);
    }

    /** Opens My account as a guest, as the drawer's row does (on top of the screen it leaves). */
    private static Fragment loginContainer(MenuActivity menu) {
        menu.getMenuView().createScrollRunnable(NavigationType.MY_ACCOUNT, 10, true).run();
        AppStart.idleUntil(() -> current(menu).getChildFragmentManager().findFragmentById(R.id.account_fragment_container) != null);
        return current(menu).getChildFragmentManager().findFragmentById(R.id.account_fragment_container);
    }

    /** Substance: a guest asks for a new password, then signs up, from the sign-in screen (jobs 16, 15). */
    @Test
    public void substanceForgotPasswordAndSignUp() {
        MenuActivity menu = startSubstanceOnDevice();
        Fragment container = loginContainer(menu);
        loginScreen(container, SubstanceSignInFragment.class).findViewById(R.id.forgot_password_tv).performClick();
        AppStart.idle();
        View forgot = loginScreen(container, SubstanceForgotPasswordFragment.class);
        type(forgot, R.id.email_edit, "ben.okafor@example.com");
        forgot.findViewById(R.id.forgotPasswordBtn).performClick();
        AppStart.idleUntil(() -> user("ben.okafor@example.com").has("passwordResetMails"));
        loginScreen(container, SubstanceSignInFragment.class).findViewById(R.id.goToSignUpBtn).performClick();
        AppStart.idle();
        View signUp = loginScreen(container, SubstanceSignUpFragment.class);
        type(signUp, R.id.email_edit, "dana.new@example.com");
        type(signUp, R.id.password_edit, "newcut99");
        signUp.findViewById(R.id.sign_up_btn).performClick();
        AppStart.idleUntil(() -> menu.getHostConfig().isLoggedIn());
        assertEquals("dana.new@example.com", menu.getHostConfig().getAccount().getEmail());
    }

    /**
     * Substance: sign in on the sign-in screen (job 13); posting without a phone asks for name and
     * phone (23); edit profile saves (20) and changes the password (21); a chat room sends (38).
     */
    @Test
    public void substanceSignInContactDialogEditProfilePasswordAndChatRoom() {
        user("ann.murphy@example.com").remove("phoneNumber");
        MenuActivity menu = startSubstanceOnDevice();
        View signIn = loginScreen(loginContainer(menu), SubstanceSignInFragment.class);
        type(signIn, R.id.email_edit, "ann.murphy@example.com");
        type(signIn, R.id.password_edit, "haircut1");
        signIn.findViewById(R.id.login_btn).performClick();
        AppStart.idleUntil(() -> menu.getHostConfig().isLoggedIn());
        assertEquals("ann.murphy@example.com", menu.getHostConfig().getAccount().getEmail());

        showing(menu, BaseNewsFeedFragment.class, SUBSTANCE);
        shadowOf(menu).clickMenuItem(R.id.menu_item_add_feed);
        AppStart.idle();
        Fragment post = showing(menu, BaseNewPostFragment.class, SUBSTANCE);
        type(post.getView(), R.id.description, "Booked again");
        post.getView().findViewById(R.id.send_image).performClick();
        AppStart.idle();
        Fragment dialog = post.getChildFragmentManager().findFragmentByTag(BaseUserDataInputDialog.Companion.getTag());
        assertTrue(dialog instanceof SubstanceUserDataInputDialog);
        type(dialog.getView(), R.id.user_name_et, "Ann");
        type(dialog.getView(), R.id.user_second_name_et, "Murphy");
        type(dialog.getView(), R.id.user_phone_et, "+353 87 555 0199");
        dialog.getView().findViewById(R.id.update_user_data_button).performClick();
        AppStart.idleUntil(() -> user("ann.murphy@example.com").has("phoneNumber"));
        ViewFlipper steps = dialog.getView().findViewById(R.id.user_data_fields_view_flipper);
        AppStart.idleUntil(() -> steps.getDisplayedChild() == steps.getChildCount() - 1);
        assertEquals("+353 87 555 0199", menu.getHostConfig().getAccount().getPhoneNumber());

        open(menu, NavigationType.MY_ACCOUNT, 10);
        showing(menu, BaseMyProfileFragment.class, SUBSTANCE, "Ann Murphy");
        shadowOf(menu).clickMenuItem(R.id.menu_item_edit);
        AppStart.idle();
        View edit = showing(menu, SubstanceEditProfileFragment.class, SUBSTANCE).getView();
        EditText firstName = edit.findViewById(R.id.first_name);
        AppStart.idleUntil(() -> "Ann".equals(firstName.getText().toString()));
        firstName.setText("Annie");
        // the year field opens the birth panel; a row picked there fills the field and is saved
        edit.findViewById(R.id.year).performClick();
        AppStart.idle();
        RecyclerView years = menu.getSupportFragmentManager()
                .findFragmentByTag(SubstanceProfileEditBirthPanel.Companion.getTag()).getView().findViewById(R.id.recycler_birth_data);
        years.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        years.layout(0, 0, 1080, 300);
        years.getChildAt(0).performClick();
        AppStart.idle();
        String year = ((EditText) edit.findViewById(R.id.year)).getText().toString();
        edit.findViewById(R.id.save_account).performClick();
        AppStart.idleUntil(() -> "Annie".equals(user("ann.murphy@example.com").get("firstName").getAsString()));
        assertTrue(user("ann.murphy@example.com").get("birthday").getAsString().startsWith(year));
        edit.findViewById(R.id.change_password_label).performClick();
        AppStart.idle();
        View password = showing(menu, SubstanceChangePasswordFragment.class, SUBSTANCE).getView();
        type(password, R.id.current_password, "haircut1");
        type(password, R.id.new_password, "trimmed22");
        type(password, R.id.confirm_new_password, "trimmed22");
        password.findViewById(R.id.update_account).performClick();
        AppStart.idleUntil(() -> "trimmed22".equals(user("ann.murphy@example.com").get("password").getAsString()));

        open(menu, NavigationType.CHAT, 6);
        showing(menu, BaseChatHistoryFragment.class, SUBSTANCE, "Ben Okafor");
        click(menu, "Ben Okafor");
        View room = showing(menu, BaseChatRoomFragment.class, SUBSTANCE, "Who did your fade? Looks great.").getView();
        type(room, R.id.message_et, "See you Saturday");
        room.findViewById(R.id.send_button).performClick();
        AppStart.idleUntil(() -> {
            synchronized (backend) {
                return backend.list("chats").toString().contains("See you Saturday");
            }
        });
    }
}
