/*
 * Shows the details of one event in a fragment. onAttach takes the host context as the menu
 * controller. onViewCreated builds an EventDetailsPresenterImpl from it and asks it to load the
 * event whose id is in the arguments. The presenter answers through showEvent, showError or
 * shareEvent. showEvent calls bindEvent, which picks media from the first attachment, loads the
 * picture, fills the texts, then sets visibility and click actions. Subclasses supply the layout
 * and how the toolbar title is applied; swipe-to-refresh reloads through the same presenter call,
 * and the options menu opens the calendar screen.
 */
package com.ralvevex.barbershop.fragment.events.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.FullscreenImageActivity;
import com.ralvevex.barbershop.activity.FullscreenWebViewActivity;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.activity.menu.MenuView;
import com.ralvevex.barbershop.base.fragment.BaseFragment;
import com.ralvevex.barbershop.attachment2.ServerAttachment;
import com.ralvevex.barbershop.event.model.Event;
import com.ralvevex.barbershop.attachment.AttachmentType;
import com.ralvevex.barbershop.cart.menu.ShareTextBuilder;
import com.ralvevex.barbershop.util.IntentHelper;
import com.ralvevex.barbershop.util.coroutine.StringExtensionsKt;
import com.ralvevex.barbershop.util.android.ContextKt;
import com.ralvevex.barbershop.util.android.FragmentExtensionsKt;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.ralvevex.barbershop.util.time.ScheduleUtilsKt;
import com.ralvevex.barbershop.util.toast.ToastUtil;

import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import timber.log.Timber;

/**
 * Subclasses must supply getLayoutRes and setToolbarTitle, and the layout they return must contain
 * every view id resolved by the delegate fields below, or the matching getter cannot find its
 * view.
 */
public abstract class BaseEventDetailsFragment extends BaseFragment implements EventDetailsView {

    /**
     * Holds one property reference per view delegate, filled in the static block; each getter
     * passes its own entry to its delegate's getValue.
     */
    static final KProperty[] $$delegatedProperties;
    public static final BaseEventDetailsFragment.Companion Companion = new BaseEventDetailsFragment.Companion(null);
    /**
     * Set in the static block to the simple class name and exposed through getTAG and
     * Companion.getTag.
     */
    private static final String TAG;
    /**
     * Stays null until onViewCreated builds it, so getPresenter and any lifecycle method that uses
     * it throw an uninitialized-property error before then.
     */
    protected EventDetailsPresenter presenter;
    /**
     * Assigned in onAttach from the host context; onViewCreated, setupSwipeRefresh, shareEvent,
     * the options menu and bindEvent all need it to be set first.
     */
    protected MenuController menuController;
    /**
     * Set only inside bindEvent, when the first attachment is IMAGE, VIDEO, YOUTUBE or YOUKU; the
     * image and play click listeners read it at click time, so the most recent bindEvent decides
     * what opens.
     */
    private Function1<? super View, Unit> imageClickListener;
    private HashMap _$_findViewCache;
    /**
     * Each delegate resolves the view with the given id from this fragment when its getter is
     * called.
     */
    private final ReadOnlyProperty toolbar$delegate = FragmentExtensionsKt.view(this, R.id.toolbar);
    private final ReadOnlyProperty viewFlipper$delegate = FragmentExtensionsKt.view(this, R.id.event_details_view_flipper);
    private final ReadOnlyProperty swipeRefreshLayout$delegate = FragmentExtensionsKt.view(this, R.id.swipe_refresh);
    private final ReadOnlyProperty titleTv$delegate = FragmentExtensionsKt.view(this, R.id.title);
    private final ReadOnlyProperty descriptionTv$delegate = FragmentExtensionsKt.view(this, R.id.description);
    private final ReadOnlyProperty imageIv$delegate = FragmentExtensionsKt.view(this, R.id.image);
    private final ReadOnlyProperty locationTv$delegate = FragmentExtensionsKt.view(this, R.id.location);
    private final ReadOnlyProperty containerAttendLl$delegate = FragmentExtensionsKt.view(this, R.id.container_attend);
    private final ReadOnlyProperty attendIconIv$delegate = FragmentExtensionsKt.view(this, R.id.attend_icon);
    private final ReadOnlyProperty attendTv$delegate = FragmentExtensionsKt.view(this, R.id.attend_text);
    private final ReadOnlyProperty containerFinishedLl$delegate = FragmentExtensionsKt.view(this, R.id.container_finished);
    private final ReadOnlyProperty playIv$delegate = FragmentExtensionsKt.view(this, R.id.play);
    private final ReadOnlyProperty placeholderView$delegate = FragmentExtensionsKt.view(this, R.id.placeholder);

