package com.ralvevex.barbershop.fragment.feed.newpost;

import android.view.View;

import m.b0.c.l_2;

/**
 * Adapts a callback to View.OnClickListener, passing it the clicked view.
 */
final public class FunctionClickListener implements View.OnClickListener
{
	private final l_2 callback;

	@Override
	public final void onClick(View view)
	{
		callback.invoke(view);
	}

	public FunctionClickListener(l_2 callback)
	{
		this.callback = callback;
	}
}
