/*
 * Shows the files of an album, or of all albums, as a paged list with pull-to-refresh and loading
 * on scroll. onViewCreated looks up the views, reads the album id from the arguments, creates the
 * presenter and calls load(false). Scrolling to the bottom calls load(true), which uses the id of
 * the last shown file as the cursor for the next page. Answers arrive through showFiles or
 * onRequestError; both clear the loading flag and stop the spinner. The loading and allLoaded
 * flags stop the scroll listener from asking twice or asking past the last page.
 */
package com.ralvevex.barbershop.fragment.gallery.items;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.album.Album;
import com.ralvevex.barbershop.album.adapter.AlbumFilesAdapter;
import com.ralvevex.barbershop.base.fragment.BaseFragment;
import com.ralvevex.barbershop.media.album.AlbumFile;
import com.ralvevex.barbershop.model.PaginationResponse;
import com.ralvevex.barbershop.util.coroutine.StringExtensionsKt;
import com.ralvevex.barbershop.util.toast.ToastUtil;
import com.ralvevex.barbershop.view.PlaceholderView;
import com.ralvevex.barbershop.view.RecyclerViewWithEmptyPlaceholder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * Files screen: the photos and videos of one album, or of all albums when the arguments hold none,
 * loaded page by page. Subclasses supply the layout (toolbar, swipe_refresh, recycler and
 * empty_placeholder ids), the toolbar styling and the layout manager.
 */
public abstract class BaseGalleryFilesFragment extends BaseFragment implements GalleryFilesView {

    /**
     * Argument keys: createArgs writes them, and onViewCreated and onResume read them back. With
     * no album nothing is written, so both reads give null.
     */
    private static final String ALBUM_ID_EXTRA = "ALBUM_ID_EXTRA";
    private static final String ALBUM_NAME_EXTRA = "ALBUM_NAME_EXTRA";

    /**
     * Every file loaded so far, in page order. A first-page answer replaces it and a loadMore
     * answer appends to it. Its last item's id is the cursor for the next page, and the tap
     * handler opens the gallery on a copy of it.
     */
    private final List<AlbumFile> files = new ArrayList<>();
    private MenuController menuController;
    private GalleryFilesController presenter;
    private Toolbar toolbar;
    private SwipeRefreshLayout refreshLayout;
    private RecyclerViewWithEmptyPlaceholder recycler;
    private PlaceholderView placeholder;
    private AlbumFilesAdapter adapter;
    /**
     * Null when the screen shows files of all albums; load then calls requestFilesPaginationInfo
     * instead of requestFilesPage.
     */
    private Integer albumId;
    /**
     * True from a load request until its answer or error arrives; while set, the scroll listener
     * sends no further request.
     */
    private boolean loading;
    /**
     * Copied from the last answer's isLast; once true, scrolling asks for no more pages until a
     * first-page answer resets it.
     */
    private boolean allLoaded;

    protected abstract int getLayoutResId();

    public abstract void initViews();

    protected abstract RecyclerView.LayoutManager createLayoutManager(RecyclerViewWithEmptyPlaceholder recycler);

    /** Extra recycler styling of a theme, after the base setup. */
    protected void setupRecycler(RecyclerViewWithEmptyPlaceholder recycler) {
    }

    /** Sizes for the items, one per file, or null for the items' own sizes. */
    public List<ViewGroup.LayoutParams> getLayoutParams() {
        return null;
    }

    /** Arguments for a files screen of the album, or of all files when album is null. */
    public final Bundle createArgs(Album album) {
        Bundle args = new Bundle();
        if (album != null) {
            // Stored as a Serializable so onViewCreated can read it back as a nullable Integer.
            args.putSerializable(ALBUM_ID_EXTRA, (Serializable) album.getId());
            args.putString(ALBUM_NAME_EXTRA, album.getName());
        }
        return args;
    }

    public final List<AlbumFile> getFiles() {
        return files;
    }

    public final MenuController getMenuController() {
        return menuController;
    }

