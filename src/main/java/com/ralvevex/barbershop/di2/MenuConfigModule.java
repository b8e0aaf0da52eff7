/*
 * Module that builds the SettingsStore backed by SharedPreferences and Gson. A static initializer
 * creates one instance of the nested companion class when the module class loads;
 * createMenuConfigStorage null-checks both arguments and returns a new MenuConfigStorageImpl
 * wrapping them.
 */
package com.ralvevex.barbershop.di2;

import android.content.SharedPreferences;

import com.ralvevex.barbershop.di.SettingsStore;
import com.google.gson.Gson;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MenuConfigModule {
    // Instantiates the Kotlin companion object
    static {
        new MenuConfigModuleCompanion(null);
    }

    public static final class MenuConfigModuleCompanion {
        private MenuConfigModuleCompanion() {
        }

        public MenuConfigModuleCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final SettingsStore createMenuConfigStorage(SharedPreferences sharedPreferences, Gson gson) {
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "sharedPreferences");
        Intrinsics.checkParameterIsNotNull(gson, "gson");
        return new MenuConfigStorageImpl(sharedPreferences, gson);
    }
}
