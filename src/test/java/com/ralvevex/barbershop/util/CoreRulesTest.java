package com.ralvevex.barbershop.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.model.app.Currency;
import com.ralvevex.barbershop.util.validation.ValidatorChain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Rules of the shared core that the shop and the forms rest on. */
@RunWith(RobolectricTestRunner.class)
public class CoreRulesTest {

    private final Currency dollar = new Currency(1, "US Dollar", "$", "USD");

    @Test
    public void pricesRoundHalfUpToTwoDecimalsAndNeedACurrency() {
        assertEquals("$1.13", CurrencyFormatter.formatAmount(dollar, 1.125));
        assertEquals("$3.00", CurrencyFormatter.formatAmount(dollar, 3));
        assertEquals("- $ 0.50", CurrencyFormatter.formatPrice(dollar, 0.5));
        assertEquals("", CurrencyFormatter.formatAmount(null, 3));
        assertEquals("", CurrencyFormatter.formatPriceForCurrency(dollar, null));
    }

    @Test
    public void validatorChainStopsAtTheFirstFailure() {
        int[] runs = new int[1];
        ValidatorChain chain = new ValidatorChain()
                .plus(() -> true)
                .plus(() -> false)
                .plus(() -> ++runs[0] > 0);
        assertFalse(chain.isValid());
        assertEquals(0, runs[0]);
        assertTrue(new ValidatorChain().isValid());
    }

    @Test
    public void appResourcesAreLinkedIntoTheBuild() {
        assertEquals("Barbershop", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
