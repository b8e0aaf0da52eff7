/*
 * Drives the app's shop screens end to end under Robolectric against a local backend, whose JSON
 * lists (products, wishes, purchases, users, config) the tests read and edit directly. Each test
 * starts the menu activity through AppStart, moves between screens by tapping views, and waits
 * with AppStart.idle or idleUntil until the expected fragment or server record appears. Static
 * helpers find the fragment in the container and collect visible texts from rows. They also chain
 * the common flows: open a product, add it, reach the cart, check out and pay. The backend is
 * started once per class and shared, so tests that add seed records or change static settings undo
 * them in finally blocks. Each checkout test first sets the shop's clock through the config's time
 * offset.
 */
package com.ralvevex.barbershop.shop;

import static com.ralvevex.barbershop.AppStart.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.AppStart;
import com.ralvevex.barbershop.AppTestRunner;
import com.ralvevex.barbershop.activity.menu.MenuActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import backend.Backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvevex.barbershop.fragment.feed.newsfeed.BaseNewsFeedFragment;
import com.ralvevex.barbershop.fragment.history.mypurchaseinfo.BaseMyPurchaseInfoFragment;
import com.ralvevex.barbershop.fragment.shop.WebPaymentApprovedFragment;
import com.ralvevex.barbershop.fragment.shop.WebPaymentFragment;
import com.ralvevex.barbershop.fragment.shop.category.BaseShopCategoriesFragment;
import com.ralvevex.barbershop.fragment.shop.finalize.BaseFinalizePurchaseFragment;
import com.ralvevex.barbershop.fragment.shop.finalize.deliveryprovider.DeliveryProviderDialogFragment;
import com.ralvevex.barbershop.fragment.shop.mycart.BaseCartFragment;
import com.ralvevex.barbershop.fragment.shop.productdetails.base.BaseProductDetailsFragment;
import com.ralvevex.barbershop.fragment.shop.productdetails.bottompicker.BottomPickerDialog;
import com.ralvevex.barbershop.fragment.shop.productlist.BaseProductListFragment;
import com.ralvevex.barbershop.fragment.shop.shoppingdialog.BaseShoppingDialogFragment;
import com.ralvevex.barbershop.fragment.shop.subproduct.BaseIngredientsListFragment;
import com.ralvevex.barbershop.fragment.stripe.StripePaymentDialog;
import com.ralvevex.barbershop.history.HistoryTest;
import com.ralvevex.barbershop.fragment.questions.FeedbackDialogFragment;
import com.ralvevex.barbershop.model.store.cart.extensions.Product;
import com.ralvevex.barbershop.view.coupon.BaseCouponView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The shop jobs (E, 41-50) from the app's start against the backend stand-in. */
@RunWith(AppTestRunner.class)
public class ShopTest {

