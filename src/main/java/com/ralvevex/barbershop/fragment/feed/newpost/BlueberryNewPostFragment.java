/*
 * Blueberry-styled new-post screen built on the plain-toolbar base. It supplies its own layout and
 * tag content view and tints the send icon by state: the theme colour while the description is
 * empty, a fixed blueberry blue once text is entered. Instances come from the shared Factory,
 * which stores the feed in the fragment arguments.
 */
package com.ralvevex.barbershop.fragment.feed.newpost;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.util.android.DrawableExtensionsKt;
import com.ralvevex.barbershop.view.feed.DismissibleCardView;
import com.ralvevex.barbershop.view.feed.blueberry.BlueberryNewPostTagView;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;


public final class BlueberryNewPostFragment extends BaseEssentialStyleNewPostFragment
{
	public static final Factory factory;

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		clearViewCache();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		Intrinsics.checkNotNullParameter(view, "view");
		// The parent sets the grey send icon, so tinting has to come after this call; a tint
		// applied earlier would be lost when the parent replaces the drawable.
		super.onViewCreated(view, savedInstanceState);
		Drawable sendImageDrawable = getSendImage().getDrawable();
		Intrinsics.checkNotNullExpressionValue((Object)sendImageDrawable, "sendImage.drawable");
		DrawableExtensionsKt.tintDrawable(sendImageDrawable, getMenuController().getThemeColor());
	}

	@Override
	public DismissibleCardView createContentView()
	{
		Context context = getContext();
		// getContext is null when the fragment is detached; throwNpe always throws, and throw null
		// only closes this path so that no return value is needed.
		if (context == null)
		{
			Intrinsics.throwNpe();
			throw null;
		}
		Intrinsics.checkNotNullExpressionValue((Object)context, "context!!");
		return new BlueberryNewPostTagView(context, null, 0);
	}

	private HashMap viewCache;

	@Override
	public void clearViewCache()
	{
		HashMap hashMap = this.viewCache;
		if (hashMap != null)
			hashMap.clear();
	}

	@Override
	protected void onDescriptionChanged(String desc)
	{
		Intrinsics.checkNotNullParameter(desc, "desc");
		int color;
		// Example: an empty description gives the menu theme colour, while "a" gives blueberry
		// blue, so the icon colour shows whether there is text to send.
		if (desc.length() == 0)
			color = getMenuController().getThemeColor();
		else
		{
			Context context = getContext();
			if (context == null)
			{
				Intrinsics.throwNpe();
				throw null;
			}
			color = ContextCompat.getColor(context, R.color.blueberry_blue_color);
		}
		Drawable sendImageDrawable = getSendImage().getDrawable();
		Intrinsics.checkNotNullExpressionValue((Object)sendImageDrawable, "sendImage.drawable");
		DrawableExtensionsKt.tintDrawable(sendImageDrawable, color);
	}

	@Override
	public int getLayoutResId()
	{
		return R.layout.fragment_new_post_blueberry;
	}

	public static final class Factory
	{
		public final BlueberryNewPostFragment newInstance(FeedModel feed)
		{
			BlueberryNewPostFragment fragment = new BlueberryNewPostFragment();
			Bundle bundle = new Bundle();
			// The feed is stored as a Parcelable under the base class's argument key, so it is
			// kept with the fragment arguments when the fragment is recreated.
			String key = companion.getArgumentKey();
			bundle.putParcelable(key, feed);
			fragment.setArguments(bundle);
			return fragment;
		}

		private Factory()
		{
		}
	}

	static
	{
		Factory instance = new Factory();
		factory = instance;
	}
}
