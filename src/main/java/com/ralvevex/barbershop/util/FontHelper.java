/*
 * Loads typefaces from app assets through a static cache keyed by asset path. It also marks text
 * views and input hints with a trailing asterisk by parsing their text again as HTML. setFont gets
 * the view's own asset manager and goes through the same cache, so once a path has loaded, every
 * view using it shares one Typeface object.
 */
package com.ralvevex.barbershop.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.text.Html;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

import org.jetbrains.annotations.NotNull;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class FontHelper {
    
    /**
     * Holds null for a path that failed to load, so later calls return null at once instead of
     * trying and logging again.
     */
    private static final HashMap<String, Typeface> TYPEFACE_CACHE = new HashMap<>();
              
    public static final Typeface loadTypeface(
            @NotNull AssetManager assetManager,
            @NotNull String filePath
    ) {
        Intrinsics.checkNotNullParameter(assetManager, "assetManager");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Typeface tf = null;
        Object lock = TYPEFACE_CACHE;
   
        // Every lookup and insert holds the map's lock, since HashMap isn't thread-safe and two
        // threads could otherwise both create the same typeface.
        synchronized(lock) {
            // Uses containsKey rather than a null check on get, because a cached failure is stored
            // as a null value.
            if (!TYPEFACE_CACHE.containsKey(filePath)) {
                try {
                    tf = (Typeface)Typeface.createFromAsset(assetManager, filePath);
                    TYPEFACE_CACHE.put(filePath, (Typeface)tf);
                } catch (Exception e) {
                    Timber.d(e, "Can't create asset from " + filePath + ". Make sure you have passed in the correct path and file name.");
                    TYPEFACE_CACHE.put(filePath, (Typeface)null);
                    tf = null;
                }
            } else {
                tf = (Typeface)TYPEFACE_CACHE.get(filePath);
            }
   
            Typeface typeface = (Typeface)tf;
            return typeface;
        }
    }

    public static final void setFont(
            @NotNull TextView textView,
            @NotNull String fontPath
    ) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        Intrinsics.checkNotNullParameter(fontPath, "fontPath");
        Context context = textView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "textView.context");
        AssetManager assets = context.getAssets();
        Intrinsics.checkNotNullExpressionValue(assets, "textView.context.assets");
        textView.setTypeface(loadTypeface(assets, fontPath));
    }
                             
    public static final void addAsterisk(@NotNull TextView... tvs) {
        Intrinsics.checkNotNullParameter(tvs, "tvs");
 
        for(int i = 0; i < tvs.length; ++i) {
           TextView tv = tvs[i];
           // The current text is taken as a plain string and parsed as HTML together with a black
           // asterisk. Styling already on the text is not kept, and calling this twice adds two
           // asterisks.
           tv.setText(Html.fromHtml(tv.getText() + " <font color=\"#000000\">* </font>"));
        }
    }
                                
    public static final void addHintAsterisk(@NotNull TextInputLayout... arrayOfTextInputLayouts) {
        Intrinsics.checkNotNullParameter(arrayOfTextInputLayouts, "arrayOfTextInputLayouts");
 
        for(int i = 0; i < arrayOfTextInputLayouts.length; ++i) {
           TextInputLayout textInputLayout = arrayOfTextInputLayouts[i];
           // The same marking for a TextInputLayout's hint, in red.
           textInputLayout.setHint(Html.fromHtml(textInputLayout.getHint() + " <font color=\"#ff0000\">* </font>"));
        }
    }
                               
    public static final void addRedAsterisk(@NotNull TextView... tvs) {
        Intrinsics.checkNotNullParameter(tvs, "tvs");
 
        for(int i = 0; i < tvs.length; ++i) {
           TextView tv = tvs[i];
           tv.setText(Html.fromHtml(tv.getText() + " <font color=\"#ff0000\">* </font>"));
        }
    }
}
