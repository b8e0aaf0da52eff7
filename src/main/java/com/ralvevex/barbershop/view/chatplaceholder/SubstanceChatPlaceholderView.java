/*
 * Chat placeholder that inflates the substance layout and paints its start button with a brand
 * gradient.
 */
package com.ralvevex.barbershop.view.chatplaceholder;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.appconfig.gradient.BrandGradient;
import com.ralvevex.barbershop.util.drawable.ButtonDrawables;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SubstanceChatPlaceholderView extends BaseChatPlaceholderView {

	public SubstanceChatPlaceholderView(Context context) {
		this(context, null);
	}

	public SubstanceChatPlaceholderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SubstanceChatPlaceholderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		Intrinsics.checkNotNullParameter(context, "context");
	}

	public SubstanceChatPlaceholderView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
		// A mask of 2 alone, for example, passes null attrs but keeps the given defStyleAttr.
		this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
	}

	@Override
	public int getLayoutRes() {
		return R.layout.layout_substance_chat_placeholder;
	}

	@Override
	public void setButtonColor(int primaryColorValue) {
	}

	@Override
	public void setButtonColor(BrandGradient gradient) {
		Intrinsics.checkNotNullParameter(gradient, "gradient");
		// setColor(BrandGradient) reaches here after tinting the spinner with the gradient's first
		// color, so the button shows the whole gradient while the spinner shows one color.
		getButton().setBackground(ButtonDrawables.createGradientBackground(getResources(), gradient, 0, null, 12, null));
	}
}
