/*
 * Process-wide singleton that keeps the app's chosen locale in a LocaleHolder store and applies it
 * to the JVM default locale and to a context's resource configuration. It must be initialized once
 * with the Application before requireInstance is used. Initialization registers activity and
 * configuration callbacks, then stores and applies the locale held in the store. setLocale writes
 * the store before applying, while applyStoredLocale only reapplies what is stored.
 */
package com.ralvevex.barbershop.util.locale

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import com.ralvevex.barbershop.util.locale2.LocaleHolder
import com.ralvevex.barbershop.util.locale.callbacks.ActivityLocaleCallbacks
import com.ralvevex.barbershop.util.locale.callbacks.ConfigurationCallbacks
import com.ralvevex.barbershop.util.locale.prefs.LocalePreferenceStore
import java.util.Locale

class LocaleChanger private constructor(
        private val store: LocaleHolder
) {
    companion object {
        /**
         * Set only by initializeWithStore; reading it earlier through requireInstance throws
         * IllegalStateException.
         */
        private lateinit var instance: LocaleChanger

        fun requireInstance(): LocaleChanger {
            check(::instance.isInitialized) { "LocaleChanger should be initialized first" }
            return instance
        }

        fun initialize(application: Application, defaultLocale: Locale = Locale.getDefault()): LocaleChanger {
            return initializeWithStore(application, LocalePreferenceStore(application, defaultLocale, "locale_preferences"))
        }

        fun initializeWithStore(application: Application, store: LocaleHolder): LocaleChanger {
            // A second initialization throws instead of replacing the instance.
            check(!::instance.isInitialized) { "Already initialized" }
            val localeChanger = LocaleChanger(store)
            localeChanger.registerLifecycleCallbacks(application)
            localeChanger.setLocale(application, store.locale)
            // Assigned only after callbacks are registered and the stored locale is applied.
            instance = localeChanger
            return localeChanger
        }
    }

    private fun getCurrentLocale(configuration: Configuration): Locale {
        // From API 24 the first entry of the locale list is the primary locale; older versions use
        // the single deprecated field.
        return if (isAtLeastSdk(24)) configuration.locales[0] else configuration.locale
    }

    private fun registerLifecycleCallbacks(application: Application) {
        application.registerActivityLifecycleCallbacks(ActivityLocaleCallbacks(this))
        application.registerComponentCallbacks(ConfigurationCallbacks(application, this))
    }

    @SuppressLint("NewApi")
    private fun applyLocales(configuration: Configuration, locale: Locale) {
        // A linked set keeps the chosen locale first and drops duplicates; choosing Spanish with
        // system defaults English and Spanish gives Spanish, English.
        val locales: MutableSet<Locale> = linkedSetOf(locale)
        val defaultLocales = LocaleList.getDefault()
        val oldLocales: MutableList<Locale> = mutableListOf()

        for (i in 0 until defaultLocales.size()) {
            oldLocales.add(defaultLocales[i])
        }

        locales.addAll(oldLocales)
        val localeList = LocaleList(*locales.toTypedArray())
        configuration.setLocales(localeList)
    }

    private fun isAtLeastSdk(sdk: Int): Boolean {
        return Build.VERSION.SDK_INT >= sdk
    }

    private fun updateLocale(context: Context, locale: Locale) {
        // The JVM default is set even when the configuration already matches, because the early
        // return below skips only the resource update.
        Locale.setDefault(locale)

        val resources: Resources = context.resources
        val configuration: Configuration = resources.configuration
        val oldLocale = getCurrentLocale(configuration)
        if (oldLocale == locale) {
            return
        }

        // Changes go into a copy, and updateConfiguration then applies that copy to the resources.
        val newConfiguration = Configuration(resources.configuration)
        if (isAtLeastSdk(24)) {
            applyLocales(newConfiguration, locale)
        } else if (isAtLeastSdk(17)) {
            newConfiguration.setLocale(locale)
        } else {
            @Suppress("DEPRECATION")
            newConfiguration.locale = locale
        }

        @Suppress("DEPRECATION")
        resources.updateConfiguration(newConfiguration, resources.displayMetrics)
    }

    /**
     * Reloads the title from the activity's manifest label resource so it resolves in the current
     * locale; a label of 0 means none is declared and the title is kept.
     */
    fun updateActivityTitle(activity: Activity) {
        try {
            val info = activity.packageManager.getActivityInfo(activity.componentName, PackageManager.GET_META_DATA)
            if (info.labelRes != 0) {
                activity.setTitle(info.labelRes)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
    }

    fun applyStoredLocale(context: Context) {
        updateLocale(context, store.locale)
    }

    fun setLocale(context: Context, locale: Locale) {
        store.locale = locale
        updateLocale(context, locale)
    }
}
