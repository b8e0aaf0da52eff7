/*
 * Serves as a base for address forms. A subclass names the layout, which must hold the city,
 * address and zip code inputs, their labels and a countries spinner. Construction inflates that
 * layout into this vertical LinearLayout and fills the spinner with country names behind a hint
 * item at position 0. It then builds one validator chain for all four fields. The country property
 * translates between spinner positions, which are shifted by one for the hint, and names or codes.
 */
package com.ralvevex.barbershop.view.deliveryaddress

import android.content.Context
import android.util.AttributeSet
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatSpinner
import com.ralvevex.app14412.R
import com.ralvevex.barbershop.adapters.NothingSelectedSpinnerAdapter
import com.ralvevex.barbershop.util.countries
import com.ralvevex.barbershop.util.getCountryCode
import com.ralvevex.barbershop.util.android.trimmedText
import com.ralvevex.barbershop.util.android.viewDelegate
import com.ralvevex.barbershop.util.validation.CountryValidator
import com.ralvevex.barbershop.util.validation.NotEmptyValidator
import com.ralvevex.barbershop.util.validation.ValidatorChain
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

abstract class AddressFormView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0):
        LinearLayout(context, attrs, defStyle) {

    /**
     * This is read during the base constructor, before subclass property initializers have run.
     */
    @get:LayoutRes
    protected abstract val layoutRes: Int

    // inflated by layoutRes
    protected val cityTil by viewDelegate<TextInputLayout>(R.id.city_input_layout)
    protected val addressTil by viewDelegate<TextInputLayout>(R.id.address_input_layout)
    protected val zipCodeTil by viewDelegate<TextInputLayout>(R.id.zip_code_input_layout)
    protected val countriesSpn by viewDelegate<AppCompatSpinner>(R.id.countries_spinner)
    protected val cityEt by viewDelegate<TextInputEditText>(R.id.city_et)
    protected val addressEt by viewDelegate<TextInputEditText>(R.id.address_et)
    protected val zipCodeEt by viewDelegate<TextInputEditText>(R.id.zip_code_et)
    protected val zipCodeTv by viewDelegate<TextView>(R.id.zip_code_label)
    protected val addressTv by viewDelegate<TextView>(R.id.address_label)
    protected val countryTv by viewDelegate<TextView>(R.id.country_label)
    protected val cityTv by viewDelegate<TextView>(R.id.city_label)

    protected lateinit var validationHelper: ValidatorChain

    protected lateinit var availableCountries: Map<String, String>

    init {
        inflate(context, layoutRes, this)
        orientation = LinearLayout.VERTICAL

        setupFields()
    }

    private fun setupFields() {
        availableCountries = countries
        // The spinner lists availableCountries.values in map iteration order. indexOfCountry and
        // the country getter rebuild the same array, so positions line up only while
        // availableCountries is unchanged.
        val countriesAdapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, availableCountries.values.toTypedArray())
        countriesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)

        countriesSpn.prompt = resources.getString(R.string.SELECT_YOUR_COUNTRY)
        // Wrapping the adapter adds the hint row at position 0, which is why positions elsewhere
        // are shifted by one.
        countriesSpn.adapter = NothingSelectedSpinnerAdapter(
                countriesAdapter, R.layout.country_spinner_item, getContext(), resources.getString(R.string.SELECT_YOUR_COUNTRY))

        // The chain is built once here, and validate() just reads its isValid. It covers the
        // country choice and the three text fields.
        validationHelper = ValidatorChain().apply {
            plus(CountryValidator(countriesSpn, 0))
            plus(NotEmptyValidator(cityTil, cityEt, R.string.WRONG_CITY_VALIDATION))
            plus(NotEmptyValidator(addressTil, addressEt, R.string.WRONG_ADDRESS_VALIDATION))
            plus(NotEmptyValidator(zipCodeTil, zipCodeEt, R.string.WRONG_ZIPCODE_VALIDATION))
        }
    }

    /**
     * Maps a name or a code to a spinner position. The first display name that equals the input,
     * or whose code from getCountryCode does, wins, ignoring case. For example, a match at array
     * index 2 gives position 3. Null, empty or unmatched input gives 0, the hint.
     */
    private fun indexOfCountry(country: String?): Int {
        val countries = availableCountries.values.toTypedArray()
        if (country.isNullOrEmpty()) {
            return 0
        }
        for (i in countries.indices) {
            if (countries[i].equals(country, ignoreCase = true) ||
                    getCountryCode(countries[i]).equals(country, ignoreCase = true)) {
                return i + 1 // Plus 1 (hint spinner item)
            }
        }
        return 0
    }

    fun validate(): Boolean {
        return validationHelper.isValid
    }

    /**
     * The getter and setter go straight to addressEt; city and zipCode follow the same pattern
     * with their own fields.
     */
    var address: String?
        get() = addressEt.trimmedText()
        set(value) = addressEt.setText(value)

    var city: String?
        get() = cityEt.trimmedText()
        set(value) = cityEt.setText(value)

    /**
     * The getter returns a code from CountryUtils, or an empty string while the hint is selected.
     * The setter compares its argument against the display names and their codes, ignoring case.
     */
    var country: String?
        get() {
            // For example, selected position 3 reads countries[2] and returns that name's code.
            val selectedPosition = countriesSpn.selectedItemPosition
            val countries = availableCountries.values.toTypedArray()
            return if (selectedPosition == 0) { //first position is hint
                ""
            } else {
                val countryName = countries.get(selectedPosition - 1) //-1 (hint spinner item)
                getCountryCode(countryName)
            }
        }
        set(countryIso) {
            // A value that matches no country selects the hint, so the getter then returns an
            // empty string.
            countriesSpn.setSelection(indexOfCountry(countryIso))
        }

    var zipCode: String?
        get() = zipCodeEt.trimmedText()
        set(value) = zipCodeEt.setText(value)

    companion object
}
