/*
 * Binds nothing: it wraps a non-null item view so a list can show a row without chat data.
 */
package com.ralvevex.barbershop.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class EmptyChatViewHolder extends RecyclerView.ViewHolder {

	public EmptyChatViewHolder(View itemView) {
		super(itemView);
		Intrinsics.checkParameterIsNotNull(itemView, "itemView");
	}
}
