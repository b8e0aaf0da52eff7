/*
 * Chat placeholder that inflates the blueberry layout and colors its start button and icon from a
 * single color value.
 */
package com.ralvevex.barbershop.view.chatplaceholder;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.appconfig.gradient.BrandGradient;
import com.ralvevex.barbershop.util.android.DrawableExtensionsKt;
import com.ralvevex.barbershop.util.drawable.ButtonDrawables;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BlueberryChatPlaceholderView extends BaseChatPlaceholderView {

	public BlueberryChatPlaceholderView(Context context) {
		this(context, null);
	}

	public BlueberryChatPlaceholderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BlueberryChatPlaceholderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		Intrinsics.checkNotNullParameter(context, "context");
	}

	public BlueberryChatPlaceholderView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
		// Same defaults as the base class: bit 2 drops attrs and bit 4 drops defStyleAttr, so a
		// mask of 4 keeps attrs but uses style 0.
		this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
	}

	@Override
	public int getLayoutRes() {
		return R.layout.layout_blueberry_chat_placeholder;
	}

	@Override
	public void setButtonColor(int primaryColorValue) {
		// The button gets a solid background built from the color, and the placeholder icon's
		// current drawable is tinted with the same color so the two match.
		getButton().setBackground(ButtonDrawables.createColorBackground(getResources(), primaryColorValue));
		DrawableExtensionsKt.tintDrawable(getIcon().getDrawable(), primaryColorValue);
	}

	@Override
	public void setButtonColor(BrandGradient gradient) {
		Intrinsics.checkNotNullParameter(gradient, "gradient");
	}
}