    /**
     * Static accessor so the inner click listeners can read the field; it throws
     * UninitializedPropertyAccessException when bindEvent has not yet assigned a listener.
     */
    public static final Function1 getImageClickListener(BaseEventDetailsFragment fragment) {
        Function1 listener = fragment.imageClickListener;
        if (listener != null) {
            return listener;
        }
        Intrinsics.throwUninitializedPropertyAccessException("imageClickListener");
        throw null;
    }

    /**
     * Static setter used by the click handlers built inside bindEvent to store the listener on
     * this fragment.
     */
    public static final void setImageClickListener(BaseEventDetailsFragment fragment, Function1 listener) {
        fragment.imageClickListener = listener;
    }

    public static final String getTAG() {
        return TAG;
    }

    /**
     * Gives subclasses and the attend listener the presenter, and throws if onViewCreated has not
     * yet created it.
     */
    protected final EventDetailsPresenter getPresenter() {
        EventDetailsPresenter eventDetailsPresenter = this.presenter;
        if (eventDetailsPresenter != null) {
            return eventDetailsPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    /**
     * Registered as the refresh listener in setupSwipeRefresh, so a pull-down reloads the same
     * event id as the first load; missing arguments raise a NullPointerException and a missing
     * presenter an uninitialized-property error.
     */
    @Override
    public void onRefresh() {
        EventDetailsPresenter eventDetailsPresenter = this.presenter;
        if (eventDetailsPresenter != null) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                // Bundle.getLong returns 0 when the key is absent, so a fragment without
                // EXTRA_EVENT_ID asks the presenter for id 0.
                eventDetailsPresenter.loadEventDetails(arguments.getLong("EXTRA_EVENT_ID"));
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
    }

    /**
     * Empties the lookup map only when it has been allocated; onDestroyView calls it after the
     * view is gone.
     */
    @Override
    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Always reports false to the base class.
     */
    @Override
    public boolean dispose() {
        return false;
    }

    protected final MenuController getMenuController() {
        MenuController controller = this.menuController;
        if (controller != null) {
            return controller;
        }
        Intrinsics.throwUninitializedPropertyAccessException("menuController");
        throw null;
    }

    /**
     * Each view getter passes the entry at its own index, which must match the order in the static
     * block; for example getTitleTv uses index 3, which holds the titleTv reference.
     */
    protected final Toolbar getToolbar() {
        return (Toolbar) this.toolbar$delegate.getValue(this, $$delegatedProperties[0]);
    }

    protected final ViewFlipper getViewFlipper() {
        return (ViewFlipper) this.viewFlipper$delegate.getValue(this, $$delegatedProperties[1]);
    }

    protected final SwipeRefreshLayout getSwipeRefreshLayout() {
        return (SwipeRefreshLayout) this.swipeRefreshLayout$delegate.getValue(this, $$delegatedProperties[2]);
    }

    protected final TextView getTitleTv() {
        return (TextView) this.titleTv$delegate.getValue(this, $$delegatedProperties[3]);
    }

    protected final TextView getDescriptionTv() {
        return (TextView) this.descriptionTv$delegate.getValue(this, $$delegatedProperties[4]);
    }

    protected final ImageView getImageIv() {
        return (ImageView) this.imageIv$delegate.getValue(this, $$delegatedProperties[5]);
    }

    protected final TextView getLocationTv() {
        return (TextView) this.locationTv$delegate.getValue(this, $$delegatedProperties[6]);
    }

    protected final LinearLayout getContainerAttendLl() {
        return (LinearLayout) this.containerAttendLl$delegate.getValue(this, $$delegatedProperties[7]);
    }

    protected final ImageView getAttendIconIv() {
        return (ImageView) this.attendIconIv$delegate.getValue(this, $$delegatedProperties[8]);
    }

    protected final TextView getAttendTv() {
        return (TextView) this.attendTv$delegate.getValue(this, $$delegatedProperties[9]);
    }

    protected final LinearLayout getContainerFinishedLl() {
        return (LinearLayout) this.containerFinishedLl$delegate.getValue(this, $$delegatedProperties[10]);
    }

    protected final ImageView getPlayIv() {
        return (ImageView) this.playIv$delegate.getValue(this, $$delegatedProperties[11]);
    }

    protected final View getPlaceholderView() {
        return (View) this.placeholderView$delegate.getValue(this, $$delegatedProperties[12]);
    }

    /**
     * Defers to ScheduleUtilsKt.isFinished; updateVisibility uses it to choose between the attend
     * and finished containers.
     */
    private final boolean isFinished(Event event) {
        return ScheduleUtilsKt.isFinished(event);
    }

    private final boolean hasSubscriptionChange(Event event) {
        // True exactly when the two flags differ. For example, subscribed=true with
        // canSubscribe=false gives true, while true/true or false/false gives false.
        return (event.isSubscribed() && !event.getCanSubscribe()) || (!event.isSubscribed() && event.getCanSubscribe());
    }

    static {
        // Thirteen references are built in the same order as the delegate fields and getters
        // (toolbar at 0 through placeholderView at 12); adding or reordering a view means changing
        // both this array and the getter indices together.
        KProperty[] properties = new KProperty[13];
        PropertyReference1Impl toolbarProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseEventDetailsFragment.class), "toolbar", "getToolbar()Landroidx/appcompat/widget/Toolbar;");
        Reflection.property1(toolbarProperty);
        properties[0] = toolbarProperty;
        PropertyReference1Impl viewFlipperProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseEventDetailsFragment.class), "viewFlipper", "getViewFlipper()Landroid/widget/ViewFlipper;");
        Reflection.property1(viewFlipperProperty);
        properties[1] = viewFlipperProperty;
        PropertyReference1Impl swipeRefreshLayoutProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseEventDetailsFragment.class), "swipeRefreshLayout", "getSwipeRefreshLayout()Landroidx/swiperefreshlayout/widget/SwipeRefreshLayout;");
        Reflection.property1(swipeRefreshLayoutProperty);
        properties[2] = swipeRefreshLayoutProperty;
        PropertyReference1Impl titleTvProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseEventDetailsFragment.class), "titleTv", "getTitleTv()Landroid/widget/TextView;");
        Reflection.property1(titleTvProperty);
        properties[3] = titleTvProperty;
        PropertyReference1Impl descriptionTvProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseEventDetailsFragment.class), "descriptionTv", "getDescriptionTv()Landroid/widget/TextView;");
        Reflection.property1(descriptionTvProperty);
        properties[4] = descriptionTvProperty;
        PropertyReference1Impl imageIvProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseEventDetailsFragment.class), "imageIv", "getImageIv()Landroid/widget/ImageView;");
        Reflection.property1(imageIvProperty);
        properties[5] = imageIvProperty;
        PropertyReference1Impl locationTvProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseEventDetailsFragment.class), "locationTv", "getLocationTv()Landroid/widget/TextView;");
        Reflection.property1(locationTvProperty);
        properties[6] = locationTvProperty;
        PropertyReference1Impl containerAttendLlProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseEventDetailsFragment.class), "containerAttendLl", "getContainerAttendLl()Landroid/widget/LinearLayout;");
        Reflection.property1(containerAttendLlProperty);
        properties[7] = containerAttendLlProperty;
        PropertyReference1Impl attendIconIvProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseEventDetailsFragment.class), "attendIconIv", "getAttendIconIv()Landroid/widget/ImageView;");
        Reflection.property1(attendIconIvProperty);
        properties[8] = attendIconIvProperty;
        PropertyReference1Impl attendTvProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseEventDetailsFragment.class), "attendTv", "getAttendTv()Landroid/widget/TextView;");
        Reflection.property1(attendTvProperty);
        properties[9] = attendTvProperty;
        PropertyReference1Impl containerFinishedLlProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseEventDetailsFragment.class), "containerFinishedLl", "getContainerFinishedLl()Landroid/widget/LinearLayout;");
        Reflection.property1(containerFinishedLlProperty);
        properties[10] = containerFinishedLlProperty;
        PropertyReference1Impl playIvProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseEventDetailsFragment.class), "playIv", "getPlayIv()Landroid/widget/ImageView;");
        Reflection.property1(playIvProperty);
        properties[11] = playIvProperty;
        PropertyReference1Impl placeholderViewProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseEventDetailsFragment.class), "placeholderView", "getPlaceholderView()Landroid/view/View;");
        Reflection.property1(placeholderViewProperty);
        properties[12] = placeholderViewProperty;
        $$delegatedProperties = properties;
        // The tag is the class's simple name, "BaseEventDetailsFragment", checked to be non-null
        // before it is stored.
        String simpleName = BaseEventDetailsFragment.class.getSimpleName();
        Intrinsics.checkExpressionValueIsNotNull((Object) simpleName, "BaseEventDetailsFragment::class.java.simpleName");
        TAG = simpleName;
    }

    /**
     * Clears the view lookup map after the base class has torn down the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override // com.ralvevex.barbershop.fragment.events.details.EventDetailsView
    public void showEvent(Event event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // Stops the pull-to-refresh spinner before switching the flipper to child index 1 and
        // binding, so the loaded content is shown without an active indicator.
        getSwipeRefreshLayout().setRefreshing(false);
        getViewFlipper().setDisplayedChild(1);
        bindEvent(event);
    }

    /**
     * Either argument may be null; both are handed to ToastUtil.showErrorToast as given.
     */
    @Override // com.ralvevex.barbershop.fragment.events.details.EventDetailsView
    public void showError(Integer num, String str) {
        Context context = getContext();
        // With no context this method throws a NullPointerException before showing anything;
        // otherwise it shows a toast, stops the spinner and switches the flipper to child index 1,
        // as showEvent does.
        if (context != null) {
            Intrinsics.checkExpressionValueIsNotNull((Object) context, "context!!");
            ToastUtil.showErrorToast(context, num, str);
            getSwipeRefreshLayout().setRefreshing(false);
            getViewFlipper().setDisplayedChild(1);
            Context context2 = getContext();
            if (context2 != null) {
                // Sends a broadcast with the block-screen action; the context is checked again,
                // and when it is null at this point the broadcast is skipped.
                context2.sendBroadcast(new Intent("com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN"));
                return;
            }
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    /**
     * Does nothing when the fragment has no context; otherwise the share text is built from the
     * share config of the menu controller's current app config selection and handed to
     * IntentHelper.shareText.
     */
    @Override // com.ralvevex.barbershop.fragment.events.details.EventDetailsView
    public void shareEvent(Event event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        Context context = getContext();
        if (context != null) {
            ShareTextBuilder shareTextBuilder = ShareTextBuilder.INSTANCE;
            Intrinsics.checkExpressionValueIsNotNull((Object) context, "it");
            MenuController controller = this.menuController;
            if (controller != null) {
                IntentHelper.shareText(context, shareTextBuilder.buildEventShareText(context, controller.getAppConfigStorage().getSelection().getShareConfig(), event));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("menuController");
            throw null;
        }
    }

    /**
     * Without setHasOptionsMenu(true) the framework would not call onCreateOptionsMenu or
     * onOptionsItemSelected for this fragment.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // The layout comes from the subclass, and attachToRoot is false because the fragment
        // framework adds the returned view to the container itself.
        View inflate = layoutInflater.inflate(getLayoutRes(), viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull((Object) inflate, "inflater.inflate(getLayoutRes(), container, false)");
        return inflate;
    }

    public abstract void setToolbarTitle(String str);

    public abstract int getLayoutRes();

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        Intrinsics.checkParameterIsNotNull(menu, "menu");
        Intrinsics.checkParameterIsNotNull(menuInflater, "inflater");
        // Inflates the events menu before handing the menu to the base class.
        menuInflater.inflate(R.menu.menu_fragment_events, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    /**
     * Only the calendar item is handled, and it returns true after asking the menu view to open
     * the calendar screen; every other id returns false so other handlers can take it.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkParameterIsNotNull(menuItem, "item");
        if (menuItem.getItemId() != R.id.menu_item_calendar) {
            return false;
        }
        MenuController controller = this.menuController;
        if (controller != null) {
            controller.getMenuView().openCalendarScreen();
            return true;
        }
        Intrinsics.throwUninitializedPropertyAccessException("menuController");
        throw null;
    }

    /**
     * Runs after onAttach, so menuController is expected to be set; without it this throws an
     * uninitialized-property error.
     */
    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        Timber.d("onViewCreated()", new Object[0]);
        MenuController controller = this.menuController;
        if (controller != null) {
            // The presenter receives this fragment as its view and the menu controller, and must
            // exist before loadEventDetails, because the presenter reports results back through
            // showEvent or showError.
            this.presenter = new EventDetailsPresenterImpl(this, controller);
            // Swipe refresh is wired before the first load, so a pull during loading goes through
            // onRefresh.
            setupSwipeRefresh();
            EventDetailsPresenter eventDetailsPresenter = this.presenter;
            if (eventDetailsPresenter != null) {
                Bundle arguments = getArguments();
                if (arguments != null) {
                    // The first load uses the EXTRA_EVENT_ID argument; missing arguments raise a
                    // NullPointerException here.
                    eventDetailsPresenter.loadEventDetails(arguments.getLong("EXTRA_EVENT_ID"));
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("menuController");
            throw null;
        }
    }

    /**
     * Sets the toolbar title on every resume, using the presenter's title or, when
     * nullIfEmptyString yields null, the EVENTS string resource.
     */
    @Override
    public void onResume() {
        super.onResume();
        Timber.d("onResume()", new Object[0]);
        EventDetailsPresenter eventDetailsPresenter = this.presenter;
        if (eventDetailsPresenter != null) {
            String presenterTitle = eventDetailsPresenter.getTitle();
            String eventsTitle = getString(R.string.EVENTS);
            Intrinsics.checkExpressionValueIsNotNull((Object) eventsTitle, "getString(R.string.EVENTS)");
            String title = StringExtensionsKt.nullIfEmptyString(presenterTitle);
            if (title == null) {
                title = eventsTitle;
            }
            setToolbarTitle(title);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    /**
     * On pause the refresh spinner is stopped and its drawing cache and animation are cleared, so
     * a half-finished refresh is not visible when the fragment returns.
     */
    @Override
    public void onPause() {
        super.onPause();
        Timber.d("onPause", new Object[0]);
        SwipeRefreshLayout swipeRefreshLayout = getSwipeRefreshLayout();
        swipeRefreshLayout.setRefreshing(false);
        swipeRefreshLayout.destroyDrawingCache();
        swipeRefreshLayout.clearAnimation();
    }

    /**
     * Colors the spinner with the controller's brand color and makes this fragment the refresh
     * listener, which routes pulls to onRefresh.
     */
    private final void setupSwipeRefresh() {
        SwipeRefreshLayout swipeRefreshLayout = getSwipeRefreshLayout();
        MenuController controller = this.menuController;
        if (controller != null) {
            swipeRefreshLayout.setColorSchemeColors(controller.getBrandColor());
            swipeRefreshLayout.setOnRefreshListener(this);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("menuController");
        throw null;
    }

    /**
     * The host context must implement MenuController: after ContextKt.castContext, the plain cast
     * to MenuController throws ClassCastException for any other context.
     */
    @Override // androidx.fragment.app.Fragment
    public void onAttach(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        super.onAttach(context);
        ContextKt.castContext(context, MenuController.class);
        this.menuController = (MenuController) context;
    }

    /**
     * Run by showEvent. The media handler must run first, since it fills imageUrl and sets the
     * click listener; the picture is then loaded, title and description are set, and visibility
     * and click actions follow in that order.
     */
    public void bindEvent(Event event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        // Shared holder written by the media handler and read both by loadImage below and by the
        // click handlers later; it stays null when the first attachment is missing, has no type,
        // or has a type that is not handled.
        Ref.ObjectRef imageUrl = new Ref.ObjectRef<>();
        imageUrl.element = null;
        // Picks the image url from the first attachment and sets what a click on the image or play icon opens
        final class EventClickHandler extends Lambda implements Function1 {
            EventClickHandler() {
                super(1);
            }

            public final void invoke(Event clickedEvent) {
                Intrinsics.checkParameterIsNotNull(clickedEvent, "event");
                List<ServerAttachment> attachments = clickedEvent.getAttachments();
                AttachmentType type = null;
                ServerAttachment attachment;
                // A null attachment list and an empty list both leave attachment null, and then
                // nothing below runs, so no listener is set and imageUrl stays null.
                if (attachments != null) {
                    attachment = kotlin.collections.CollectionsKt.firstOrNull(attachments);
                } else {
                    attachment = null;
                }
                if (attachment != null) {
                    type = attachment.getType();
                }
                if (type != null) {
                    BaseEventDetailsFragment fragment;
                    Function1<View, Unit> listener;
                    switch (type) {
                        case IMAGE:
                            // For an image the picture shown is the attachment url itself, and a
                            // click opens it full screen with the image view passed along.
                            imageUrl.element = attachment.getUrl();
                            final class ImageClickHandler extends Lambda implements Function1 {
                                ImageClickHandler() {
                                    super(1);
                                }

                                public final void invoke(View it) {
                                    Intrinsics.checkParameterIsNotNull(it, "it");
                                    FullscreenImageActivity.Companion companion = FullscreenImageActivity.Companion;
                                    AppCompatActivity activity = BaseEventDetailsFragment.this.getMenuController().getActivity();
                                    ImageView view = BaseEventDetailsFragment.this.getImageIv();
                                    String url = (String) imageUrl.element;
                                    // The url is read at click time from the shared holder; if it
                                    // is null then, this throws a NullPointerException.
                                    if (url == null) {
                                        Intrinsics.throwNpe();
                                        throw null;
                                    }
                                    companion.start(activity, view, url);
                                }

                                @Override
                                public Object invoke(Object o) {
                                    invoke((View) o);
                                    return Unit.INSTANCE;
                                }
                            }
                            // The image case stores its listener here and returns, so the shared
                            // setter after the switch is used only by the video cases.
                            BaseEventDetailsFragment.setImageClickListener(BaseEventDetailsFragment.this, new ImageClickHandler());
                            return;
                        case VIDEO:
                            {
                                // Video attachments show their thumbnail instead of the video url,
                                // and the play icon is made visible over it.
                                imageUrl.element = attachment.getThumbnail();
                                ViewKt.visible(BaseEventDetailsFragment.this.getPlayIv());
                                fragment = BaseEventDetailsFragment.this;
                                ServerAttachment videoAttachment = attachment;
                                final class VideoClickHandler extends Lambda implements Function1 {
                                    VideoClickHandler() {
                                        super(1);
                                    }

                                    public final void invoke(View it) {
                                        Intrinsics.checkParameterIsNotNull(it, "it");
                                        MenuView menuView = BaseEventDetailsFragment.this.getMenuController().getMenuView();
                                        ImageView view = BaseEventDetailsFragment.this.getImageIv();
                                        String thumbnailUrl = (String) imageUrl.element;
                                        // A click hands the image view, the thumbnail url and the
                                        // video url to the menu view; a null video url at click
                                        // time throws a NullPointerException.
                                        String videoUrl = videoAttachment.getUrl();
                                        if (videoUrl == null) {
                                            Intrinsics.throwNpe();
                                            throw null;
                                        }
                                        menuView.showVideo(view, thumbnailUrl, videoUrl);
                                    }

                                    @Override
                                    public Object invoke(Object o) {
                                        invoke((View) o);
                                        return Unit.INSTANCE;
                                    }
                                }
                                listener = new VideoClickHandler();
                                break;
                            }
                        // Both web video types share one handler: the thumbnail is displayed, the
                        // play icon is shown, and a click opens the whole attachment in
                        // FullscreenWebViewActivity.
                        case YOUTUBE:
                        case YOUKU:
                            {
                                imageUrl.element = attachment.getThumbnail();
                                ViewKt.visible(BaseEventDetailsFragment.this.getPlayIv());
                                fragment = BaseEventDetailsFragment.this;
                                ServerAttachment videoAttachment = attachment;
                                final class WebVideoClickHandler extends Lambda implements Function1 {
                                    WebVideoClickHandler() {
                                        super(1);
                                    }

                                    public final void invoke(View it) {
                                        Intrinsics.checkParameterIsNotNull(it, "it");
                                        Context context = BaseEventDetailsFragment.this.getContext();
                                        // If the fragment has no context when clicked, the click
                                        // does nothing.
                                        if (context != null) {
                                            ServerAttachment webAttachment = videoAttachment;
                                            FullscreenWebViewActivity.Companion companion = FullscreenWebViewActivity.Companion;
                                            Intrinsics.checkExpressionValueIsNotNull(context, "context");
                                            companion.launch(context, webAttachment);
                                        }
                                    }

                                    @Override
                                    public Object invoke(Object o) {
                                        invoke((View) o);
                                        return Unit.INSTANCE;
                                    }
                                }
                                listener = new WebVideoClickHandler();
                                break;
                            }
                        // Any other attachment type leaves imageUrl null and keeps whatever
                        // listener an earlier bindEvent set.
                        default:
                            return;
                    }
                    BaseEventDetailsFragment.setImageClickListener(fragment, listener);
                }
            }

            @Override
            public Object invoke(Object o) {
                invoke((Event) o);
                return Unit.INSTANCE;
            }
        }
        // Runs the handler at once on this event, filling imageUrl and the listener before the
        // image loader reads the url.
        new EventClickHandler().invoke(event);
        MenuController controller = this.menuController;
        if (controller != null) {
            // The loader gets the chosen url, which is null when no media type matched, together
            // with the image_placeholder drawable and the target view.
            controller.getImageLoader().loadImage((String) imageUrl.element, R.drawable.image_placeholder, getImageIv());
            getTitleTv().setText(event.getTitle());
            getDescriptionTv().setText(event.getDescription());
            updateVisibility(event);
            bindActions(event);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("menuController");
        throw null;
    }

    /**
     * Visibility here depends on the first attachment's url only, not on its type; for a video, a
     * non-empty video url keeps the image view visible even though it displays the thumbnail.
     */
    public void updateVisibility(Event event) {
        String url;
        Intrinsics.checkParameterIsNotNull(event, "event");
        List<ServerAttachment> attachments = event.getAttachments();
        ServerAttachment firstAttachment = attachments != null ? kotlin.collections.CollectionsKt.firstOrNull(attachments) : null;
        if (firstAttachment != null) {
            url = firstAttachment.getUrl();
        } else {
            url = null;
        }
        // A null or empty url counts as no image: for example, url "" gives hasImage false, so the
        // placeholder is shown and the image view hidden; url "a" gives the opposite.
        boolean hasImage = !(url == null || url.length() == 0);
        // Each visibleIf$default call passes only the view and the condition, and the remaining
        // arguments take their defaults.
        ViewKt.visibleIf$default(getPlaceholderView(), !hasImage, 0, null, null, 14, null);
        ViewKt.visibleIf$default(getImageIv(), hasImage, 0, null, null, 14, null);
        // The attend container needs the two subscription flags to differ and the event not to be
        // finished; for example, subscribed=false and canSubscribe=true on an unfinished event
        // shows it, while a finished event hides it and shows the finished container instead.
        ViewKt.visibleIf$default(getContainerAttendLl(), hasSubscriptionChange(event) && !isFinished(event), 0, null, null, 14, null);
        ViewKt.visibleIf$default(getContainerFinishedLl(), isFinished(event), 0, null, null, 14, null);
    }

    /**
     * Sets click listeners on every bind; each replaces the one set earlier on the same view.
     */
    public void bindActions(Event event) {
        Intrinsics.checkParameterIsNotNull(event, "event");
        getContainerAttendLl().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Timber.d("onAttendClicked", new Object[0]);
                // Attend clicks go straight to the presenter, which must exist, as it does once
                // onViewCreated has run.
                BaseEventDetailsFragment.this.getPresenter().onAttendClicked();
            }
        });
        // The image and the play icon forward to the same stored listener, read when the click
        // happens; if no listener was ever set, getImageClickListener throws at that moment.
        getImageIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Function1 listener = BaseEventDetailsFragment.getImageClickListener(BaseEventDetailsFragment.this);
                Intrinsics.checkExpressionValueIsNotNull(view, "it");
                listener.invoke(view);
            }
        });
        getPlayIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Function1 listener = BaseEventDetailsFragment.getImageClickListener(BaseEventDetailsFragment.this);
                Intrinsics.checkExpressionValueIsNotNull(view, "it");
                listener.invoke(view);
            }
        });
    }

    /**
     * Static holder whose getTag returns the same TAG string as getTAG.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getTag() {
            return BaseEventDetailsFragment.getTAG();
        }
    }
}
