/*
 * Drives the app under Robolectric against one test backend that the class starts once and stops
 * once, and checks two flows: the legal links inside the social-login agree dialog, and the
 * feedback questionnaire shown over checkout. The policy tests reach that dialog through the My
 * account section and tap its spans by their visible text. The feedback tests sign in, fill the
 * cart and open checkout, then read what the backend stored in its answers list. All tests share
 * the backend, so each feedback test compares answer counts with a size taken before it acts, and
 * any form a test adds is removed again.
 */
package com.ralvevex.barbershop.media;

import static com.ralvevex.barbershop.AppStart.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.AppStart;
import com.ralvevex.barbershop.AppTestRunner;
import com.ralvevex.barbershop.activity.menu.MenuActivity;
import com.ralvevex.barbershop.flow.about.policies.PoliciesActivity;
import com.ralvevex.barbershop.fragment.TermsAndConditionsFragment;
import com.ralvevex.barbershop.fragment.questions.FeedbackDialogFragment;
import com.ralvevex.barbershop.fragment.shop.finalize.BaseFinalizePurchaseFragment;
import com.ralvevex.barbershop.fragment.shop.mycart.BaseCartFragment;
import com.ralvevex.barbershop.fragment.shop.productdetails.base.BaseProductDetailsFragment;
import com.ralvevex.barbershop.model.app.NavigationItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import backend.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Terms of use and privacy policy, and the feedback questionnaire at checkout. */
@RunWith(AppTestRunner.class)
public class PoliciesFeedbackTest {

    /**
     * The same backend object serves every test in the class, so a change one test makes to its
     * lists or config stays visible to later tests unless undone.
     */
    private static Backend backend;

    /**
     * Runs once before the first test, so all tests talk to the same backend instance.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        backend = AppStart.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        AppStart.stopBackend(backend);
    }

    // ---- 73 ------------------------------------------------------------------------------

    /** The sign-in screen's social-login agree dialog, opened by a guest from My account. */
    private static TextView agreeDialogTerms(MenuActivity menu) {
        // Runs the returned scroll runnable directly instead of posting it, so navigation to My
        // account starts before the idle below.
        menu.getMenuView().createScrollRunnable(NavigationItem.NavigationType.MY_ACCOUNT, 10, true).run();
        AppStart.idle();
        // The login screen sits as a child fragment under R.id.account_fragment_container of the
        // screen that GalleryTest.current returns.
        Fragment container = GalleryTest.current(menu).getChildFragmentManager().findFragmentById(R.id.account_fragment_container);
        // A one-element array lets the lambda below hand the found list back out, since a lambda
        // can only capture effectively final locals.
        RecyclerView[] providers = new RecyclerView[1];
        // Waits until some visible child fragment has a login-type list whose adapter has at least
        // one row; rows load asynchronously, so tapping earlier would find no child view.
        AppStart.idleUntil(() -> container.getChildFragmentManager().getFragments().stream().anyMatch(f -> f.isVisible()
                && (providers[0] = f.getView().findViewById(R.id.rv_login_types)) != null
                && providers[0].getAdapter() != null && providers[0].getAdapter().getItemCount() > 0));
        // The extra idle lets the RecyclerView lay out its rows, so getChildAt(0) is not null.
        AppStart.idle();
        // Taps the first provider's icon; for a guest this brings up the agree dialog whose
        // message holds the policy links.
        tap(providers[0].getChildAt(0).findViewById(R.id.socialLoginIv));
        AppStart.idle();
        // The agree dialog is the latest dialog Robolectric recorded, and its messageText carries
        // the clickable spans.
        return ShadowDialog.getLatestDialog().findViewById(R.id.messageText);
    }

    /** Taps the link that reads the given words. */
    private static void tapLink(TextView text, String words) {
        // The cast expects the text to have been set as a Spanned; a plain String here would throw
        // ClassCastException.
        Spanned spanned = (Spanned) text.getText();
        for (ClickableSpan link : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            // Compares the exact text a span covers, so case and spacing must match, and the first
            // matching span wins.
            if (spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString().equals(words)) {
                // Calls the span's handler directly instead of simulating a touch at its position.
                link.onClick(text);
                AppStart.idle();
                return;
            }
        }
        // Reached only when no span's text equals the given words; the message includes the whole
        // text to show which links were there.
        throw new AssertionError("no link " + words + " in " + spanned);
    }