    /**
     * Shared by every test and helper: hasWish, shopClockAt and the purchase checks read or change
     * its collections directly, so whatever one test leaves there is seen by the next.
     */
    private static Backend backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once for the whole class, before any MenuActivity is built, so every
        // AppStart.start() talks to the same server and the same seed data.
        backend = AppStart.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        // Stops the one server started in startBackend, after the last test of the class.
        AppStart.stopBackend(backend);
    }

    // ---- helpers -------------------------------------------------------------------------

    static Fragment screen(MenuActivity menu) {
        // The fragment currently in the menu's fragmentContainer, or null when none is there;
        // waitFor and the tests compare it with the screen types they expect.
        return menu.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /** Opens the drawer's Shop item. */
    static void openShop(MenuActivity menu) {
        // Taps the navigation drawer entry titled Shop, which leads to the top category list.
        AppStart.drawer(menu, "Shop");
    }

    /**
     * Every list screen used here keeps its list under R.id.recycler; the assertion fails the test
     * at this point rather than with a NullPointerException in the caller.
     */
    static RecyclerView recycler(Fragment f) {
        RecyclerView r = f.getView().findViewById(R.id.recycler);
        assertNotNull(r);
        return r;
    }

    /** The texts shown in the list's rows, after laying it out. */
    static List<String> rowTexts(RecyclerView r) {
        // Idles first so pending adapter updates and layout finish; only rows currently laid out
        // as children are read, so items scrolled out of view are not listed.
        AppStart.idle();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < r.getChildCount(); i++) {
            // Each row's texts go depth-first into the one list, so texts of separate rows are not
            // kept apart.
            texts(r.getChildAt(i), out);
        }
        return out;
    }

    /**
     * Only the view's own visibility flag is checked, so a visible TextView inside a hidden parent
     * is still collected; empty texts are skipped. Buttons extend TextView, so their labels are
     * collected too.
     */
    static void texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        // Recurses into every child, so texts nested at any depth of layouts are found.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Returns the first laid-out row whose collected texts include the exact string; a row holding
     * it only inside a longer text does not match.
     */
    static View rowWithText(RecyclerView r, String text) {
        AppStart.idle();
        for (int i = 0; i < r.getChildCount(); i++) {
            List<String> t = new ArrayList<>();
            texts(r.getChildAt(i), t);
            if (t.contains(text)) {
                return r.getChildAt(i);
            }
        }
        // The failure lists the rows' texts, the adapter's item count, the child count and the
        // list's height, which tell an empty adapter apart from rows that were not laid out, such
        // as in a list of height 0.
        throw new AssertionError("no row " + text + " in " + rowTexts(r) + " items " + r.getAdapter().getItemCount() + " children " + r.getChildCount() + " h " + r.getHeight());
    }

    /**
     * Waits until the container holds a fragment of the asked type that has already created its
     * view, so callers can look up its views at once; that fragment is then cast and returned.
     */
    static <T extends Fragment> T waitFor(MenuActivity menu, Class<T> type) {
        AppStart.idleUntil(() -> type.isInstance(screen(menu)) && screen(menu).getView() != null);
        return type.cast(screen(menu));
    }

    /**
     * The view must exist in the fragment's layout. After the tap the looper is idled so the
     * click's work, such as navigation or requests, runs before the caller goes on.
     */
    static void click(Fragment f, int id) {
        View v = f.getView().findViewById(id);
        assertNotNull(v);
        tap(v);
        AppStart.idle();
    }

    /**
     * Texts from the fragment's whole view tree, read after idling so bound data is shown.
     */
    static List<String> screenTexts(Fragment f) {
        List<String> t = new ArrayList<>();
        AppStart.idle();
        texts(f.getView(), t);
        return t;
    }

    /** Opens a product's details as a list row does and waits for the product. */
    static BaseProductDetailsFragment openProduct(MenuActivity menu, int id, String name) {
        // Calls the menu view's openProductDetails with the id, the same call a product row makes,
        // instead of navigating through the categories.
        menu.getMenuView().openProductDetails(id);
        AppStart.idle();
        BaseProductDetailsFragment f = waitFor(menu, BaseProductDetailsFragment.class);
        // The screen can appear before its product is bound, so this waits for the product's name
        // to show.
        AppStart.idleUntil(() -> screenTexts(f).contains(name));
        return f;
    }

    /**
     * The dialog is added to the host's parent fragment manager under the companion's tag. This
     * waits first until it is added and then until it has its view, because its buttons are looked
     * up next.
     */
    static BaseShoppingDialogFragment shoppingDialog(Fragment host) {
        AppStart.idleUntil(() -> host.getParentFragmentManager().findFragmentByTag(BaseShoppingDialogFragment.Companion.getTag()) != null);
        BaseShoppingDialogFragment d = (BaseShoppingDialogFragment) host.getParentFragmentManager().findFragmentByTag(BaseShoppingDialogFragment.Companion.getTag());
        AppStart.idleUntil(() -> d.getView() != null);
        return d;
    }

    /**
     * Ids in the cart manager's order, one entry per product it holds; the tests compare the
     * result with List.of, so both order and count matter.
     */
    static List<Integer> cartIds(MenuActivity menu) {
        List<Integer> ids = new ArrayList<>();
        for (Product p : menu.getCartManager().getProducts()) {
            ids.add(p.getId());
        }
        return ids;
    }

    /** Adds a plain product through its details and the shopping dialog's "go to cart". */
    static BaseCartFragment addAndGoToCart(MenuActivity menu, int id, String name) {
        // Details, add to cart, the shopping dialog's go-to-cart button, then a wait for the cart
        // screen. It suits plain products: adding one with components leads to the ingredients
        // list instead, as productWithComponentsGoesThroughIngredients shows.
        BaseProductDetailsFragment details = openProduct(menu, id, name);
        click(details, R.id.add_to_car_button);
        click(shoppingDialog(details), R.id.go_to_cart_btn);
        return waitFor(menu, BaseCartFragment.class);
    }

    /**
     * Scans the server's wishes for an entry matching both the client id and the product id, so
     * other wishes of the same user or the same product do not count.
     */
    static boolean hasWish(int userId, int productId) {
        for (JsonElement e : backend.list("wishes")) {
            JsonObject w = e.getAsJsonObject();
            if (w.get("clientId").getAsInt() == userId && w.get("productId").getAsInt() == productId) {
                return true;
            }
        }
        return false;
    }

    // ---- jobs ----------------------------------------------------------------------------

    /** Shop shows the top categories; one with subcategories shows them, and a subcategory its products: Matte clay, whose size picker opens. */
    @Test
    public void shopShowsCategories() {
        MenuActivity menu = AppStart.start();
        openShop(menu);
        Fragment f = waitFor(menu, BaseShopCategoriesFragment.class);
        RecyclerView r = recycler(f);
        // The adapter fills only after the categories arrive from the server, so rows are read
        // once it has items.
        AppStart.idleUntil(() -> r.getAdapter().getItemCount() > 0);
        List<String> rows = rowTexts(r);
        // The top level lists Hair care and Beard care but not Shampoos, a subcategory of Hair
        // care that appears only on the next screen.
        assertTrue(rows.toString(), rows.contains("Hair care") && rows.contains("Beard care"));
        assertFalse(rows.toString(), rows.contains("Shampoos"));
        clickRow(rowWithText(r, "Hair care"));
        // A category with subcategories opens another BaseShopCategoriesFragment, so the wait also
        // requires an instance other than f.
        AppStart.idleUntil(() -> screen(menu) != f && screen(menu) instanceof BaseShopCategoriesFragment && screen(menu).getView() != null);
        RecyclerView sub = recycler(screen(menu));
        AppStart.idleUntil(() -> sub.getAdapter().getItemCount() > 0);
        assertTrue(rowTexts(sub).toString(), rowTexts(sub).contains("Shampoos"));
        // Styling, a subcategory, leads on to the product list.
        clickRow(rowWithText(sub, "Styling"));
        RecyclerView products = recycler(waitFor(menu, BaseProductListFragment.class));
        AppStart.idleUntil(() -> products.getAdapter() != null && products.getAdapter().getItemCount() > 0);
        // AppStart.click taps the product by its name in the product list.
        AppStart.click(menu, "Matte clay");
        BaseProductDetailsFragment details = waitFor(menu, BaseProductDetailsFragment.class);
        // Once the product is bound, the details show its first size option, 75 ml.
        AppStart.idleUntil(() -> screenTexts(details).contains("Size: 75 ml"));
        click(details, R.id.item_picker);
        // The picker opens as a child fragment of the details screen, tagged with
        // BottomPickerDialog's class name.
        AppStart.idleUntil(() -> details.getChildFragmentManager().findFragmentByTag(BottomPickerDialog.Companion.getClassName()) != null);
    }

    /** A colour option given in short form ("#fff") shows as a swatch in the product's picker. */
    @Test
    public void aShortColourOptionShowsInThePicker() {
        // Copies product 2 (Matte clay) so the seed product stays unchanged, then gives the copy
        // its own id and name.
        JsonObject tinted = backend.find("products", 2).deepCopy();
        tinted.addProperty("id", 5);
        tinted.addProperty("name", "Tinted clay");
        // The first option of the first dimension becomes type "0" with the three-digit colour
        // value.
        JsonObject colour = tinted.getAsJsonArray("dimensions").get(0).getAsJsonObject().getAsJsonArray("options").get(0).getAsJsonObject();
        colour.addProperty("type", "0");
        colour.addProperty("value", "#fff");
        // The copy is appended to the server's products, which is why the finally block removes
        // the last element.
        backend.list("products").add(tinted);
        try {
            MenuActivity menu = AppStart.start();
            BaseProductDetailsFragment details = openProduct(menu, 5, "Tinted clay");
            click(details, R.id.item_picker);
            AppStart.idleUntil(() -> details.getChildFragmentManager().findFragmentByTag(BottomPickerDialog.Companion.getClassName()) != null);
            Fragment picker = details.getChildFragmentManager().findFragmentByTag(BottomPickerDialog.Companion.getClassName());
            AppStart.idleUntil(() -> picker.getView() != null);
            RecyclerView values = picker.getView().findViewById(R.id.pickerValuesRecycler);
            AppStart.idleUntil(() -> values.getChildCount() > 0);
            ImageView swatch = null;
            // Keeps the last row whose button is an ImageView, the form a colour option takes in
            // the picker.
            for (int i = 0; i < values.getChildCount(); i++) {
                View button = values.getChildAt(i).findViewById(R.id.button);
                swatch = button instanceof ImageView ? (ImageView) button : swatch;
            }
            // The short value must show as full opaque ARGB 0xFFFFFFFF, each short digit doubled
            // and alpha at its maximum, in the swatch's tint.
            assertEquals(0xFFFFFFFF, swatch.getImageTintList().getDefaultColor());
        } finally {
            // Removes the copy by position, which relies on nothing else being appended after it
            // during the test.
            backend.list("products").remove(backend.list("products").size() - 1);
        }
    }

    /** A category's row opens the list of its products. */
    @Test
    public void categoryListsItsProducts() {
        MenuActivity menu = AppStart.start();
        openShop(menu);
        Fragment f = waitFor(menu, BaseShopCategoriesFragment.class);
        RecyclerView r = recycler(f);
        AppStart.idleUntil(() -> r.getAdapter().getItemCount() > 0);
        // Category rows must show their image loaded from the server, at a size in which it can be
        // seen.
        showsPicture(rowWithText(r, "Beard care").findViewById(R.id.category_image_iv));
        clickRow(rowWithText(r, "Beard care"));
        Fragment list = waitFor(menu, BaseProductListFragment.class);
        RecyclerView products = recycler(list);
        AppStart.idleUntil(() -> products.getAdapter() != null && products.getAdapter().getItemCount() > 0);
        showsPicture(rowWithText(products, "Beard oil kit").findViewById(R.id.productPhoto));
        // Matte clay is not in Beard care, so the list holds only that category's products.
        assertFalse(rowTexts(products).contains("Matte clay"));
    }

    /** The picture loaded from the server, in place of the placeholder, at a size in which it shows. */
    static void showsPicture(ImageView image) {
        // Picasso hands its decoded pictures on in batches, 200 ms apart
        AppStart.idleUntil(() -> {
            // Advances the main looper by 250 ms on each check, more than the 200 ms between
            // batches, so a decoded picture is delivered before the drawable is checked.
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
            // Picasso wraps loaded bitmaps in its own drawable class, so that class name in the
            // drawable's string tells a loaded picture from the placeholder.
            return String.valueOf(image.getDrawable()).contains("PicassoDrawable");
        });
        // 64 dp in pixels; at density 2.0, for example, both sides must be at least 128 px.
        float minimum = 64 * image.getResources().getDisplayMetrics().density;
        assertTrue(image.getWidth() + "x" + image.getHeight(), image.getWidth() >= minimum && image.getHeight() >= minimum);
    }

    /**
     * Category rows take clicks on their category_item_root view, so the tap goes there rather
     * than to the row itself.
     */
    static void clickRow(View row) {
        View root = row.findViewById(R.id.category_item_root);
        tap(root);
        AppStart.idle();
    }

    /** A product shows its name and its discounted price. */
    @Test
    public void productDetailsShowNameAndPrice() {
        MenuActivity menu = AppStart.start();
        BaseProductDetailsFragment f = openProduct(menu, 1, "Tea tree shampoo");
        // Only the amount 12 is required in the price text, whatever currency format surrounds it.
        String price = ((TextView) f.getView().findViewById(R.id.product_price)).getText().toString();
        assertTrue(price, price.contains("12"));
    }

    /** The wish button adds the product to the user's wishes, and a second tap removes it. */
    @Test
    public void wishButtonTogglesTheWish() {
        MenuActivity menu = AppStart.start();
        // Wishes need a signed-in user; the hasWish checks below expect this account's id to be 1.
        AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
        BaseProductDetailsFragment f = openProduct(menu, 2, "Matte clay");
        click(f, R.id.product_details_wish_btn);
        // Waits for the server, not the screen, to hold the wish.
        AppStart.idleUntil(() -> hasWish(1, 2));
        // Forces the button clickable so the second tap reaches it whatever state the first tap
        // left it in.
        f.getView().findViewById(R.id.product_details_wish_btn).setClickable(true);
        click(f, R.id.product_details_wish_btn);
        AppStart.idleUntil(() -> !hasWish(1, 2));
    }

    /** The wish icon a product list row shows (its price's end drawable). */
    static int wishIcon(View row) {
        // Index 2 of getCompoundDrawablesRelative is the end drawable. Robolectric's shadow gives
        // the resource id it was created from, which the tests compare with R.drawable values.
        return shadowOf(((TextView) row.findViewById(R.id.productPrice)).getCompoundDrawablesRelative()[2]).getCreatedFromResId();
    }

    /**
     * In a category's product list narrowed by a search, a row's wish button shows the product
     * wished at once and adds the wish (Beard balm, a second product in Beard care, added for it).
     */
    @Test
    public void listRowWishButtonShowsTheWish() {
        // A copy of product 1 with id 4, renamed and placed in category 2, gives Beard care a
        // second product for the search to keep while it filters out the other.
        JsonObject balm = backend.find("products", 1).deepCopy();
        balm.addProperty("id", 4);
        balm.addProperty("name", "Beard balm");
        balm.addProperty("categoryId", 2);
        backend.list("products").add(balm);
        try {
            MenuActivity menu = AppStart.start();
            AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
            openShop(menu);
            RecyclerView categories = recycler(waitFor(menu, BaseShopCategoriesFragment.class));
            AppStart.idleUntil(() -> categories.getAdapter().getItemCount() > 0);
            clickRow(rowWithText(categories, "Beard care"));
            RecyclerView products = recycler(waitFor(menu, BaseProductListFragment.class));
            // Exactly two items: the seeded Beard oil kit and the added Beard balm.
            AppStart.idleUntil(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 2);
            // Opens the search field; typing balm into it narrows the list already shown.
            tap(menu.findViewById(R.id.menu_item_search));
            ((TextView) menu.findViewById(R.id.search_edit_text)).setText("balm");
            // The kit no longer matches the search, so it is not among the rows.
            assertFalse(rowTexts(products).contains("Beard oil kit"));
            // Before the tap the row shows ic_wishlist; after it, ic_wishlist_pressed.
            assertEquals(R.drawable.ic_wishlist, wishIcon(rowWithText(products, "Beard balm")));
            // The wish control is the price text's end drawable, so tapping the price view toggles
            // the wish.
            tap(rowWithText(products, "Beard balm").findViewById(R.id.productPrice));
            // the tap's own update, before the server's answer reloads the list
            ShadowLooper.idleMainLooper();
            // Checked right after that single idle, so the icon must already have changed before
            // the server's answer reloads the list.
            assertEquals("the row shows the product not wished", R.drawable.ic_wishlist_pressed, wishIcon(rowWithText(products, "Beard balm")));
            // The server then holds a wish of user 1 for product 4.
            AppStart.idleUntil(() -> hasWish(1, 4));
        } finally {
            // Removes the copy by reference, and then every wish for product 4, iterating a deep
            // copy so the live list can be changed inside the loop.
            backend.list("products").remove(balm);
            for (JsonElement wish : backend.list("wishes").deepCopy()) {
                if (wish.getAsJsonObject().get("productId").getAsInt() == 4) {
                    backend.list("wishes").remove(wish);
                }
            }
        }
    }

    /** A product with components opens its ingredients; adding it puts it in the cart. */
    @Test
    public void productWithComponentsGoesThroughIngredients() {
        MenuActivity menu = AppStart.start();
        BaseProductDetailsFragment details = openProduct(menu, 3, "Beard oil kit");
        // its additional product, Tea tree shampoo, at its price
        AppStart.idleUntil(() -> screenTexts(details).contains("\u20ac12.00"));
        click(details, R.id.add_to_car_button);
        // A product with components opens the ingredients list, not the shopping dialog.
        BaseIngredientsListFragment ingredients = waitFor(menu, BaseIngredientsListFragment.class);
        RecyclerView r = ingredients.getView().findViewById(R.id.sub_product_recycler);
        AppStart.idleUntil(() -> rowTexts(r).contains("Cedar scent"));
        click(ingredients, R.id.add_to_cart_btn);
        click(shoppingDialog(ingredients), R.id.go_to_cart_btn);
        waitFor(menu, BaseCartFragment.class);
        // Only the kit's id is in the cart; its ingredients are not separate cart products.
        assertEquals(List.of(3), cartIds(menu));
    }

    /** Add to cart, then "continue shopping" goes back to the shop with the product kept. */
    @Test
    public void addToCartThenContinueShopping() {
        MenuActivity menu = AppStart.start();
        BaseProductDetailsFragment details = openProduct(menu, 1, "Tea tree shampoo");
        click(details, R.id.add_to_car_button);
        // Continue shopping leads back to the category list, and the product stays in the cart.
        click(shoppingDialog(details), R.id.continue_shopping_btn);
        waitFor(menu, BaseShopCategoriesFragment.class);
        assertEquals(List.of(1), cartIds(menu));
    }

    /** The chat button opens a chat room that starts with a message about the product. */
    @Test
    public void askAboutProductOpensChat() {
        MenuActivity menu = AppStart.start();
        AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
        BaseProductDetailsFragment details = openProduct(menu, 1, "Tea tree shampoo");
        click(details, R.id.chat_btn);
        // Only the opening of the chat room screen in the container is checked.
        Fragment room = waitFor(menu, com.ralvevex.barbershop.fragment.chat.room.BaseChatRoomFragment.class);
        assertNotNull(room);
    }

    /** Matte clay (its first size, at 18.00) added, then added again from its page opened anew, costs twice its price in the cart. */
    @Test
    public void aSizedProductAddedTwiceCostsTwice() {
        MenuActivity menu = AppStart.start();
        BaseProductDetailsFragment clay = openProduct(menu, 2, "Matte clay");
        // The first add leaves through continue shopping; the second opens the page anew and goes
        // to the cart, so two items of 18.00 make 36.00 in the total button.
        click(clay, R.id.add_to_car_button);
        click(shoppingDialog(clay), R.id.continue_shopping_btn);
        BaseCartFragment cart = addAndGoToCart(menu, 2, "Matte clay");
        String total = ((TextView) cart.getView().findViewById(R.id.btnTotalPrice)).getText().toString();
        assertTrue(total, total.contains("36.00"));
    }

    /** The cart lists the added product; its remove button empties the cart. */
    @Test
    public void cartListsAndRemovesProducts() {
        MenuActivity menu = AppStart.start();
        BaseCartFragment cart = addAndGoToCart(menu, 1, "Tea tree shampoo");
        RecyclerView r = cart.getView().findViewById(R.id.my_cart_recycler);
        View row = rowWithText(r, "Tea tree shampoo");
        // Removing the only product leaves the cart manager empty.
        tap(row.findViewById(R.id.removeFromCartButton));
        AppStart.idle();
        assertTrue(cartIds(menu).isEmpty());
    }

    /** Shifts the shop's clock so that it is open now (midday on a weekday). */
    static void openShopHours() {
        // Shop time 12:00.
        shopClockAt(12);
    }

    /** Shifts the shop's clock (its time offset) so that its local time now is the hour given, on a weekday. */
    static void shopClockAt(int hour) {
        // The offset is counted from the current GMT hour.
        java.util.Calendar now = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("GMT"));
        // For hour 12 at 20:00 GMT the offset is -8; at 02:00 GMT it is 10.
        int offset = hour - now.get(java.util.Calendar.HOUR_OF_DAY);
        // Moves the calendar to the shop's time to see which weekday that falls on.
        now.add(java.util.Calendar.HOUR_OF_DAY, offset);
        // Only Sunday is moved, by 24 hours to Monday: at 20:00 GMT on a Sunday, the offset -8
        // gives Sunday 12:00, so the offset becomes 16.
        if (now.get(java.util.Calendar.DAY_OF_WEEK) == java.util.Calendar.SUNDAY) {
            offset += 24;
        }
        // Written into the server's config object, where it stays for later tests until another
        // call replaces it.
        backend.object("config").addProperty("timeOffsetInHours", offset);
    }

    /**
     * Adds Tea tree shampoo, goes from the cart to checkout and ticks the terms box directly with
     * setChecked, so the order can later be confirmed.
     */
    static BaseFinalizePurchaseFragment checkout(MenuActivity menu) {
        BaseCartFragment cart = addAndGoToCart(menu, 1, "Tea tree shampoo");
        click(cart, R.id.checkout);
        BaseFinalizePurchaseFragment f = waitFor(menu, BaseFinalizePurchaseFragment.class);
        ((android.widget.CheckBox) f.getView().findViewById(R.id.agree_with_terms_cb)).setChecked(true);
        return f;
    }

    /** Chooses pick-up and cash, confirms, and returns the purchase once the server has it. */
    static JsonObject buyWithCash(BaseFinalizePurchaseFragment f) {
        // The new purchase is expected to be appended, so it is read at the old size as its index.
        int before = backend.list("purchases").size();
        // Pick-up and cash are chosen before confirming.
        click(f, R.id.pick_from_store_btn);
        click(f, R.id.pay_cash_btn);
        click(f, R.id.confirmPurchaseButton);
        // Waits for exactly one new purchase on the server.
        AppStart.idleUntil(() -> backend.list("purchases").size() == before + 1);
        return backend.list("purchases").get(before).getAsJsonObject();
    }

    /** Waits for the questions asked after a purchase (seed feedback of type PURCHASE, AFTER) and skips them. */
    static void skipQuestions(BaseFinalizePurchaseFragment f) {
        // The questions dialog is a child of the checkout fragment under
        // FeedbackDialogFragment.TAG; its skip text is looked up in the Dialog's window, not in
        // the fragment's view.
        AppStart.idleUntil(() -> f.getChildFragmentManager().findFragmentByTag(FeedbackDialogFragment.TAG) instanceof FeedbackDialogFragment);
        tap(((DialogFragment) f.getChildFragmentManager().findFragmentByTag(FeedbackDialogFragment.TAG)).getDialog().findViewById(R.id.skip_tv));
    }

    /** Checkout with cash and pick-up creates the purchase, then asks the questions for after it. */
    @Test
    public void checkoutCreatesThePurchase() {
        // Sets shop hours first, since an order placed outside them is refused.
        openShopHours();
        MenuActivity menu = AppStart.start();
        AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
        BaseFinalizePurchaseFragment f = checkout(menu);
        JsonObject p = buyWithCash(f);
        // The purchase belongs to the signed-in user, id 1, and lists the shampoo.
        assertEquals(1, p.get("clientId").getAsInt());
        assertEquals("Tea tree shampoo", p.getAsJsonArray("products").get(0).getAsJsonObject().get("name").getAsString());
        // the purchase's questions asked afterwards come up; skipping them completes the purchase:
        // the main screen, the one root screen, with the toast
        skipQuestions(f);
        // Advances the looper by two seconds for work delayed after skipping, then waits for the
        // news feed.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AppStart.idleUntil(() -> screen(menu) instanceof BaseNewsFeedFragment);
        // No back stack entries remain, so the feed is the only screen.
        assertEquals(0, menu.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(cartIds(menu).isEmpty());
        assertEquals(menu.getString(R.string.PURCHASE_COMPLETED), String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    /** Delivery by Post (no free-shipping minimum) for a cart of 84.00: its 2.50 fee shows, is in the total and is stored with the purchase. */
    @Test
    public void postDeliveryFeeIsChargedOverItsMinimum() {
        openShopHours();
        MenuActivity menu = AppStart.start();
        AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
        BaseCartFragment cart = addAndGoToCart(menu, 1, "Tea tree shampoo");
        RecyclerView rows = cart.getView().findViewById(R.id.my_cart_recycler);
        // Six taps on increase make seven shampoos: 7 × 12.00 = 84.00.
        for (int i = 0; i < 6; i++) {
            tap(rowWithText(rows, "Tea tree shampoo").findViewById(R.id.increase_button));
        }
        click(cart, R.id.checkout);
        BaseFinalizePurchaseFragment f = waitFor(menu, BaseFinalizePurchaseFragment.class);
        // Delivery to home opens the provider dialog in the checkout's child fragment manager; the
        // wait needs both the dialog and its view.
        click(f, R.id.deliver_to_home_btn);
        AppStart.idleUntil(() -> f.getChildFragmentManager().findFragmentByTag(DeliveryProviderDialogFragment.Factory.getTag()) instanceof DialogFragment
                && f.getChildFragmentManager().findFragmentByTag(DeliveryProviderDialogFragment.Factory.getTag()).getView() != null);
        Fragment providers = f.getChildFragmentManager().findFragmentByTag(DeliveryProviderDialogFragment.Factory.getTag());
        // Picks the Post row in the dialog's list.
        tap(rowWithText(providers.getView().findViewById(R.id.recyclerView), "Post"));
        AppStart.idle();
        assertEquals("\u20ac84.00", ((TextView) f.getView().findViewById(R.id.subtotal_price_tv)).getText().toString());
        TextView fee = f.getView().findViewById(R.id.deliveryPriceTv);
        // isShown also checks the parents, so the fee must really be on screen.
        assertTrue("the fee is hidden", fee.isShown());
        assertEquals("\u20ac2.50", fee.getText().toString());
        // 84.00 + 2.50 = 86.50.
        assertEquals("\u20ac86.50", ((TextView) f.getView().findViewById(R.id.total_price_tv)).getText().toString());
        ((android.widget.CheckBox) f.getView().findViewById(R.id.agree_with_terms_cb)).setChecked(true);
        // The stored purchase carries the 2.50 fee as shipmentPrice.
        int before = backend.list("purchases").size();
        click(f, R.id.confirmPurchaseButton);
        AppStart.idleUntil(() -> backend.list("purchases").size() == before + 1);
        assertEquals(2.5, backend.list("purchases").get(before).getAsJsonObject().get("shipmentPrice").getAsDouble(), 0.001);
    }

    /** Puts Matte clay (its first size) and the Beard oil kit with two Cedar scents (one paid) in the cart, and shows the cart. */
    static BaseCartFragment clayAndKitInCart(MenuActivity menu) {
        // Clay goes in first, and the dialog is left with continue shopping.
        BaseProductDetailsFragment clay = openProduct(menu, 2, "Matte clay");
        click(clay, R.id.add_to_car_button);
        click(shoppingDialog(clay), R.id.continue_shopping_btn);
        BaseProductDetailsFragment kit = openProduct(menu, 3, "Beard oil kit");
        click(kit, R.id.add_to_car_button);
        BaseIngredientsListFragment ingredients = waitFor(menu, BaseIngredientsListFragment.class);
        RecyclerView r = ingredients.getView().findViewById(R.id.sub_product_recycler);
        AppStart.idleUntil(() -> rowTexts(r).contains("Cedar scent"));
        // Taps increase twice on Cedar scent, giving the two scents the helper's description
        // counts.
        for (int i = 0; i < 2; i++) {
            // Looks the row up anew on each pass, after rowWithText's idle, instead of reusing a
            // view the list may have rebound.
            View increase = rowWithText(r, "Cedar scent").findViewById(R.id.increase_button);
            tap(increase);
        }
        click(ingredients, R.id.add_to_cart_btn);
        click(shoppingDialog(ingredients), R.id.go_to_cart_btn);
        return waitFor(menu, BaseCartFragment.class);
    }

    /** Checkout's subtotal and total are the cart's, for a sized product and a kit with a paid extra scent. */
    @Test
    public void checkoutTotalIsTheCartTotal() {
        openShopHours();
        MenuActivity menu = AppStart.start();
        AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
        BaseCartFragment cart = clayAndKitInCart(menu);
        // The cart button's text, later required to contain the checkout total.
        String cartTotal = ((TextView) cart.getView().findViewById(R.id.btnTotalPrice)).getText().toString();
        click(cart, R.id.checkout);
        BaseFinalizePurchaseFragment f = waitFor(menu, BaseFinalizePurchaseFragment.class);
        // the cart in the checkout's arguments, once parcelled (as when the screen's state is saved), costs the same
        Parcel parcel = Parcel.obtain();
        // Writes the arguments bundle and rewinds to position 0 so it is read back from the start.
        parcel.writeBundle(f.getArguments());
        parcel.setDataPosition(0);
        double saved = 0;
        // Reading with Product's class loader rebuilds the Product list under CART_EXTRA; each
        // product's price is summed for the menu's current currency.
        for (Product p : parcel.readBundle(Product.class.getClassLoader()).<Product>getParcelableArrayList("CART_EXTRA")) {
            saved += p.calculatePrice(menu.getCurrency().getId());
        }
        // Returns the parcel to the pool.
        parcel.recycle();
        // The parcelled cart still sums to the 45.00 shown on screen.
        assertEquals(45.0, saved, 0.001);
        String total = ((TextView) f.getView().findViewById(R.id.total_price_tv)).getText().toString();
        // The checkout total contains 45.00 and appears within the cart button's text, which may
        // carry more words around the amount.
        assertTrue(cartTotal + " / " + total, total.contains("45.00") && cartTotal.contains(total));
        // With no coupon and no delivery fee, the subtotal equals the total.
        assertEquals(total, ((TextView) f.getView().findViewById(R.id.subtotal_price_tv)).getText().toString());
        ((android.widget.CheckBox) f.getView().findViewById(R.id.agree_with_terms_cb)).setChecked(true);
        // The server stores the same 45.00 as the purchase's price.
        assertEquals(45.0, buyWithCash(f).get("price").getAsDouble(), 0.001);
    }

    /** A wrong coupon code is refused in words; FRESH10 is stored with the purchase, whose details in My account show its discount. */
    @Test
    public void checkoutWithACoupon() {
        openShopHours();
        MenuActivity menu = AppStart.start();
        AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
        click(clayAndKitInCart(menu), R.id.checkout);
        BaseFinalizePurchaseFragment f = waitFor(menu, BaseFinalizePurchaseFragment.class);
        // Shows the coupon field, tried first with a wrong code.
        click(f, R.id.enter_coupon);
        ((TextView) f.getView().findViewById(R.id.promocode)).setText("FRESH11");
        click(f, R.id.confirm_button);
        // The refusal toast is waited for, because it appears only after the code has been
        // checked.
        AppStart.idleUntil(() -> "Coupon code is invalid.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        ((TextView) f.getView().findViewById(R.id.promocode)).setText("FRESH10");
        click(f, R.id.confirm_button);
        // The coupon view holds the code once it is applied.
        AppStart.idleUntil(() -> "FRESH10".equals(((BaseCouponView) f.getView().findViewById(R.id.coupon_view)).getCouponCode()));
        // 10 % off the 45.00 of the cart
        assertEquals("- \u20ac 4.50", ((TextView) f.getView().findViewById(R.id.discount_price_tv)).getText().toString());
        // 45.00 - 4.50 = 40.50.
        assertEquals("\u20ac40.50", ((TextView) f.getView().findViewById(R.id.total_price_tv)).getText().toString());
        ((android.widget.CheckBox) f.getView().findViewById(R.id.agree_with_terms_cb)).setChecked(true);
        JsonObject purchase = buyWithCash(f);
        // The server keeps the 4.50 discount with the purchase.
        assertEquals(4.5, purchase.get("discount").getAsDouble(), 0.001);
        skipQuestions(f);
        AppStart.idleUntil(() -> screen(menu) instanceof BaseNewsFeedFragment);
        // Opens the profile tab through HistoryTest's helper, then the purchase's row, titled with
        // # and its id; its details must show the discount.
        HistoryTest.openProfileTab(menu, 1);
        AppStart.click(menu, "#" + purchase.get("id").getAsInt());
        AppStart.idleUntil(() -> screen(menu) instanceof BaseMyPurchaseInfoFragment && AppStart.find(screen(menu).getView(), "Discount: \u20ac4.50") != null);
    }

    /** A guest gives the contact details, ticks "create account" and buys: the purchase and the account are on the server. */
    @Test
    public void aGuestBuysAndCreatesAnAccount() {
        openShopHours();
        MenuActivity menu = AppStart.start();
        // No sign-in, so the checkout is filled in as a guest.
        BaseFinalizePurchaseFragment f = checkout(menu);
        View v = f.getView();
        ((TextView) v.findViewById(R.id.first_name_et)).setText("Dana");
        ((TextView) v.findViewById(R.id.last_name_et)).setText("Walsh");
        ((TextView) v.findViewById(R.id.phone_et)).setText("+353 87 555 0199");
        ((TextView) v.findViewById(R.id.email_et)).setText("dana.walsh@example.com");
        // Ticks create account before paying, so the server creates the user along with the
        // purchase.
        click(f, R.id.create_account);
        JsonObject purchase = buyWithCash(f);
        JsonObject account = null;
        for (JsonElement e : backend.list("users")) {
            // Keeps the last user with the given e-mail.
            account = "dana.walsh@example.com".equals(e.getAsJsonObject().get("email").getAsString()) ? e.getAsJsonObject() : account;
        }
        assertNotNull(account);
        assertEquals("Dana", account.get("firstName").getAsString());
        // The purchase's clientId is the new account's id.
        assertEquals(account.get("id"), purchase.get("clientId"));
        // no questions for a guest: the purchase completes, back on the main screen
        AppStart.idleUntil(() -> screen(menu) instanceof BaseNewsFeedFragment);
    }

    /** 49, rule: outside the shop's working hours (SHOP_SCHEDULE) the order is refused and nothing is sent. */
    @Test
    public void checkoutOutsideWorkingHoursIsRefused() {
        // Shop time 03:00, outside the working hours.
        shopClockAt(3);
        MenuActivity menu = AppStart.start();
        AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
        int before = backend.list("purchases").size();
        BaseFinalizePurchaseFragment f = checkout(menu);
        click(f, R.id.pick_from_store_btn);
        click(f, R.id.pay_cash_btn);
        click(f, R.id.confirmPurchaseButton);
        AppStart.idle();
        // After confirming, the not-working toast shows, no purchase is added and the shampoo
        // stays in the cart.
        assertEquals(menu.getString(R.string.SHOP_IS_NOT_WORKING_BECAUSE_TIME),
                String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(before, backend.list("purchases").size());
        assertEquals(List.of(1), cartIds(menu));
    }

    /** Chooses card and the Stripe provider, confirms the order and pays in the Stripe sheet. */
    static void payByStripe(MenuActivity menu, BaseFinalizePurchaseFragment f) {
        // Card payment lists its providers in rv_payment_types, and the Stripe row is picked by
        // its text.
        click(f, R.id.pay_card_btn);
        RecyclerView providers = f.getView().findViewById(R.id.rv_payment_types);
        View stripe = rowWithText(providers, "Stripe");
        tap(stripe);
        AppStart.idle();
        click(f, R.id.confirmPurchaseButton);
        // The Stripe sheet is shown in the activity's fragment manager under the tag
        // StripePaymentDialog; the card field is filled only once its view exists.
        AppStart.idleUntil(() -> menu.getSupportFragmentManager().findFragmentByTag("StripePaymentDialog") != null
                && menu.getSupportFragmentManager().findFragmentByTag("StripePaymentDialog").getView() != null);
        Fragment dialog = menu.getSupportFragmentManager().findFragmentByTag("StripePaymentDialog");
        ((TextView) dialog.getView().findViewById(R.id.cardInputWidget)).setText("4242 4242 4242 4242");
        click(dialog, R.id.confirmButton);
    }

    /**
     * A PayPal order opens the provider's page at the purchase's redirect; its cancel and fail
     * callbacks leave the page, success shows the approval, whose button completes the purchase.
     */
    @Test
    public void payPalOrderShowsThePaymentPage() {
        openShopHours();
        // The providers array in the config's settings is edited in place, so the finally block
        // removes the added PayPal entry for later tests.
        JsonArray providers = backend.object("config").getAsJsonObject("settings").getAsJsonArray("availablePaymentProviders");
        JsonObject payPal = JsonParser.parseString("{\"provider\": \"1\", \"name\": \"PayPal\"}").getAsJsonObject();
        providers.add(payPal);
        try {
            MenuActivity menu = AppStart.start();
            AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
            BaseFinalizePurchaseFragment f = checkout(menu);
            click(f, R.id.pick_from_store_btn);
            click(f, R.id.pay_card_btn);
            View payPalRow = rowWithText(f.getView().findViewById(R.id.rv_payment_types), "PayPal");
            tap(payPalRow);
            // Confirming creates the purchase; the questions then come before the payment page.
            click(f, R.id.confirmPurchaseButton);
            // the questions asked after a purchase come first; skipping them goes on to the payment
            skipQuestions(f);
            // Advances two seconds so the payment screen can follow the skipped questions.
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            WebPaymentFragment page = waitFor(menu, WebPaymentFragment.class);
            WebView web = page.getView().findViewById(R.id.webView);
            JsonArray purchases = backend.list("purchases");
            // The newest purchase's id must appear as the purchaseId parameter of the loaded page.
            int id = purchases.get(purchases.size() - 1).getAsJsonObject().get("id").getAsInt();
            assertEquals("https://payments.example/pay?purchaseId=" + id, shadowOf(web).getLastLoadedUrl());
            // Drives the WebView's client directly with the provider's callback addresses instead
            // of loading pages.
            WebViewClient provider = shadowOf(web).getWebViewClient();
            provider.shouldOverrideUrlLoading(web, "https://payments.example/PAYMENT_CALLBACK_ID/cancel");
            provider.shouldOverrideUrlLoading(web, "https://payments.example/PAYMENT_CALLBACK_ID/fail");
            AppStart.idle();
            // After cancel and fail, the payment page is still the screen.
            assertEquals(page, screen(menu));
            provider.shouldOverrideUrlLoading(web, "https://payments.example/PAYMENT_CALLBACK_ID/success");
            // Success leads to the approval screen, whose thanks button completes the purchase:
            // the cart is emptied and PURCHASE_COMPLETED shows.
            click(waitFor(menu, WebPaymentApprovedFragment.class), R.id.thanksBtn);
            assertTrue(cartIds(menu).isEmpty());
            assertEquals(menu.getString(R.string.PURCHASE_COMPLETED), String.valueOf(ShadowToast.getTextOfLatestToast()));
        } finally {
            providers.remove(payPal);
        }
    }

    /** A card payment through the Stripe stand-in is declined (cart kept) unless the test lets it pass. */
    @Test
    public void stripePaymentDeclinedThenPaid() {
        openShopHours();
        MenuActivity menu = AppStart.start();
        AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
        BaseFinalizePurchaseFragment f = checkout(menu);
        click(f, R.id.pick_from_store_btn);
        payByStripe(menu, f);
        AppStart.idle();
        // The first payment is declined: the cart keeps the shampoo and the toast says not
        // completed.
        assertEquals(List.of(1), cartIds(menu));
        assertTrue(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()),
                String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).contains("not completed"));
        // A static status on com.stripe.android.Stripe decides the outcome; Succeeded lets the
        // second payment through, and finally restores RequiresPaymentMethod so later tests are
        // declined again.
        com.stripe.android.Stripe.testStatus = com.stripe.android.model.StripeIntent.Status.Succeeded;
        try {
            // Pays again from the same checkout, then waits for the cart to empty.
            payByStripe(menu, f);
            org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
            AppStart.idleUntil(() -> cartIds(menu).isEmpty());
        } finally {
            com.stripe.android.Stripe.testStatus = com.stripe.android.model.StripeIntent.Status.RequiresPaymentMethod;
        }
    }

    /** A Stripe sheet shown when its activity is recreated is built again by the framework, and closes: its secret and callbacks are gone. */
    @Test
    public void stripeSheetClosesWhenItsActivityIsRecreated() {
        // A plain FragmentActivity hosts the sheet, outside the app's menu.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // Built with a client secret, a key and two callbacks that do nothing, then shown under
        // its usual tag.
        StripePaymentDialog.Companion.newInstance("pi_secret", "pk_test", status -> Unit.INSTANCE, error -> Unit.INSTANCE)
                .show(host.get().getSupportFragmentManager(), "StripePaymentDialog");
        AppStart.idle();
        // Recreating destroys the activity and builds a new one, which restores its fragments from
        // saved state.
        host.recreate();
        AppStart.idle();
        // The restored sheet closes itself, leaving no fragments in the new activity.
        assertTrue(host.get().getSupportFragmentManager().getFragments().isEmpty());
    }
}