    public final Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    protected GalleryFilesController getPresenter() {
        return presenter;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement MenuController; any other host makes this cast throw
        // ClassCastException on attach.
        menuController = (MenuController) context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        toolbar = view.findViewById(R.id.toolbar);
        refreshLayout = view.findViewById(R.id.swipe_refresh);
        recycler = view.findViewById(R.id.recycler);
        placeholder = view.findViewById(R.id.empty_placeholder);
        Bundle args = getArguments();
        // Missing arguments, or arguments without the album key, leave the id null, which selects
        // the all-albums mode.
        albumId = args != null ? (Integer) args.getSerializable(ALBUM_ID_EXTRA) : null;
        presenter = new GalleryItemsPresenter(this, menuController);
        // Subclass setup runs after the views are found and the presenter exists, but before the
        // adapter, listeners and first load are set up.
        initViews();

        placeholder.setColor(menuController.getBrandColor());
        recycler.setEmptyView(placeholder);
        recycler.setLayoutManager(createLayoutManager(recycler));
        // Taps with NO_POSITION are ignored. The gallery gets a copy of the list, so later page
        // loads do not change what it shows.
        adapter = new AlbumFilesAdapter(menuController, position -> {
            if (position != RecyclerView.NO_POSITION) {
                menuController.getMenuView().showImageGallery(null, new ArrayList<>(files), position);
            }
            return Unit.INSTANCE;
        });
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // Loads only on a downward scroll that has reached the bottom. For example, a
                // fling ending on the last row sends one load(true), and the loading flag blocks
                // repeats while that request is in flight.
                if (dy > 0 && !view.canScrollVertically(1) && !loading && !allLoaded) {
                    load(true);
                }
            }
        });
        // The theme hook runs after the base layout manager, adapter and scroll listener are set.
        setupRecycler(recycler);
        refreshLayout.setColorSchemeColors(menuController.getBrandColor());
        // A pull calls onRefresh, which reloads the first page.
        refreshLayout.setOnRefreshListener(this);
        load(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        Bundle args = getArguments();
        // Title order: the album name from the arguments, then the presenter's title, then the
        // generic gallery string. An empty string counts as absent at each step.
        String name = args != null ? StringExtensionsKt.nullIfEmptyString(args.getString(ALBUM_NAME_EXTRA)) : null;
        String title = StringExtensionsKt.nullIfEmptyString(presenter.getTitle());
        toolbar.setTitle(name != null ? name : title != null ? title : getString(R.string.PHOTO_GALLERY));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the spinner is cleared here; a request still in flight keeps loading set until its
        // answer arrives.
        refreshLayout.setRefreshing(false);
    }

    /** Asks for the first page, or with loadMore for the page after the last file shown. */
    private void load(boolean loadMore) {
        // The cursor is the id of the last shown file. It is null for a first-page load, and also
        // for a loadMore while the list is empty; that answer is still appended.
        Integer lastId = loadMore && !files.isEmpty() ? files.get(files.size() - 1).getId() : null;
        loading = true;
        refreshLayout.setRefreshing(true);
        if (albumId != null) {
            presenter.requestFilesPage(albumId, lastId, null, loadMore);
        } else {
            presenter.requestFilesPaginationInfo(lastId, null, loadMore);
        }
    }

    @Override
    public void onRefresh() {
        load(false);
    }

    @Override
    public boolean dispose() {
        return true;
    }

    @Override
    public void showFiles(PaginationResponse<AlbumFile> response, boolean loadMore) {
        loading = false;
        // This page's isLast decides whether further scrolling may ask for more.
        allLoaded = response.isLast();
        refreshLayout.setRefreshing(false);
        // Answers to the initial load and to a refresh replace the list; loadMore answers append
        // to it.
        if (!loadMore) {
            files.clear();
        }
        if (response.getData() != null) {
            files.addAll(response.getData());
        }
        // The adapter gets the whole list on each update, with the subclass's sizes for the
        // current files.
        adapter.setAlbumFiles(files, getLayoutParams());
        // The no-items state is shown only when nothing at all has been loaded.
        if (files.isEmpty()) {
            placeholder.showNoItems();
        }
    }

    @Override
    public void onRequestError(Integer code, String message) {
        loading = false;
        refreshLayout.setRefreshing(false);
        // Files already shown stay on screen after an error; only an empty screen switches to the
        // no-items placeholder.
        if (files.isEmpty()) {
            placeholder.showNoItems();
        }
        Context context = getContext();
        if (context != null) {
            ToastUtil.showErrorToast(context, code, message);
            // Each error, besides the toast, sends the block-screen broadcast, but only while the
            // fragment still has a context.
            context.sendBroadcast(new Intent("com.ralvevex.app14412.EVENT_SHOW_BLOCK_SCREEN"));
        }
    }
}
