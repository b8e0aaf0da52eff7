/*
 * Declares a single hook that subclasses implement to set themselves up from an Android Context.
 */
package com.ralvevex.barbershop.factory.base;

import android.content.Context;

public abstract class ContextInitializer {

    public abstract void initialize(Context context);
}
