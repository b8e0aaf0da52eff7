/*
 * Makes a TextView show sign-in or sign-up terms text with two clickable parts, one for privacy
 * and one for terms of use. applyTermsText stores the text and span bounds for the auth mode in
 * static fields. linkPrivacy and linkTerms then add click spans, and applyStyledText puts the
 * result on the view; each step reads fields set by the step before. The builder field is cleared
 * at the end of every call.
 */
package com.ralvevex.barbershop.util;

import android.content.res.Resources;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuView;
import com.ralvevex.barbershop.flow.about.policies.PoliciesActivity;
import com.ralvevex.barbershop.fragment.TermsAndConditionsFragment;
import com.ralvevex.barbershop.util.coroutine.StringExtensionsKt;

public final class TermsTextStyler {
    /**
     * Shared by the helpers during one applyTermsText call, and null between calls.
     */
    private static ClickableTextBuilder styledText;
    /**
     * Span bounds are taken as the lengths of the start and end resource strings; for example, a
     * 12-character start and a 40-character end pass 12 and 40 to addSpan.
     */
    private static int privacyStartLength;
    private static int privacyEndLength;
    private static int termsStartLength;
    private static int termsEndLength;

    public static void applyTermsText(TextView textView, FragmentManager fragmentManager, String termsPrefixText,
                                      String termsPostfixText, MenuView menuView, AuthMode authMode, Boolean isFull) {
        // A null or blank postfix text skips everything and leaves the view untouched; its value
        // is not used otherwise.
        if (StringExtensionsKt.isNotNullOrBlank(termsPostfixText)) {
            Resources res = textView.getResources();
            int color = ContextCompat.getColor(textView.getContext(), R.color.text_business_terms);
            // With a null auth mode, or one other than SIGN_UP and SIGN_IN, styledText stays null,
            // so no spans are added and the view's text is set to null.
            if (authMode != null) {
                switch (authMode) {
                    case SIGN_UP:
                        // A null or false isFull selects the short strings. The whole text is the
                        // terms-of-use end string, whose length also becomes termsEndLength, so
                        // the terms span ends where the text ends.
                        styledText = new ClickableTextBuilder(res.getString(Boolean.TRUE.equals(isFull)
                                ? R.string.SIGN_UP_TERMS_FULL_TERMS_OF_USE_END
                                : R.string.SIGN_UP_TERMS_SHORT_TERMS_OF_USE_END), color);
                        loadSignUpLengths(res, isFull);
                        break;
                    case SIGN_IN:
                        // Likewise, the text here is the privacy end string, so the privacy span
                        // ends at the end of the text.
                        styledText = new ClickableTextBuilder(res.getString(R.string.SIGN_IN_TERMS_LABEL_PRIVACY_END), color);
                        loadSignInLengths(res);
                        break;
                    default:
                        break;
                }
            }
            // Without a fragment manager nothing is applied, since the clicks need it to show
            // dialogs.
            if (fragmentManager != null) {
                linkPrivacy(fragmentManager);
                linkTerms(fragmentManager, termsPrefixText);
                applyStyledText(textView);
            }
            styledText = null;
        }
    }

    private static void loadSignInLengths(Resources res) {
        privacyStartLength = res.getString(R.string.SIGN_IN_TERMS_LABEL_PRIVACY_START).length();
        privacyEndLength = res.getString(R.string.SIGN_IN_TERMS_LABEL_PRIVACY_END).length();
        termsStartLength = res.getString(R.string.SIGN_IN_TERMS_LABEL_TERMS_START).length();
        termsEndLength = res.getString(R.string.SIGN_IN_TERMS_LABEL_TERMS_END).length();
    }

    private static void loadSignUpLengths(Resources res, Boolean isFull) {
        privacyStartLength = res.getString(Boolean.TRUE.equals(isFull)
                ? R.string.SIGN_UP_TERMS_FULL_PRIVACY_START
                : R.string.SIGN_UP_TERMS_SHORT_PRIVACY_START).length();
        privacyEndLength = res.getString(Boolean.TRUE.equals(isFull)
                ? R.string.SIGN_UP_TERMS_FULL_PRIVACY_END
                : R.string.SIGN_UP_TERMS_SHORT_PRIVACY_END).length();
        termsStartLength = res.getString(Boolean.TRUE.equals(isFull)
                ? R.string.SIGN_UP_TERMS_FULL_TERMS_OF_USE_START
                : R.string.SIGN_UP_TERMS_SHORT_TERMS_OF_USE_START).length();
        termsEndLength = res.getString(Boolean.TRUE.equals(isFull)
                ? R.string.SIGN_UP_TERMS_FULL_TERMS_OF_USE_END
                : R.string.SIGN_UP_TERMS_SHORT_TERMS_OF_USE_END).length();
    }

    private static void applyStyledText(TextView textView) {
        ClickableTextBuilder styledText = TermsTextStyler.styledText;
        textView.setText(styledText != null ? styledText.getText() : null);
        // LinkMovementMethod routes taps to ClickableSpans; without it the spans would not react.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // Hides the highlight the movement method draws behind a tapped link.
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    private static void linkPrivacy(final FragmentManager fragmentManager) {
        ClickableTextBuilder styledText = TermsTextStyler.styledText;
        if (styledText != null) {
            styledText.addSpan(privacyStartLength, privacyEndLength, new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Passing true opens the privacy version of the terms dialog.
                    openTerms(fragmentManager, true);
                }
            });
        }
    }

    private static void linkTerms(final FragmentManager fragmentManager, final String termsFileName) {
        ClickableTextBuilder styledText = TermsTextStyler.styledText;
        if (styledText != null) {
            styledText.addSpan(termsStartLength, termsEndLength, new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The terms of use are the business's PDF when it has one (termsPrefixText is
                    // its file name); otherwise the fixed text.
                    if (StringExtensionsKt.isNotNullOrBlank(termsFileName)) {
                        PoliciesActivity.Companion.start(widget.getContext(), termsFileName,
                                widget.getResources().getString(R.string.TERMS_OF_USE));
                    } else {
                        openTerms(fragmentManager, false);
                    }
                }
            });
        }
    }

    /**
     * Public, so either document can be shown directly without the styled text.
     */
    public static void openTerms(FragmentManager fragmentManager, boolean isPrivacy) {
        showTermsFragment(fragmentManager, isPrivacy);
    }

    private static void showTermsFragment(FragmentManager fragmentManager, boolean isPrivacy) {
        TermsAndConditionsFragment.Companion.newInstance(isPrivacy)
                .show(fragmentManager, TermsAndConditionsFragment.Companion.getTermsTag());
    }
}
