/*
 * Returns each phone match unchanged, so a link is the scheme plus exactly the matched characters.
 */
package com.ralvevex.barbershop.util.android;

import android.text.util.Linkify;

import java.util.regex.Matcher;

final class PhoneLinkFilter implements Linkify.TransformFilter {
    public static final PhoneLinkFilter instance = new PhoneLinkFilter();

    @Override
    public final String transformUrl(Matcher match, String str) {
        return match.group();
    }
}
