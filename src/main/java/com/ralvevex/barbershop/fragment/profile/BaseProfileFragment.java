/*
 * Shared base for profile screens: it inflates the subclass layout, runs a fixed start-up sequence
 * and switches a ViewFlipper between its loading and empty children. onViewCreated calls
 * readArguments, initViews, createPresenter and loadData in that order, so each step may rely on
 * the ones before it. onResume then recomputes the title and pushes it to the toolbar. Views are
 * reached through read-only delegates, each paired with one entry of a shared array of property
 * references. The enter transition is postponed at inflation and resumed from loadImage, and the
 * host context serves as the MenuController that supplies the image loader.
 */
package com.ralvevex.barbershop.fragment.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.base.fragment.BaseFragment;
import com.ralvevex.barbershop.util.ErrorSnackbarKt;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import timber.log.Timber;

public abstract class BaseProfileFragment extends BaseFragment implements ProfileView {

    /**
     * Index 0 is the toolbar, 1 the collapsing toolbar, 2 the content container and 3 the view
     * flipper, matching the getters below.
     */
    static final KProperty[] properties;

    /**
     * Each delegate is bound to one layout id by FragmentExtensionsKt.view and read through a
     * getter that casts the result to the concrete widget type.
     */
    private final ReadOnlyProperty toolbarDelegate = FragmentExtensionsKt.view(this, R.id.toolbar);
    private final ReadOnlyProperty collapsingToolbarDelegate = FragmentExtensionsKt.view(this, R.id.collapse_toolbar);
    private final ReadOnlyProperty contentContainerDelegate = FragmentExtensionsKt.view(this, R.id.content_container);
    private final ReadOnlyProperty viewFlipperDelegate = FragmentExtensionsKt.view(this, R.id.profile_view_flipper);

    /**
     * Stored by setTitle, normally from a subclass's updateTitle, and handed to setToolbarTitle on
     * every onResume.
     */
    protected String title;

    /**
     * Null until onAttach casts the host context to it; loadImage and subclasses read it
     * afterwards.
     */
    protected MenuController menuController;

    /**
     * Emptied by clearViewCache, which onDestroyView calls.
     */
    private HashMap viewCache;

    // Property metadata passed to the view delegates
    static {
        KProperty[] propertyArray = new KProperty[4];
        PropertyReference1Impl toolbarProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseProfileFragment.class), "toolbar", "getToolbar()Landroidx/appcompat/widget/Toolbar;");
        Reflection.property1(toolbarProperty);
        propertyArray[0] = toolbarProperty;
        PropertyReference1Impl collapsingToolbarProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseProfileFragment.class), "collapsingToolbarLayout",
                "getCollapsingToolbarLayout()Lcom/google/android/material/appbar/CollapsingToolbarLayout;");
        Reflection.property1(collapsingToolbarProperty);
        propertyArray[1] = collapsingToolbarProperty;
        PropertyReference1Impl contentContainerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseProfileFragment.class), "contentContainer",
                "getContentContainer()Landroidx/coordinatorlayout/widget/CoordinatorLayout;");
        Reflection.property1(contentContainerProperty);
        propertyArray[2] = contentContainerProperty;
        PropertyReference1Impl viewFlipperProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseProfileFragment.class), "viewFlipper", "getViewFlipper()Landroid/widget/ViewFlipper;");
        Reflection.property1(viewFlipperProperty);
        propertyArray[3] = viewFlipperProperty;
        properties = propertyArray;
        new Companion(null);
    }

    /**
     * The four start-up hooks run from onViewCreated in the order readArguments, initViews,
     * createPresenter, loadData.
     */
    protected abstract void createPresenter();

    protected abstract void initViews();

    protected abstract void loadData();

    protected abstract void readArguments();

    protected abstract void setToolbarTitle(String title);

    protected abstract void updateTitle();

    /**
     * Layout inflated by onCreateView; it must contain the toolbar, collapse_toolbar,
     * content_container and profile_view_flipper ids the delegates look up.
     */
    public abstract int getLayoutId();

    /**
     * Flipper child 1 is the loading presentation; showError switches to it as well.
     */
    protected final void showLoadingState() {
        getViewFlipper().setDisplayedChild(1);
    }

    protected final CollapsingToolbarLayout getCollapsingToolbarLayout() {
        return (CollapsingToolbarLayout) this.collapsingToolbarDelegate.getValue(this, properties[1]);
    }

    protected final MenuController getMenuController() {
        return this.menuController;
    }

    protected final Toolbar getToolbar() {
        return (Toolbar) this.toolbarDelegate.getValue(this, properties[0]);
    }

    private final CoordinatorLayout getContentContainer() {
        return (CoordinatorLayout) this.contentContainerDelegate.getValue(this, properties[2]);
    }

    private final ViewFlipper getViewFlipper() {
        return (ViewFlipper) this.viewFlipperDelegate.getValue(this, properties[3]);
    }

    /**
     * Switches the flipper to child 1, then shows an error snackbar on the content container whose
     * action reloads data and broadcasts a block-screen event.
     */
    @Override
    public void showError(Integer errorCode, String errorMessage) {
        showLoadingState();
        ErrorSnackbarKt.showErrorSnackbar(getContentContainer(), errorCode, errorMessage, new BlockScreenClickHandler());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume", new Object[0]);
        // updateTitle runs first so setToolbarTitle receives the freshly computed title, not the
        // one left from the previous resume.
        updateTitle();
        setToolbarTitle(this.title);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement MenuController; any other host makes this cast throw
        // ClassCastException.
        this.menuController = (MenuController) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Holds the enter transition until loadImage calls startPostponedEnterTransition.
        postponeEnterTransition();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated", new Object[0]);
        // readArguments comes first so later steps see the parsed arguments; loadData comes last
        // because it uses the presenter built by createPresenter.
        readArguments();
        initViews();
        createPresenter();
        loadData();
    }

    protected final void loadImage(ImageView imageView, String url) {
        MenuController menuController = this.menuController;
        // Loads with the user placeholder, then resumes the postponed enter transition.
        menuController.getImageLoader().loadImage(url, R.drawable.placeholder_user_image, imageView);
        new ImageLoadCallback().invoke(true);
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Flipper child 2 is the empty presentation.
     */
    protected final void showEmptyState() {
        getViewFlipper().setDisplayedChild(2);
    }

    // Retries loading and asks the host to show the block screen
    private final class BlockScreenClickHandler extends Lambda implements Function1 {
        /**
         * super(1) declares a one-argument function; invoke ignores the View it receives.
         */
        BlockScreenClickHandler() {
            super(1);
        }

        public final void invoke(View view) {
            BaseProfileFragment.this.loadData();
            Context context = BaseProfileFragment.this.getContext();
            // getContext is null once the fragment is detached, and then only the reload happens.
            if (context != null) {
                context.sendBroadcast(new Intent("com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN"));
            }
        }

        @Override
        public Object invoke(Object obj) {
            invoke((View) obj);
            return Unit.INSTANCE;
        }
    }

    /**
     * Resumes the enter transition postponed in onCreateView; the boolean it receives is not read.
     */
    private final class ImageLoadCallback extends Lambda implements Function1 {
        ImageLoadCallback() {
            super(1);
        }

        public final void invoke(boolean loaded) {
            BaseProfileFragment.this.startPostponedEnterTransition();
        }

        @Override
        public Object invoke(Object obj) {
            invoke(((Boolean) obj).booleanValue());
            return Unit.INSTANCE;
        }
    }

    /**
     * Only stores the value; it reaches the toolbar at the next onResume.
     */
    protected final void setTitle(String title) {
        this.title = title;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
