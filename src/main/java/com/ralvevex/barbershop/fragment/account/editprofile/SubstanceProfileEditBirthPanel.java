/*
 * Bottom sheet that shows a horizontal list of text values and reports which position the user
 * taps. The caller supplies the values with setData, which stores them in the fragment arguments,
 * and the tap handler with setOnPanelItemClickListener. onViewCreated builds the recycler and
 * loads the values from the arguments into ProfileEditBirthAdapter. A tap passes the position to
 * the handler and then dismisses the sheet, so setData must come before the view is created and
 * the handler before the first tap.
 */
package com.ralvevex.barbershop.fragment.account.editprofile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.ui.adapter.profile.ProfileEditBirthAdapter;
import com.ralvevex.barbershop.recycler.decoration.AttachmentDividerDecoration;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class SubstanceProfileEditBirthPanel extends BottomSheetDialogFragment {

   /**
    * Unset until setOnPanelItemClickListener is called; reading it through the accessor below
    * throws UninitializedPropertyAccessException.
    */
   private Function1<? super Integer, Unit> panelItemClickListener;
   /**
    * Holds the property reference for recyclerData, which the delegate's getValue receives.
    */
   private static final KProperty[] delegatedProperties;
   public static final SubstanceProfileEditBirthPanel.Companion Companion;
   /**
    * Created in the constructor from FragmentExtensionsKt.view with R.id.recycler_birth_data;
    * getRecyclerData reads through it.
    */
   private final kotlin.properties.ReadOnlyProperty recyclerData;
   private ProfileEditBirthAdapter recyclerAdapter;
   private HashMap viewCache;
   /**
    * Set in the static block from the class's simple name and returned by Companion.getTag.
    */
   private static final String TAG;


   public static final String access$getTAG$cp() {
      return TAG;
   }

   private final RecyclerView getRecyclerData() {
      return (RecyclerView) recyclerData.getValue(this, delegatedProperties[0]);
   }

   /**
    * Configures the recycler from recyclerData with fixed size, a horizontal layout, a divider
    * decoration and a new adapter wired to the tap handler. It must run before onViewCreated reads
    * recyclerAdapter, which otherwise throws.
    */
   private final RecyclerView setupRecycler() {
      RecyclerView recycler = this.getRecyclerData();
      recycler.setHasFixedSize(true);
      Context context = recycler.getContext();
      // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps the items in their given
      // order.
      recycler.setLayoutManager(new LinearLayoutManager(context, 0, false));

      // Forwards the picked position to the listener and closes the panel.
      final class PanelItemClickHandler extends Lambda implements Function1 {
         PanelItemClickHandler() {
            super(1);
         }

         @Override
         public Object invoke(Object position) {
            invoke(((Number) position).intValue());
            return Unit.INSTANCE;
         }

         public final void invoke(int position) {
            SubstanceProfileEditBirthPanel.access$getPanelItemClickListener$p(SubstanceProfileEditBirthPanel.this).invoke(position);
            // The listener runs before dismiss, while the sheet is still attached.
            SubstanceProfileEditBirthPanel.this.dismiss();
         }
      }

      this.recyclerAdapter = new ProfileEditBirthAdapter(new PanelItemClickHandler());
      Context decorationContext = recycler.getContext();
      Intrinsics.checkNotNullExpressionValue(decorationContext, "context");
      recycler.addItemDecoration(new AttachmentDividerDecoration(decorationContext));
      ProfileEditBirthAdapter adapter = this.recyclerAdapter;
      if (adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("recyclerAdapter");
      }

      recycler.setAdapter(adapter);
      return recycler;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      this.clearViewCache();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // attachToRoot is false because the fragment framework attaches the returned view to the
      // container itself.
      View view = inflater.inflate(R.layout.fragment_profile_edit_birth_panel, container, false);
      if (view == null) {
         Intrinsics.throwNpe();
      }
      return view;
   }

   @Override
   public void onAttach(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      super.onAttach(context);
      // The cast requires the host context to be a MenuController; any other host throws
      // ClassCastException here.
      MenuController menuController = (MenuController) context;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      this.setupRecycler();
      ProfileEditBirthAdapter adapter = this.recyclerAdapter;
      if (adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("recyclerAdapter");
      }

      // Arguments exist only if setData ran earlier; otherwise getArguments returns null and the
      // check throws.
      Bundle arguments = this.getArguments();
      if (arguments == null) {
         Intrinsics.throwNpe();
      }

      // A bundle without the EXTRA_LIST_DATA list falls through to an empty list, so the adapter
      // always gets a non-null list.
      ArrayList<CharSequence> values = arguments.getCharSequenceArrayList("EXTRA_LIST_DATA");
      List items;
      if (values != null) {
         items = CollectionsKt.toList(values);
         if (items != null) {
            adapter.setItems(items);
            return;
         }
      }

      items = CollectionsKt.emptyList();
      adapter.setItems(items);
   }

   public final void setOnPanelItemClickListener(Function1<? super Integer, Unit> onPanelItemClickListener) {
      Intrinsics.checkNotNullParameter(onPanelItemClickListener, "onPanelItemClickListener");
      this.panelItemClickListener = onPanelItemClickListener;
   }

   public void clearViewCache() {
      HashMap cache = this.viewCache;
      if (cache != null) {
         cache.clear();
      }

   }

   /**
    * Copies the values into a new ArrayList inside a fresh Bundle under EXTRA_LIST_DATA, replacing
    * any earlier arguments; the view reads them in onViewCreated.
    */
   public final void setData(List<? extends CharSequence> values) {
      Intrinsics.checkNotNullParameter(values, "values");
      Bundle bundle = new Bundle();
      bundle.putCharSequenceArrayList("EXTRA_LIST_DATA", new ArrayList<CharSequence>(values));
      this.setArguments(bundle);
   }

   static {
      // Builds the recyclerData property reference first, because getRecyclerData indexes
      // delegatedProperties[0]; Companion and TAG are set afterwards.
      PropertyReference1Impl recyclerDataProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(SubstanceProfileEditBirthPanel.class), "recyclerData", "getRecyclerData()Landroidx/recyclerview/widget/RecyclerView;");
      Reflection.property1(recyclerDataProperty);
      KProperty[] properties = new KProperty[]{recyclerDataProperty};
      delegatedProperties = properties;
      Companion = new SubstanceProfileEditBirthPanel.Companion((DefaultConstructorMarker) null);
      String simpleName = SubstanceProfileEditBirthPanel.class.getSimpleName();
      Intrinsics.checkNotNullExpressionValue(simpleName, "SubstanceProfileEditBirt\u2026el::class.java.simpleName");
      TAG = simpleName;
   }

   public SubstanceProfileEditBirthPanel() {
      this.recyclerData = FragmentExtensionsKt.view(this, R.id.recycler_birth_data);
   }

   /**
    * Returns the tap handler, or throws UninitializedPropertyAccessException when
    * setOnPanelItemClickListener was never called.
    */
   public static final Function1 access$getPanelItemClickListener$p(SubstanceProfileEditBirthPanel panel) {
      Function1 listener = panel.panelItemClickListener;
      if (listener == null) {
         Intrinsics.throwUninitializedPropertyAccessException("onPanelItemClickListener");
      }
      return listener;
   }

   public static final class Companion {

      private Companion() {}

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }

      /**
       * Returns a panel with no data or listener; setData and setOnPanelItemClickListener still
       * have to be called before it is shown and tapped.
       */
      public final SubstanceProfileEditBirthPanel newInstance() {
         return new SubstanceProfileEditBirthPanel();
      }

      public final String getTag() {
         return SubstanceProfileEditBirthPanel.access$getTAG$cp();
      }
   }
}
