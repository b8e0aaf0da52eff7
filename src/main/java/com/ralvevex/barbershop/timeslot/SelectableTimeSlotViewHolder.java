/*
 * Time-slot row that can be picked. After the base bind shows the time and overlay, it hides the
 * book label on the selected slot and switches the selector icon between its selected and
 * unselected drawables. The top and bottom dividers are only exposed through getters, so code
 * holding the holder can change them.
 */
package com.ralvevex.barbershop.timeslot;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.appconfig.style.TimeFormatter;
import com.ralvevex.barbershop.booking.model.CalendarItem;
import com.ralvevex.barbershop.util.android.ViewKt;

import kotlin.jvm.internal.Intrinsics;

public final class SelectableTimeSlotViewHolder extends BaseTimeSlotViewHolder {

	private final View dividerTop;
	private final View dividerBottom;
	private final ImageView selectorView;
	private final TextView bookLabel;

	public SelectableTimeSlotViewHolder(View root, TimeFormatter timeFormat) {
		super(root, timeFormat);
		Intrinsics.checkParameterIsNotNull(root, "root");
		Intrinsics.checkParameterIsNotNull(timeFormat, "timeFormat");
		this.dividerTop = root.findViewById(R.id.dividerTop);
		this.dividerBottom = root.findViewById(R.id.dividerBottom);
		this.selectorView = (ImageView) root.findViewById(R.id.selector_view);
		this.bookLabel = (TextView) root.findViewById(R.id.label_book);
	}

	@Override // com.ralvevex.barbershop.timeslot.BaseTimeSlotViewHolder
	public void bind(CalendarItem baseCalendarItem, boolean isSelected) {
		Intrinsics.checkParameterIsNotNull(baseCalendarItem, "baseCalendarItem");
		// Runs first so the time text and overlay are set before the extra views are styled.
		super.bind(baseCalendarItem, isSelected);
		TextView bookLabel = this.bookLabel;
		Intrinsics.checkExpressionValueIsNotNull(bookLabel, "bookLabel");
		// The book label is visible only while the slot is not selected, the reverse of the
		// overlay.
		ViewKt.visibleIf$default(bookLabel, !isSelected, 0, null, null, 14, null);
		int imageRes = isSelected ? R.drawable.ic_payment_method_selected_violet : R.drawable.ic_payment_method_unselected_violet;
		this.selectorView.setImageResource(imageRes);
	}

	public final View getDividerTop() {
		return this.dividerTop;
	}

	public final View getDividerBottom() {
		return this.dividerBottom;
	}
}
