/*
 * Plain time-slot row that adds nothing to the base class; it keeps the base bind, which shows the
 * time and the selection overlay.
 */
package com.ralvevex.barbershop.timeslot;

import android.view.View;

import com.ralvevex.barbershop.appconfig.style.TimeFormatter;

import kotlin.jvm.internal.Intrinsics;

public final class TimeSlotViewHolder extends BaseTimeSlotViewHolder {

	public TimeSlotViewHolder(View root, TimeFormatter timeFormat) {
		super(root, timeFormat);
		Intrinsics.checkParameterIsNotNull(root, "root");
		Intrinsics.checkParameterIsNotNull(timeFormat, "timeFormat");
	}

}
