/*
 * Lookups over the Language enum, by numeric index or by short code within a given list. Both
 * lookups fall back to the first entry when nothing matches. The static languages list captures
 * every constant once, when the class is loaded.
 */
package com.ralvevex.barbershop.util;

import com.ralvevex.barbershop.model.app.Language;

import java.util.EnumSet;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;


public final class AccountLanguages {
    private static final List<Language> languages;

    /**
     * A linear scan of Language.values(). An id that matches no constant returns values()[0], the
     * first declared Language, never null.
     */
    public static final Language findLanguageById(int languageId) {
        Language found;
        Language[] values = Language.values();
        int length = values.length;
        int i = 0;
        do {
            if (i >= length) {
                found = null;
                break;
            }
            Language language = values[i];
            i++;
            if (language.getIndex() == languageId) {
                found = language;
                break;
            }
        } while (true);
        Language result = found;
        return result != null ? result : values[0];
    }

    /**
     * Returns the first element whose getCode() equals shortName, otherwise languages.get(0). An
     * empty list with no match therefore throws IndexOutOfBoundsException.
     */
    public static final Language findLanguageByShortName(String shortName, List<? extends Language> languages) {
        Intrinsics.checkNotNullParameter(shortName, "shortName");
        Intrinsics.checkNotNullParameter(languages, "languages");
        Object obj;
        Iterator iter = languages.iterator();
        do {
            if (!iter.hasNext()) {
                obj = null;
                break;
            } else {
                obj = iter.next();
                if (Intrinsics.areEqual((Object) shortName, (Object) ((Language) obj).getCode())) {
                    break;
                }
            }
        } while (true);
        Language result = (Language) obj;
        return result != null ? result : languages.get(0);
    }

    static {
        // EnumSet.allOf iterates in declaration order, so languages has the same order as
        // Language.values().
        EnumSet allOf = EnumSet.allOf(Language.class);
        Intrinsics.checkNotNullExpressionValue((Object) allOf, "EnumSet.allOf(AccountLanguage::class.java)");
        languages = CollectionsKt.toList((Iterable) allOf);
    }

    public static final List<Language> getLanguages() {
        return languages;
    }
}
