/*
 * Requires a TextView to hold at least one character; when it is empty, the view's own error text
 * is set and the view is focused. The error string comes from errorMessageRes through a Kotlin
 * Lazy built in the constructor and read by getErrorMessage. It is resolved on the first failure
 * and reused afterwards.
 */
package com.ralvevex.barbershop.util.validation;

import android.widget.TextView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class TextViewNotEmptyValidator implements Validator {

    /**
     * Reflection metadata for the lazily delegated error-message property, filled once in the
     * static initializer.
     */
    static final KProperty[] $$delegatedProperties;

    private final TextView textView;
    private final int errorMessageRes;
    /**
     * The first getValue call runs ErrorMessageInitializer; later calls return the cached string.
     */
    private final Lazy errorMessage;

    static {
        KProperty[] properties = new KProperty[1];
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TextViewNotEmptyValidator.class),
                "errorMsgString", "getErrorMsgString()Ljava/lang/String;");
        Reflection.property1(reference);
        properties[0] = reference;
        $$delegatedProperties = properties;
    }

    public TextViewNotEmptyValidator(TextView tv, int errorMessageRes) {
        Intrinsics.checkParameterIsNotNull(tv, "tv");
        this.textView = tv;
        this.errorMessageRes = errorMessageRes;

        // Resolves the error text on first use.
        final class ErrorMessageInitializer extends Lambda<String> implements Function0<String> {
            ErrorMessageInitializer() {
                super(0);
            }

            @Override
            public final String invoke() {
                // Reads textView and errorMessageRes from the enclosing instance; the constructor
                // assigns both before creating the Lazy.
                return TextViewNotEmptyValidator.this.textView.getResources()
                        .getString(TextViewNotEmptyValidator.this.errorMessageRes);
            }
        }
        this.errorMessage = LazyKt.lazy(new ErrorMessageInitializer());
    }

    private final String getErrorMessage() {
        Lazy message = this.errorMessage;
        KProperty property = $$delegatedProperties[0];
        return (String) message.getValue();
    }

    @Override
    public boolean isValid() {
        TextView view = this.textView;

        CharSequence text = view.getText();
        Intrinsics.checkExpressionValueIsNotNull(text, "text");
        // No trimming is done, so a single space counts as content and passes.
        if (text.length() == 0) {
            view.setError(this.getErrorMessage());
            view.requestFocus();
            return false;
        } else {
            return true;
        }
    }
}
