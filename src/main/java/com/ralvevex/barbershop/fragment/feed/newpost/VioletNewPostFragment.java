/*
 * Violet-styled new-post screen on the plain-toolbar base. After the base setup it tints the send
 * icon violet grey, shows the account's user name, and switches the icon to violet green once the
 * description has text. The user-name TextView comes from a read-only property delegate bound to
 * R.id.userName, read through the PROPERTIES entry built in the static block.
 */
package com.ralvevex.barbershop.fragment.feed.newpost;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.account.Account;
import com.ralvevex.barbershop.account.AccountExtensionsKt;
import com.ralvevex.barbershop.util.android.DrawableExtensionsKt;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.ralvevex.barbershop.view.feed.DismissibleCardView;
import com.ralvevex.barbershop.view.feed.violet.VioletNewPostView;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class VioletNewPostFragment extends BaseEssentialStyleNewPostFragment
{
	public static final Factory factory;

	/**
	 * The delegate resolves the userName view for this fragment; getUserNameView passes
	 * PROPERTIES[0], which describes this property, to read it.
	 */
	private final ReadOnlyProperty userNameView = FragmentExtensionsKt.view(this, R.id.userName);

	private final TextView getUserNameView()
	{
		return (TextView) this.userNameView.getValue(this, PROPERTIES[0]);
	}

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
		// Runs after the parent, so the grey icon the parent set is the drawable tinted here.
		super.onViewCreated(view, savedInstanceState);
		Drawable sendImageDrawable = getSendImage().getDrawable();
		Intrinsics.checkNotNullExpressionValue((Object) sendImageDrawable, "sendImage.drawable");
		Context context = getContext();
		if (context == null)
		{
			Intrinsics.throwNpe();
			throw null;
		}
		DrawableExtensionsKt.tintDrawable(sendImageDrawable, ContextCompat.getColor(context, R.color.violet_grey));
		TextView nameView = getUserNameView();
		Account account = getMenuController().getAccountStorage().getAccount();
		String name;
		// A missing account and an account without a user name both fall back to the localized
		// UNKNOWN string, so the label is never set to null.
		if (account != null)
			name = AccountExtensionsKt.getUserName(account);
		else
			name = null;
		if (name == null)
			name = getString(R.string.UNKNOWN);
		nameView.setText(name);
	}

	@Override
	public DismissibleCardView createContentView()
	{
		Context context = getContext();
		if (context == null)
		{
			Intrinsics.throwNpe();
			throw null;
		}
		Intrinsics.checkNotNullExpressionValue((Object)context, "context!!");
		return new VioletNewPostView(context, null, 0, 6, null);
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
		// Example: "" tints the icon violet grey, matching its state after onViewCreated, while
		// "hi" tints it violet green.
		boolean isEmpty = desc.length() == 0;
		Context context = getContext();
		if (context == null)
		{
			Intrinsics.throwNpe();
			throw null;
		}
		int color = ContextCompat.getColor(context, isEmpty
			? R.color.violet_grey : R.color.violet_green);
		Drawable sendImageDrawable = getSendImage().getDrawable();
		Intrinsics.checkNotNullExpressionValue((Object)sendImageDrawable, "sendImage.drawable");
		DrawableExtensionsKt.tintDrawable(sendImageDrawable, color);
	}

	@Override
	public int getLayoutResId()
	{
		return R.layout.fragment_new_post_violet;
	}

	public static final class Factory
	{
		/**
		 * Static, so it is called on the class and needs no factory instance; the feed goes into
		 * the arguments under the base class's key.
		 */
		public static VioletNewPostFragment newInstance(FeedModel feed)
		{
			VioletNewPostFragment fragment = new VioletNewPostFragment();
			Bundle bundle = new Bundle();
			String key = BaseNewPostFragment.companion.getArgumentKey();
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
		// One KProperty per delegated property: index 0 names userNameView with its getter
		// signature and is handed to the delegate on each read.
		KProperty[] properties = new KProperty[1];
		PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(VioletNewPostFragment.class), "userNameView", "getUserNameView()Landroid/widget/TextView;");
		Reflection.property1(property);
		properties[0] = property;
		PROPERTIES = properties;
	}

	static final KProperty[] PROPERTIES;
}
