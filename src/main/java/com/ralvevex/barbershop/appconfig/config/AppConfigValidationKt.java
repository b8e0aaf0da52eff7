/*
 * Reports whether a parsed AppConfig has its brand and its settings block; each check is true only
 * when the getter returns non-null. A null config makes the parameter check throw.
 */
package com.ralvevex.barbershop.appconfig.config;

import kotlin.jvm.internal.Intrinsics;

public final class AppConfigValidationKt {

    public static final boolean isBrandValid(AppConfig $this$isBrandValid) {
        Intrinsics.checkParameterIsNotNull($this$isBrandValid, "$this$isBrandValid");
        return $this$isBrandValid.getBrand() != null;
    }

    public static final boolean isSettingsValid(AppConfig $this$isSettingsValid) {
        Intrinsics.checkParameterIsNotNull($this$isSettingsValid, "$this$isSettingsValid");
        return $this$isSettingsValid.getSettings() != null;
    }
}
