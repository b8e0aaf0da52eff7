package com.ralvevex.barbershop.fragment.feed.newpost;

import kotlin.jvm.functions.Function1;

final class FunctionActionListener implements u.n.b
{
	private final Function1 callback;

	@Override
	public final void a(Object value)
	{
		callback.invoke(value);
	}

	FunctionActionListener(Function1 callback)
	{
		this.callback = callback;
	}
}
