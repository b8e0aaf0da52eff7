package com.ralvevex.barbershop.util.validation;

import android.util.Patterns;

/**
 * The rules the sign-in, sign-up and profile forms check their fields against. A null value is
 * never valid.
 */
public final class PasswordRules {

    /** The shortest password the forms accept. */
    public static final int MIN_PASSWORD_LENGTH = 6;

    private PasswordRules() {
    }

    public static boolean isValidEmail(CharSequence email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.toString().trim()).matches();
    }

    public static boolean isValidPassword(CharSequence password) {
        return password != null && password.length() >= MIN_PASSWORD_LENGTH;
    }

    /** Digits with an optional leading '+' and spaces, dashes, dots or brackets between them. */
    public static boolean isValidPhone(CharSequence phone) {
        return phone != null && Patterns.PHONE.matcher(phone).matches()
                && phone.toString().replaceAll("\\D", "").length() >= 7;
    }

    public static boolean isPhoneValid(CharSequence phone) {
        return isValidPhone(phone);
    }
}
