/*
 * Shows a single LocalTime in a row through the injected formatter. The time view is not looked up
 * in the constructor. Instead it comes from a Kotlin property delegate: each getTimeView call asks
 * the delegate for the view and passes the property metadata from $$delegatedProperties.
 */
package com.ralvevex.barbershop.timeslot;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.appconfig.style.TimeFormatter;
import com.ralvevex.barbershop.util.coroutine.CachedViewProperty;
import com.ralvevex.barbershop.util.android.ViewHolderExtensionsKt;
import com.ralvevex.app14412.R;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import org.joda.time.LocalTime;

public final class LocalTimeViewHolder extends RecyclerView.ViewHolder {

	private final TimeFormatter timeFormat;
	private final CachedViewProperty timeViewDelegate;

	public LocalTimeViewHolder(View root, TimeFormatter timeFormat) {
		super(root);
		Intrinsics.checkParameterIsNotNull(root, "root");
		Intrinsics.checkParameterIsNotNull(timeFormat, "timeFormat");
		this.timeFormat = timeFormat;
		// Only the delegate for R.id.time is created here, so no view lookup happens during
		// construction.
		this.timeViewDelegate = ViewHolderExtensionsKt.view(this, R.id.time);
	}

	private TextView getTimeView() {
		// Index 0 is the only entry, and it is the timeView property that the delegate is asked
		// for.
		return (TextView) this.timeViewDelegate.getValue(this, $$delegatedProperties[0]);
	}

	public final void showLocalTime(LocalTime localTime) {
		Intrinsics.checkParameterIsNotNull(localTime, "localTime");
		getTimeView().setText(this.timeFormat.format(localTime));
	}

	/**
	 * Describes the timeView property as a Kotlin KProperty; getTimeView passes this entry to the
	 * delegate's getValue.
	 */
	static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(LocalTimeViewHolder.class), "timeView", "getTimeView()Landroid/widget/TextView;"))};
}
