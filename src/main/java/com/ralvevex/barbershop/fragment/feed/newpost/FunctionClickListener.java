/*
 * Adapts a Kotlin one-argument function to an Android click listener, so each click invokes the
 * function with the clicked view.
 */
package com.ralvevex.barbershop.fragment.feed.newpost;

import android.view.View;

import kotlin.jvm.functions.Function1;

final public class FunctionClickListener implements View.OnClickListener
{
	private final Function1 callback;

	@Override
	public final void onClick(View view)
	{
		callback.invoke(view);
	}

	public FunctionClickListener(Function1 callback)
	{
		this.callback = callback;
	}
}
