/*
 * Comment row with a three-dots button that opens a custom popup offering edit and delete. setData
 * lets the base class fill the row, then replaces the date with a year, month-name and day string
 * formatted from a resource pattern and wires the button to showMenuFor. The popup's buttons use
 * EditClickListener and DeleteClickListener, which broadcast the model and dismiss the window.
 */
package com.ralvevex.barbershop.view.comment;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.comment.model.item.CommentModel;
import com.ralvevex.barbershop.util.android.ViewKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class PopupMenuCommentView extends BaseCommentView {
    private final ReadOnlyProperty threeDotsMenuProperty;
    static final KProperty[] viewProperties3 = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(PopupMenuCommentView.class), "threeDotsMenuView", "getThreeDotsMenuView()Landroid/view/View;"))};

    public PopupMenuCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(R.layout.item_comment_violet, context, attrs, defStyleAttr);
        this.threeDotsMenuProperty = ViewKt.viewDelegate(R.id.menuButton);
    }

    public PopupMenuCommentView(Context context, AttributeSet attrs, int i, int i2, DefaultConstructorMarker marker) {
        this(context, (i2 & 2) != 0 ? null : attrs, (i2 & 4) != 0 ? 0 : i);
    }

    /**
     * The pattern resource receives the year, the month text and the day as its three format
     * arguments.
     */
    private final String formatCommentDate(int year, String month, int day) {
        String string = getResources().getString(R.string.VIOLET_DREAMS_COMMENT_DATE_PATTERN, new Object[]{Integer.valueOf(year), month, Integer.valueOf(day)});
        return string;
    }

    /**
     * The timestamp is read in the default time zone, and getAsText gives the month name in the
     * default locale.
     */
    private final String formatTimestamp(long timestamp) {
        org.joda.time.DateTime localDate = new org.joda.time.DateTime(timestamp);
        int year = localDate.getYear();
        org.joda.time.DateTime.Property monthOfYear = localDate.monthOfYear();
        String monthText = monthOfYear.getAsText();
        return formatCommentDate(year, monthText, localDate.getDayOfMonth());
    }

    private final View getThreeDotsMenuView() {
        return (View) this.threeDotsMenuProperty.getValue(this, viewProperties3[0]);
    }

    public void setData(final CommentModel model) {
        super.setData(model);
        // Overwrites the base date text, and Html.fromHtml renders any markup contained in the
        // pattern.
        getDateView().setText(Html.fromHtml(formatTimestamp(model.getCreatedOn())));
        getThreeDotsMenuView().setOnClickListener(new OnClickListener() {
            public final void onClick(View v) {
                PopupMenuCommentView.this.showMenuFor(model);
            }
        });
    }

    /**
     * A new popup is inflated on each tap, with both buttons bound to this model and window.
     */
    private final void showMenuFor(CommentModel model) {
        View popupView = LayoutInflater.from(getThreeDotsMenuView().getContext()).inflate(R.layout.comment_popup_menu_violet, null);
        // The -2 values mean WRAP_CONTENT for width and height, and true makes the window
        // focusable.
        PopupWindow window = new PopupWindow(popupView, -2, -2, true);
        View editButton = popupView.findViewById(R.id.editButton);
        editButton.setOnClickListener(new EditClickListener(popupView, model, window));
        View deleteButton = popupView.findViewById(R.id.deleteButton);
        deleteButton.setOnClickListener(new DeleteClickListener(popupView, model, window));
        // The negative 56dp offset pulls the popup up to overlap the three-dots anchor rather than
        // sit below it.
        window.showAsDropDown(getThreeDotsMenuView(), 0, com.rd.utils.DensityUtils.dpToPx(-56));
    }

    /**
     * Only the visible flag decides, and the remaining arguments take their defaults.
     */
    public final void setThreeDotsVisible(boolean visible) {
        ViewKt.visibleIf$default(getThreeDotsMenuView(), visible, 0, null, null, 14, null);
    }
}
