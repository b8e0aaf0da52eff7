/*
 * Substance-styled new-post screen that extends the base directly instead of the plain-toolbar
 * variant. It uses a SubstanceToolbarLayout looked up through a small view cache, a two-column
 * grid for attachments and its own send icon. findView fills the cache, onViewCreated and setTitle
 * read from it, and onDestroyView empties it, so lookups made after a new view is created never
 * return views from the old one.
 */
package com.ralvevex.barbershop.fragment.feed.newpost;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.ViewIds;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.util.ToolbarStyler;
import com.ralvevex.barbershop.view.feed.DismissibleCardView;
import com.ralvevex.barbershop.view.feed.substance.SubstanceNewPostTagView;
import com.ralvevex.barbershop.view.substance.SubstanceToolbarLayout;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class SubstanceNewPostFragment extends BaseNewPostFragment
{
	public static final Factory factory;

	private static final String TAG;

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// Clearing here drops references to the destroyed hierarchy, so a later findView searches
		// the new root view.
		clearViewCache();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		Intrinsics.checkNotNullParameter(view, "view");
		Timber.i(TAG, "onViewCreated");
		this.getSendImage().setImageResource(R.drawable.ic_feed_post_substance);
		MenuController menuController = this.getMenuController();
		SubstanceToolbarLayout substanceToolbar = (SubstanceToolbarLayout) this.findView(ViewIds.substanceToolbar);
		// Throws if the layout has no substanceToolbar, because the styler needs it.
		Intrinsics.checkNotNullExpressionValue(substanceToolbar, "substanceToolbar");
		ToolbarStyler.setupSubstanceToolbar(menuController, substanceToolbar, this.getToolbar());
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public DismissibleCardView createContentView()
	{
		Context context = this.getContext();
		if (context == null)
		{
			Intrinsics.throwNpe();
			throw null;
		}
		Intrinsics.checkNotNullExpressionValue((Object) context, "context!!");
		return new SubstanceNewPostTagView(context, null, 0);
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
	public GridLayoutManager getAttachmentsLayoutManager()
	{
		// Two columns: five attachments fill rows of 2, 2 and 1.
		return new GridLayoutManager(this.getContext(), 2);
	}

	// Looks up a view by id once and caches it until the view is destroyed
	public View findView(int resId)
	{
		// Keys are the autoboxed ids. With no root view nothing is cached and null is returned. If
		// the id is absent, null is stored, and since get then yields null again, the next call
		// searches the hierarchy once more instead of relying on the cached miss.
		if (this.viewCache == null)
			this.viewCache = new HashMap();

		View view = (View) this.viewCache.get(resId);
		if (view == null)
		{
			View root = this.getView();
			if (root == null)
				return null;
			view = root.findViewById(resId);
			this.viewCache.put(resId, view);
		}

		return view;
	}

	@Override
	public void setTitle(String title)
	{
		Intrinsics.checkNotNullParameter(title, "title");
		// Must be called while the view exists, since the toolbar is read from the current root
		// view.
		SubstanceToolbarLayout substanceToolbar = (SubstanceToolbarLayout) this.findView(ViewIds.substanceToolbar);
		substanceToolbar.setTitle(title);
	}

	@Override
	public int getLayoutResId()
	{
		return R.layout.fragment_new_post_substance;
	}

	public static final class Factory
	{
		public final SubstanceNewPostFragment newInstance(FeedModel feed)
		{
			com.ralvevex.barbershop.fragment.feed.newpost.SubstanceNewPostFragment fragment = new com.ralvevex.barbershop.fragment.feed.newpost.SubstanceNewPostFragment();
			Bundle bundle = new Bundle();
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
		// TAG is the class's simple name and is used for the Timber log in onViewCreated.
		String simpleName = SubstanceNewPostFragment.class.getSimpleName();
		Intrinsics.checkNotNullExpressionValue((Object)simpleName, "SubstanceNewPostFragment::class.java.simpleName");
		TAG = simpleName;
		factory = new Factory();
	}
}
