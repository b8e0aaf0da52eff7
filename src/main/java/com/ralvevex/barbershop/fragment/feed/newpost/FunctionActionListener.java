/*
 * Adapts a Kotlin one-argument function to an RxJava Action1, passing each received value straight
 * to it.
 */
package com.ralvevex.barbershop.fragment.feed.newpost;

import kotlin.jvm.functions.Function1;

final class FunctionActionListener implements rx.functions.Action1
{
	private final Function1 callback;

	@Override
	public final void call(Object value)
	{
		callback.invoke(value);
	}

	FunctionActionListener(Function1 callback)
	{
		this.callback = callback;
	}
}