    /** The terms link of the agree dialog opens the policies screen, which shows the business's downloaded PDF. */
    @Test
    public void termsLinkShowsTheDownloadedTermsOfUse() {
        MenuActivity menu = AppStart.start();
        tapLink(agreeDialogTerms(menu), "Terms of Use");
        // The terms open in a separate activity, so the test checks the started Intent instead of
        // a fragment.
        Intent next = AppStart.waitForStartedActivity(menu);
        assertEquals(PoliciesActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric does not launch started activities by itself, so PoliciesActivity is built
        // from the captured Intent.
        PoliciesActivity policies = Robolectric.buildActivity(PoliciesActivity.class, next).setup().get();
        TextView pdf = policies.findViewById(R.id.pdf_view);
        // The file arrives asynchronously; the wait ends when its name appears, and only then is
        // the full text with the byte count checked.
        AppStart.idleUntil(() -> pdf.getText().toString().startsWith("businessTermsOfUse.pdf"));
        assertEquals("businessTermsOfUse.pdf (638 bytes)", pdf.getText().toString());
        assertEquals(policies.getString(R.string.TERMS_OF_USE), String.valueOf(policies.getTitle()));
        // The progress bar must be hidden once loading has finished.
        assertEquals(View.GONE, policies.findViewById(R.id.progress_bar).getVisibility());
    }

    /** 73, rule: the privacy link shows the fixed privacy text in a dialog, not a PDF. */
    @Test
    public void privacyLinkShowsTheFixedPolicyText() {
        MenuActivity menu = AppStart.start();
        tapLink(agreeDialogTerms(menu), "Privacy Policy");
        // The privacy text is a DialogFragment on the menu itself, found by the tag the fragment's
        // companion exposes, not a new activity.
        DialogFragment terms = (DialogFragment) menu.getSupportFragmentManager()
                .findFragmentByTag(TermsAndConditionsFragment.Companion.getTermsTag());
        Dialog shown = terms.getDialog();
        assertTrue(shown.isShowing());
        assertEquals(menu.getString(R.string.PRIVACY_POLICY_TEXT),
                ((TextView) shown.findViewById(R.id.terms_text)).getText().toString());
    }

    // ---- 74 ------------------------------------------------------------------------------

    private static Fragment screen(MenuActivity menu) {
        // The top-level screen in the menu's main container; the product details, cart and
        // checkout screens replace one another here.
        return menu.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /**
     * Waits until the container holds a fragment of the requested class whose view exists, then
     * casts, so callers can read its views at once.
     */
    private static <T extends Fragment> T waitFor(MenuActivity menu, Class<T> type) {
        AppStart.idleUntil(() -> type.isInstance(screen(menu)) && screen(menu).getView() != null);
        return type.cast(screen(menu));
    }

    /**
     * Tap followed by an idle, so the work the click posts (navigation, requests) runs before the
     * next step.
     */
    private static void click(View root, int id) {
        tap(root.findViewById(id));
        AppStart.idle();
    }

    /** The feedback dialog shown over checkout, once it is up. */
    private static Dialog feedbackDialog(BaseFinalizePurchaseFragment checkout) {
        Dialog[] shown = new Dialog[1];
        // Three conditions checked in order: the tagged fragment exists under checkout's child
        // manager, its Dialog has been created, and it is showing; the first two keep the later
        // ones from hitting null.
        AppStart.idleUntil(() -> checkout.getChildFragmentManager().findFragmentByTag(FeedbackDialogFragment.TAG) != null
                && (shown[0] = ((DialogFragment) checkout.getChildFragmentManager()
                        .findFragmentByTag(FeedbackDialogFragment.TAG)).getDialog()) != null && shown[0].isShowing());
        return shown[0];
    }

    /** Shifts the shop's clock (its time offset) so that it is midday on a weekday there now. */
    private static void openShopHours() {
        // Works on the GMT clock, which the backend's time offset is added to.
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        // Hours needed to reach 12:00 GMT on the same day, in the range -11 to 12; for example at
        // 15:xx the offset is -3, and at 08:xx it is 4.
        int offset = 12 - now.get(Calendar.HOUR_OF_DAY);
        // Moves the calendar to 12:xx of the same GMT day, so the day-of-week check below reads
        // the day the shop will see.
        now.add(Calendar.HOUR_OF_DAY, offset);
        // Only on a Sunday are 24 more hours added, moving the shop's clock to Monday midday; for
        // example Sunday at 09:xx gives 3 + 24 = 27.
        backend.object("config").addProperty("timeOffsetInHours",
                offset + (now.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY ? 24 : 0));
    }

    /** Signs in, puts a shampoo in the cart and opens checkout. */
    private static BaseFinalizePurchaseFragment checkout(MenuActivity menu) {
        AppStart.signIn(menu, "ann.murphy@example.com", "haircut1");
        // Opens product 1 directly by id instead of through the shop list.
        menu.getMenuView().openProductDetails(1);
        BaseProductDetailsFragment details = waitFor(menu, BaseProductDetailsFragment.class);
        // The price text filling in shows the product has loaded, so the add button acts on loaded
        // data.
        AppStart.idleUntil(() -> ((TextView) details.getView().findViewById(R.id.product_price)).length() > 0);
        click(details.getView(), R.id.add_to_car_button);
        // Adding shows a dialog fragment in the details screen's parent manager; it is recognised
        // by containing go_to_cart_btn, since its class is not referenced here.
        AppStart.idleUntil(() -> details.getParentFragmentManager().getFragments().stream()
                .anyMatch(d -> d instanceof DialogFragment && d.getView() != null && d.getView().findViewById(R.id.go_to_cart_btn) != null));
        tap(details.getParentFragmentManager().getFragments().stream()
                .filter(d -> d instanceof DialogFragment && d.getView() != null && d.getView().findViewById(R.id.go_to_cart_btn) != null)
                .findFirst().get().getView().findViewById(R.id.go_to_cart_btn));
        // The cart's checkout button leads on to the finalize-purchase screen, which the wait
        // below returns.
        click(waitFor(menu, BaseCartFragment.class).getView(), R.id.checkout);
        // Once checkout is up, its terms checkbox is ticked in code before the fragment is
        // returned.
        BaseFinalizePurchaseFragment f = waitFor(menu, BaseFinalizePurchaseFragment.class);
        ((CheckBox) f.getView().findViewById(R.id.agree_with_terms_cb)).setChecked(true);
        return f;
    }

    /** After a confirmed order the questionnaire asks its three questions and sends the answers, then checkout ends. */
    @Test
    public void answersAfterCheckoutReachTheBackend() {
        // Has to run before the app starts, so the shifted time offset is already in the config
        // the app reads.
        openShopHours();
        MenuActivity menu = AppStart.start();
        BaseFinalizePurchaseFragment f = checkout(menu);
        // Baseline count, since earlier tests may already have stored answers.
        int before = backend.list("answers").size();
        // Pickup, then cash, then confirm; the questionnaire is awaited only after this order is
        // confirmed.
        click(f.getView(), R.id.pick_from_store_btn);
        click(f.getView(), R.id.pay_cash_btn);
        click(f.getView(), R.id.confirmPurchaseButton);
        Dialog questions = feedbackDialog(f);
        ((EditText) questions.findViewById(R.id.simple_answer_et)).setText("Open on Sundays");
        // The first question takes free text; next_question_btn lives in the dialog's own window,
        // so its decor view is the search root.
        click(questions.getWindow().getDecorView(), R.id.next_question_btn);
        RecyclerView options = questions.findViewById(R.id.questions_recycler);
        // The idle lets the options of the radio question lay out before a row is picked.
        AppStart.idle();
        // Picks the second option, which the backend records as value 22, as checked below.
        tap(options.getChildAt(1));
        click(questions.getWindow().getDecorView(), R.id.next_question_btn);
        // Third child of the emoji row, recorded as value 3.
        tap(((ViewGroup) questions.findViewById(R.id.emojies_container)).getChildAt(2));
        click(questions.getWindow().getDecorView(), R.id.done_btn);
        // Waits for exactly three new answers, one for each question.
        AppStart.idleUntil(() -> backend.list("answers").size() == before + 3);
        List<String> sent = new ArrayList<>();
        for (JsonElement e : backend.list("answers")) {
            JsonObject a = e.getAsJsonObject();
            // Every stored answer, not only the new ones, must belong to client 1.
            assertEquals(1, a.get("clientId").getAsInt());
            sent.add(a.get("questionId").getAsInt() + "=" + a.get("value").getAsString());
        }
        // Only the last three entries are compared, in question order; for example with before =
        // 5, indices 5 to 7 are checked.
        assertEquals(List.of("1=Open on Sundays", "2=22", "3=3"), sent.subList(before, before + 3));
        // An emptied cart marks that the checkout has ended.
        AppStart.idleUntil(() -> menu.getCartManager().getProducts().isEmpty());
    }

    /** Opens checkout with a one-question form shown BEFORE added to the business's forms; returns its dialog. */
    private static Dialog checkoutWithFormBefore(JsonObject form) {
        // The form is added before the app starts, so it is part of the forms the app loads.
        backend.list("feedback").add(form);
        openShopHours();
        MenuActivity menu = AppStart.start();
        // With a BEFORE form the dialog is awaited straight after checkout opens, with no order
        // confirmed.
        Dialog questions = feedbackDialog(checkout(menu));
        // The question's text shows that this form is on screen and not another.
        assertEquals("Anything to add?", ((TextView) questions.findViewById(R.id.simple_question_tv)).getText().toString());
        return questions;
    }

    private static JsonObject formBefore() {
        // One simple question with id 4, and empty radio and emoji question lists.
        return JsonParser.parseString("{\"type\": 1, \"typeOfShow\": \"BEFORE\","
                + " \"simpleQuestions\": [{\"simpleQuestionId\": 4, \"text\": \"Anything to add?\"}],"
                + " \"radioQuestions\": [], \"emojiQuestions\": []}").getAsJsonObject();
    }

    /** 74, rule: a form shown BEFORE comes up as checkout opens; Done with nothing answered sends nothing and closes it. */
    @Test
    public void aFormBeforeCheckoutShowsAtOnceAndSendsNothingUnanswered() {
        JsonObject form = formBefore();
        int before = backend.list("answers").size();
        // The finally block removes the form even when an assertion fails, so later tests do not
        // see it.
        try {
            Dialog questions = checkoutWithFormBefore(form);
            click(questions.getWindow().getDecorView(), R.id.done_btn);
            // The dialog closing shows that Done was handled.
            AppStart.idleUntil(() -> !questions.isShowing());
            // An unchanged count shows that nothing was sent for the blank answer.
            assertEquals(before, backend.list("answers").size());
        } finally {
            backend.list("feedback").remove(form);
        }
    }

    /** 74, error path: an answer to a question the business has withdrawn meanwhile is refused; the app says so. */
    @Test
    public void anAnswerToAWithdrawnQuestionIsRefused() {
        JsonObject form = formBefore();
        int before = backend.list("answers").size();
        Dialog questions;
        // The form is withdrawn right after its dialog shows, so the answer below targets question
        // 4, which the backend then no longer has.
        try {
            questions = checkoutWithFormBefore(form);
        } finally {
            backend.list("feedback").remove(form);
        }
        // Clears earlier toasts, so the wait below reacts only to this submission's toast.
        ShadowToast.reset();
        ((EditText) questions.findViewById(R.id.simple_answer_et)).setText("Quicker card payments");
        click(questions.getWindow().getDecorView(), R.id.done_btn);
        AppStart.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The backend's error code is shown to the user word for word as the toast text.
        assertEquals("NOT_FOUND", ShadowToast.getTextOfLatestToast().toString());
        // Nothing is stored for the refused answer.
        assertEquals(before, backend.list("answers").size());
    }
}
