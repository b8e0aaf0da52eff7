/*
 * Scrolling placeholder for the chat screen whose layout, and the way its start button is colored,
 * come from subclasses. The constructor inflates getLayoutRes into this view, and four child views
 * are then reached by id through property delegates. setColor tints the progress spinner and
 * passes the color or gradient on to the subclass's setButtonColor. showContent swaps the spinner
 * for the content container.
 */
package com.ralvevex.barbershop.view.chatplaceholder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.appconfig.gradient.BrandGradient;
import com.ralvevex.barbershop.appconfig.gradient.BrandGradientKt;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import timber.log.Timber;

public abstract class BaseChatPlaceholderView extends ScrollView {

	/**
	 * Each getter passes its own entry to its delegate, so indices 0 to 3 must stay in this order:
	 * progress bar, content container, icon, button.
	 */
	static final KProperty[] delegatedProperties;

	/**
	 * Each delegate finds its view by this id, so every layout returned by getLayoutRes must hold
	 * all four ids with view types that match the casts in the getters.
	 */
	private final ReadOnlyProperty progressBar = ViewKt.viewDelegate(R.id.progressBar);
	private final ReadOnlyProperty contentContainer = ViewKt.viewDelegate(R.id.container_content);
	private final ReadOnlyProperty icon = ViewKt.viewDelegate(R.id.placeholder_icon);
	private final ReadOnlyProperty button = ViewKt.viewDelegate(R.id.start_chat);

	static {
		KProperty[] properties = new KProperty[4];
		PropertyReference1Impl progressBarProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseChatPlaceholderView.class), "progressBar",
				"getProgressBar()Lcom/github/rahatarmanahmed/cpv/CircularProgressView;");
		Reflection.property1(progressBarProperty);
		properties[0] = progressBarProperty;
		PropertyReference1Impl contentContainerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseChatPlaceholderView.class), "contentContainer",
				"getContentContainer()Landroid/view/View;");
		Reflection.property1(contentContainerProperty);
		properties[1] = contentContainerProperty;
		PropertyReference1Impl iconProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseChatPlaceholderView.class), "icon",
				"getIcon()Landroid/widget/ImageView;");
		Reflection.property1(iconProperty);
		properties[2] = iconProperty;
		PropertyReference1Impl buttonProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseChatPlaceholderView.class), "button",
				"getButton()Landroid/widget/Button;");
		Reflection.property1(buttonProperty);
		properties[3] = buttonProperty;
		delegatedProperties = properties;
	}

	public abstract int getLayoutRes();

	public BaseChatPlaceholderView(Context context) {
		this(context, null);
	}

	public BaseChatPlaceholderView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public BaseChatPlaceholderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		Timber.d("init", new Object[0]);

		// getLayoutRes runs inside the base constructor, before subclass fields are set, so an
		// implementation must not depend on instance state; both shown subclasses return a
		// constant.
		ScrollView.inflate(context, getLayoutRes(), this);
		// Stretches the inflated content to at least the ScrollView's height, so a short
		// placeholder still fills the screen.
		setFillViewport(true);
	}

	public BaseChatPlaceholderView(Context context, AttributeSet attrs, int defStyleAttr, int defaultsMask, DefaultConstructorMarker marker) {
		// Bit 2 of defaultsMask replaces attrs with null and bit 4 replaces defStyleAttr with 0;
		// for example, a mask of 6 gives (context, null, 0).
		this(context, (defaultsMask & 2) != 0 ? null : attrs, (defaultsMask & 4) != 0 ? 0 : defStyleAttr);
	}

	/**
	 * This only reveals the content and hides the spinner; nothing here shows the spinner again.
	 */
	public final void showContent() {
		ViewKt.visible(getContentContainer());
		ViewKt.gone(getProgressBar());
	}

	protected final CircularProgressView getProgressBar() {
		return (CircularProgressView) progressBar.getValue(this, delegatedProperties[0]);
	}

	protected final View getContentContainer() {
		return (View) contentContainer.getValue(this, delegatedProperties[1]);
	}

	protected final ImageView getIcon() {
		return (ImageView) icon.getValue(this, delegatedProperties[2]);
	}

	protected final Button getButton() {
		return (Button)button.getValue(this, delegatedProperties[3]);
	}

	public final void setColor(int primaryColorValue) {
		getProgressBar().setColor(primaryColorValue);
		setButtonColor(primaryColorValue);
	}

	public final void setColor(BrandGradient gradient) {
		Intrinsics.checkNotNullParameter(gradient, "gradient");
		// The spinner takes a single color, so it gets the first entry of the gradient's color
		// array, while the button receives the full gradient.
		getProgressBar().setColor(BrandGradientKt.toColorArray(gradient)[0]);
		setButtonColor(gradient);
	}

	/**
	 * Called by setColor after the spinner is tinted; each subclass decides how its button, and
	 * any other views, take the color.
	 */
	public abstract void setButtonColor(int primaryColorValue);

	public abstract void setButtonColor(BrandGradient gradient);

}
