package com.ralvevex.barbershop.fragment.feed.newpost;

import m.b0.c.l_2;

final class FunctionActionListener implements u.n.b
{
	private final l_2 callback;

	@Override
	public final void a(Object value)
	{
		callback.invoke(value);
	}

	FunctionActionListener(l_2 callback)
	{
		this.callback = callback;
	}
}
