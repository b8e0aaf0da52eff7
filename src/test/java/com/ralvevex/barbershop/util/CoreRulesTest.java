/*
 * Exercises the app's shared helpers under Robolectric through AppTestRunner: currency and date or
 * duration formatting, the validator chain and the form validators, the Gson adapters for server
 * times, and the parser that reads the social-login token. Each test builds its own inputs. The
 * validator tests share the themed context and the edit helper, so Material widgets such as
 * TextInputLayout can be created. Only the phone check depends on an order of calls: it reads the
 * latest toast right after the failing validation.
 */
package com.ralvevex.barbershop.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ContextThemeWrapper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.model.app.Currency;
import com.ralvevex.barbershop.util.json.DateTimeAdapter;
import com.ralvevex.barbershop.util.json.DurationAdapter;
import com.ralvevex.barbershop.util.validation.EmailValidator;
import com.ralvevex.barbershop.util.validation.NotEmptyValidator;
import com.ralvevex.barbershop.util.validation.PasswordConfirmValidator;
import com.ralvevex.barbershop.util.validation.PasswordValidator;
import com.ralvevex.barbershop.util.validation.PhoneValidator;
import com.ralvevex.barbershop.util.validation.ValidatorChain;

import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import com.ralvevex.barbershop.AppTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Rules of the shared core that the shop and the forms rest on. */
@RunWith(AppTestRunner.class)
public class CoreRulesTest {

    /**
     * The "$" symbol of this currency appears at the start of every expected price string below.
     */
    private final Currency dollar = new Currency(1, "US Dollar", "$", "USD");

    @Test
    public void pricesRoundHalfUpToTwoDecimalsAndNeedACurrency() {
        // 1.125 is exactly representable as a double, so half-even rounding would give 1.12;
        // expecting "$1.13" pins half-up rounding.
        assertEquals("$1.13", CurrencyFormatter.formatAmount(dollar, 1.125));
        assertEquals("$3.00", CurrencyFormatter.formatAmount(dollar, 3));
        // formatPrice is expected to lay the value out differently from formatAmount, with a
        // leading "- " and a space after the symbol.
        assertEquals("- $ 0.50", CurrencyFormatter.formatPrice(dollar, 0.5));
        // A missing currency is expected to give an empty string rather than an exception; the
        // same holds for a missing amount in the next line.
        assertEquals("", CurrencyFormatter.formatAmount(null, 3));
        assertEquals("", CurrencyFormatter.formatPriceForCurrency(dollar, null));
    }

    @Test
    public void validatorChainStopsAtTheFirstFailure() {
        // A one-element array lets the lambda increment a counter, since lambdas can only capture
        // effectively final locals; it records whether the third validator ran.
        int[] runs = new int[1];
        ValidatorChain chain = new ValidatorChain()
                .plus(() -> true)
                .plus(() -> false)
                .plus(() -> ++runs[0] > 0);
        // The second validator fails, and runs staying 0 shows that the chain checks in order and
        // stops there without calling later validators.
        assertFalse(chain.isValid());
        assertEquals(0, runs[0]);
        // A chain with no validators counts as valid.
        assertTrue(new ValidatorChain().isValid());
    }

