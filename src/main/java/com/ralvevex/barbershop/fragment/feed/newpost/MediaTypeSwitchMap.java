/*
 * Filled once when the class loads.
 */
package com.ralvevex.barbershop.fragment.feed.newpost;

import com.ralvevex.barbershop.album.MediaType;

// Maps media type ordinals to switch case labels
public final class MediaTypeSwitchMap
{
	/**
	 * Sized to the number of MediaType constants; every entry other than IMAGE (1) and VIDEO (2)
	 * stays 0, which matches no case label and falls to default.
	 */
	public static final int[] $SwitchMap$com$ralvevex$barbershop$model$attachment$MediaType = new int[MediaType.values().length];

	static
	{
		$SwitchMap$com$ralvevex$barbershop$model$attachment$MediaType[MediaType.IMAGE.ordinal()] = 1;
		$SwitchMap$com$ralvevex$barbershop$model$attachment$MediaType[MediaType.VIDEO.ordinal()] = 2;
	}
}
