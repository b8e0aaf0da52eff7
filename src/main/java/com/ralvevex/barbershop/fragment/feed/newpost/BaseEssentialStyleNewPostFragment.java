/*
 * Shared base for the new-post screens that use a plain toolbar. It sets the grey send icon,
 * styles the toolbar through ToolbarStyler, lays attachments out in one horizontal row and writes
 * titles straight to the toolbar, while subclasses supply the layout and the content view.
 */
package com.ralvevex.barbershop.fragment.feed.newpost;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.util.ToolbarStyler;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;


abstract public class BaseEssentialStyleNewPostFragment extends BaseNewPostFragment
{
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
		// The icon and toolbar are set before super.onViewCreated, so the base setup runs on an
		// already styled screen and subclasses that call this method first can recolour the grey
		// icon afterwards.
		getSendImage().setImageResource(R.drawable.ic_send_grey);
		MenuController menuController = getMenuController();
		ToolbarStyler.setupBasicToolbar(menuController, getToolbar());
		super.onViewCreated(view, savedInstanceState);
	}

	@Override
	public LinearLayoutManager getAttachmentsLayoutManager()
	{
		return new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
	}

	@Override
	public void setTitle(String title)
	{
		Intrinsics.checkNotNullParameter(title, "title");
		getToolbar().setTitle(title);
	}

	private HashMap viewCache;

	@Override
	public void clearViewCache()
	{
		HashMap hashMap = this.viewCache;
		if (hashMap != null)
			hashMap.clear();
	}
}