    @Test
    public void appResourcesAreLinkedIntoTheBuild() {
        // Resolving app_name through R shows that the app's resources are reachable from this test
        // build.
        assertEquals("Barbershop", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }

    /**
     * TextInputLayout needs a MaterialComponents (or AppCompat) theme on its context, so plain
     * views here are built on this themed wrapper too.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            R.style.Theme_MaterialComponents_Light);

    private EditText edit(String text) {
        EditText edit = new EditText(context);
        edit.setText(text);
        return edit;
    }

    @Test
    public void signInFieldsShowTheirErrorWhereTheFormPutsIt() {
        TextView hint = new TextView(context);
        // An address without a domain is expected to fail and to put the EMPTY_FIELD text into the
        // separate hint view.
        assertFalse(new EmailValidator(edit("ann.murphy@"), null, hint, 0, 0).isValid());
        assertEquals(context.getString(R.string.EMPTY_FIELD), hint.getText().toString());
        // An address padded with spaces is expected to pass, and the reused hint view, filled by
        // the previous failure, must be hidden again.
        assertTrue(new EmailValidator(edit(" ann.murphy@example.com "), null, hint, 0, 0).isValid());
        assertEquals(View.GONE, hint.getVisibility());

        TextView passwordError = new TextView(context);
        // A five-digit password is expected to fail with WRONG_PASSWORD_VALIDATION, while an
        // eight-character mix of letters and a digit passes.
        assertFalse(new PasswordValidator(edit("12345"), null, passwordError, 0, 0).isValid());
        assertEquals(context.getString(R.string.WRONG_PASSWORD_VALIDATION), passwordError.getText().toString());
        assertTrue(new PasswordValidator(edit("haircut1"), null, passwordError, 0, 0).isValid());

        TextInputLayout layout = new TextInputLayout(context);
        assertFalse(new PasswordConfirmValidator(layout, edit("haircut1"), edit("haircut2")).isValid());
        assertEquals(context.getString(R.string.WRONG_PASSWORD_CONFIRM_VALIDATION), layout.getError().toString());
        assertTrue(new PasswordConfirmValidator(layout, edit("haircut1"), edit("haircut1")).isValid());
        // The same layout carried the mismatch error, so a successful check must clear it back to
        // null.
        assertNull(layout.getError());
    }

    @Test
    public void checkoutFieldsNeedTextAndAPhoneNumber() {
        TextInputLayout layout = new TextInputLayout(context);
        // Text made only of spaces counts as empty; the padded " Dublin " in the next check
        // passes.
        assertFalse(new NotEmptyValidator(layout, edit("   "), R.string.EMPTY_FIELD).isValid());
        assertEquals(context.getString(R.string.EMPTY_FIELD), layout.getError().toString());
        assertTrue(new NotEmptyValidator(layout, edit(" Dublin "), R.string.EMPTY_FIELD).isValid());

        // With a null layout the phone validator cannot show an inline error, and the failing case
        // below is expected to report through a toast instead.
        assertTrue(new PhoneValidator(null, edit(" +353 87 555 0101 ")).isValid());
        assertFalse(new PhoneValidator(null, edit("555-01")).isValid());
        assertEquals(context.getString(R.string.WRONG_PHONE_NUMBER_VALIDATION), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void datesAndDurationsAreWrittenTheWayTheScreensShowThem() {
        LocalDateTime start = new LocalDateTime(2024, 5, 6, 9, 5);
        // Both ends are printed as two-digit hours and minutes, with a single AM/PM marker at the
        // end of the range.
        assertEquals("09:05 - 10:30 AM", DateTimeUtils.formatTimeRange(start, new LocalDateTime(2024, 5, 6, 10, 30)));
        // Day comes before month: 6 May gives "06/05/2024".
        assertEquals("06/05/2024", DateTimeUtils.formatDate(start));
        // 6 May 2024 falls on a Monday, hence "Mon".
        assertEquals("Mon 06.05", DateTimeUtils.formatDayAndDate(start));
        // 5,399,999 ms is one millisecond under 1.5 hours (5,400,000 ms), so both truncation and
        // rounding to nearest give 1.
        assertEquals(1, DateTimeUtils.millisToHours(5_399_999));

        Context app = RuntimeEnvironment.getApplication();
        assertEquals("45 min", DurationFormatter.formatDuration(app, 45));
        // Whole hours drop the minutes part: 120 gives "2 h", not "2 h 0 min"; 135 = 2 × 60 + 15
        // gives both parts.
        assertEquals("2 h", DurationFormatter.formatDuration(app, 120));
        assertEquals("2 h 15 min", DurationFormatter.formatDuration(app, 135));
    }

    @Test
    public void serverTimesAreMillisInUtc() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(LocalDateTime.class, new DateTimeAdapter())
                .registerTypeAdapter(LocalTime.class, new DurationAdapter())
                .create();
        // Midnight on 2 January 1970 is one day after the epoch: 24 × 3,600,000 = 86,400,000 ms.
        // The expected value only holds if the local time is read as UTC, not in the default zone.
        LocalDateTime time = new LocalDateTime(1970, 1, 2, 0, 0);
        assertEquals("86400000", gson.toJson(time));
        assertEquals(time, gson.fromJson("86400000", LocalDateTime.class));
        // A LocalTime goes through DurationAdapter as milliseconds since midnight: 1 h 30 min = 90
        // × 60,000 = 5,400,000. Reading it back must give an equal value.
        assertEquals("5400000", gson.toJson(new LocalTime(1, 30)));
        assertEquals(new LocalTime(1, 30), gson.fromJson("5400000", LocalTime.class));
    }

    @Test
    public void socialLoginReadsTheTokenFromTheRedirectFragment() {
        // The token is found even when it is not the first parameter.
        assertEquals("t0k", QueryParamParser.getQueryParam("state=x&access_token=t0k", "access_token"));
        // A parameter with an empty value is expected to give null, not an empty string.
        assertNull(QueryParamParser.getQueryParam("access_token=&state=x", "access_token"));
        assertNull(QueryParamParser.getQueryParam("", "access_token"));
    }
}
