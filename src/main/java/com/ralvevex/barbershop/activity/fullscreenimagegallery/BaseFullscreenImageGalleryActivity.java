/*
 * Shows a list of parcelable files full screen, one per ViewPager page, opened with a
 * shared-element transition from a thumbnail, and returns the last viewed position to its caller.
 * Callers build the Intent and the transition Bundle with the Companion, and onCreate reads those
 * extras into files and currentPosition. On Lollipop and later, a static ImageView shows the first
 * photo during the enter transition and is swapped for the pager when the transition ends.
 * onPageSelected keeps currentPosition up to date, so onBackPressed and the pager rebuilt after a
 * configuration change both use the page last shown. Subclasses supply the layout and react to the
 * adapter through onPagerAdapterSet.
 */
package com.ralvevex.barbershop.activity.fullscreenimagegallery;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.transition.Transition;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.injection.BaseActivity;
import com.ralvevex.barbershop.adapters.GalleryPagerAdapter;
import com.ralvevex.barbershop.shop.file.GeekFile;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.util.coroutine.CollectionExtensionsKt;
import com.ralvevex.barbershop.util.android.ActivityKt;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.ralvevex.barbershop.util.listeners.SimpleTransitionListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;
import timber.log.Timber;

public abstract class BaseFullscreenImageGalleryActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Shared factory for Intents and transition options; subclasses expose their own Companion,
     * which passes in their class.
     */
    public static final Companion companion = new Companion(null);

    // Layout resource of the concrete gallery screen
    protected abstract int getSessionComponent();

    /**
     * Each delegate looks up its view by id in the layout from getSessionComponent, so that layout
     * must contain photoContainer, viewPager and backButton; the getters below pass the matching
     * entry of propertyDelegates.
     */
    private final ReadOnlyProperty photoContainerDelegate = ActivityKt.view(this, R.id.photoContainer);
    private final ReadOnlyProperty viewPagerDelegate = ActivityKt.view(this, R.id.viewPager);
    private final ReadOnlyProperty backButtonDelegate = ActivityKt.view(this, R.id.backButton);

    /**
     * Set in onCreate and never null after it; it is the empty list when FILES_EXTRA is absent.
     */
    private List<GeekFile> files;
    /**
     * Index of the page shown. It comes first from POSITION_EXTRA, then from onPageSelected, and
     * is the value sent back in the result.
     */
    private int currentPosition = 0;

    /**
     * Static accessors let the anonymous listener and runnables in onCreate reach the private
     * getters.
     */
    public static final ImageView photoContainerOf(BaseFullscreenImageGalleryActivity activity) {
        return activity.getPhotoContainer();
    }

    public static final ViewPager viewPagerOf(BaseFullscreenImageGalleryActivity activity) {
        return activity.getViewPager();
    }

    /**
     * Index 1 of propertyDelegates is the view pager entry; indices 0 and 2 serve the photo
     * container and back button getters.
     */
    private ViewPager getViewPager() {
        return (ViewPager) viewPagerDelegate.getValue(this, propertyDelegates[1]);
    }

    private View getBackButton() {
        return (View) backButtonDelegate.getValue(this, propertyDelegates[2]);
    }

    private ImageView getPhotoContainer() {
        return (ImageView) photoContainerDelegate.getValue(this, propertyDelegates[0]);
    }

    /**
     * Called from setupViewPager only when there are two or more files, once in onCreate and again
     * after each configuration change.
     */
    public abstract void onPagerAdapterSet(PagerAdapter pagerAdapter);

    /**
     * Reads files, so it holds only after onCreate has set the list.
     */
    protected final int getFileCount() {
        return files.size();
    }

    protected final int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getSessionComponent());
        // Shared-element transitions need Lollipop; on older versions the pager shows at once and
        // the static photo is hidden.
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {
            // A fresh start (no saved state) shows the static photo and hides the pager; a
            // recreated activity shows the pager directly.
            boolean isNewInstance = savedInstanceState == null;
            ViewKt.visibleIf(getPhotoContainer(), isNewInstance, 0, null, null, 14, null);
            ViewKt.visibleIf(getViewPager(), !isNewInstance, 0, null, null, 14, null);
            Window window = getWindow();
            Intrinsics.checkNotNullExpressionValue(window, "window");
            // When the shared-element enter transition ends, the photo is hidden and the pager
            // shown; posting both runs the swap from the views' message queue instead of inside
            // the transition callback.
            window.getSharedElementEnterTransition().addListener(new SimpleTransitionListener() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    Intrinsics.checkNotNullParameter(transition, "transition");
                    photoContainerOf(BaseFullscreenImageGalleryActivity.this).post(new Runnable() {
                        @Override
                        public final void run() {
                            ViewKt.gone(photoContainerOf(BaseFullscreenImageGalleryActivity.this));
                        }
                    });
                    viewPagerOf(BaseFullscreenImageGalleryActivity.this).post(new Runnable() {
                        @Override
                        public final void run() {
                            ViewKt.visible(viewPagerOf(BaseFullscreenImageGalleryActivity.this));
                        }
                    });
                }
            });
        } else {
            ViewKt.gone(getPhotoContainer());
            ViewKt.visible(getViewPager());
        }
        Intent intent = getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "intent");
        Bundle extras = intent.getExtras();
        // A missing Bundle or key leaves files as the empty list and currentPosition at 0, so the
        // pager has no pages and no image is loaded.
        List arrayList = extras != null ? extras.getParcelableArrayList("FILES_EXTRA") : null;
        files = arrayList instanceof List ? arrayList : null;
        if (files == null) {
            files = kotlin.collections.CollectionsKt.emptyList();
        }
        currentPosition = extras != null ? extras.getInt("POSITION_EXTRA") : 0;
        // The static photo shows the file at currentPosition to match the shared thumbnail, so
        // POSITION_EXTRA must be a valid index or files.get throws IndexOutOfBoundsException; for
        // example, three files with position 2 load the third file's url.
        if (!CollectionExtensionsKt.isNullOrEmpty(files)) {
            ImageLoader imageLoader = getImageLoader();
            ImageView photoContainer = getPhotoContainer();
            String imageUrl = files.get(currentPosition).getUrl();
            ImageLoader.Companion.loadImage(imageLoader, photoContainer, imageUrl, R.drawable.image_placeholder_black, null, null, 24, null);
        }
        // Runs after files and currentPosition are set, because the adapter and setCurrentItem
        // read them.
        setupViewPager();
        // The back button ends the screen the same way as the system back key, so the position
        // result is sent either way.
        getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                BaseFullscreenImageGalleryActivity.this.onBackPressed();
            }
        });
    }

    /**
     * Hook for subclasses; it runs last in onDestroy, after the pager listener is removed.
     */
    protected void onCleanup() {
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        getViewPager().removeOnPageChangeListener(this);
        onCleanup();
    }

    /**
     * Makes a new GalleryPagerAdapter over files on each call and reselects currentPosition, so
     * the same page shows after a configuration change; with an empty list the pager simply has no
     * pages.
     */
    private void setupViewPager() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        GalleryPagerAdapter galleryPagerAdapter = new GalleryPagerAdapter(supportFragmentManager, files, this);
        ViewPager viewPager = getViewPager();
        viewPager.setAdapter(galleryPagerAdapter);
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(currentPosition);
        // With a single file onPagerAdapterSet is skipped, so subclass paging controls keep their
        // layout state.
        if (files.size() > 1) {
            onPagerAdapterSet(galleryPagerAdapter);
        }
    }

    @Override
    public final void onBackPressed() {
        // Finishes with RESULT_OK (-1) and the last shown page under POSITION_EXTRA, the same key
        // createIntent uses, so the caller can bring its own list to that item.
        Intent intent = new Intent();
        intent.putExtra("POSITION_EXTRA", currentPosition);
        setResult(-1, intent);
        finish();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        Intrinsics.checkNotNullParameter(newConfig, "newConfig");
        super.onConfigurationChanged(newConfig);
        // Rebuilding the pager keeps currentPosition, which onPageSelected has kept current.
        setupViewPager();
    }

    @Override
    public final void onPageSelected(int position) {
        Timber.d("onPageSelected, position " + position, new Object[0]);
        currentPosition = position;
    }


    /**
     * Scroll callbacks are not used; only the selected page matters.
     */
    @Override
    public final void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public final void onPageScrollStateChanged(int arg0) {
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Used with null by the companion field; the argument is ignored.
         */
        public /* synthetic */Companion(DefaultConstructorMarker g2) {
            this();
        }

        /**
         * Copies files into a new ArrayList because putParcelableArrayListExtra takes an
         * ArrayList; the keys match those onCreate reads, and position is not checked against the
         * list size.
         */
        protected final Intent createIntent(Context context, List<GeekFile> files, int position, Class<? extends BaseFullscreenImageGalleryActivity> childClass) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(files, "files");
            Intrinsics.checkNotNullParameter(childClass, "childClass");
            Intent intent = new Intent(context, childClass);
            intent.putParcelableArrayListExtra("FILES_EXTRA", new ArrayList<>(files));
            intent.putExtra("POSITION_EXTRA", position);
            return intent;
        }

        /**
         * Builds scene-transition options naming sharedImage as the shared element under the
         * transition_name_photo string, using the activity that ViewKt.getActivity finds for that
         * view; pass the Bundle together with the Intent when starting the gallery.
         */
        public final Bundle createTransitionOptions(ImageView sharedImage) {
            Intrinsics.checkNotNullParameter(sharedImage, "sharedImage");
            return ActivityOptionsCompat.makeSceneTransitionAnimation(ViewKt.getActivity(sharedImage), sharedImage,
                    sharedImage.getContext().getString(R.string.transition_name_photo)).toBundle();
        }
    }

    /**
     * Property descriptors handed to the view delegates: 0 is the photo container, 1 the view
     * pager and 2 the back button, filled once by the static block below.
     */
    static final KProperty[] propertyDelegates;

    static {
        KProperty[] properties = new KProperty[3];
        PropertyReference1Impl photoContainerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseFullscreenImageGalleryActivity.class), "photoContainerIv", "getPhotoContainerIv()Landroid/widget/ImageView;");
        Reflection.property1(photoContainerProperty);
        properties[0] = photoContainerProperty;
        PropertyReference1Impl viewPagerProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseFullscreenImageGalleryActivity.class), "viewPager", "getViewPager()Landroidx/viewpager/widget/ViewPager;");
        Reflection.property1(viewPagerProperty);
        properties[1] = viewPagerProperty;
        PropertyReference1Impl backButtonProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(BaseFullscreenImageGalleryActivity.class), "backBtn", "getBackBtn()Landroid/view/View;");
        Reflection.property1(backButtonProperty);
        properties[2] = backButtonProperty;
        propertyDelegates = properties;
    }
}
