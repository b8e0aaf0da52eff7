/*
 * Base for list screens that load their content page by page. A subclass supplies the layout, says
 * whether another page exists, and loads it. It can also attach the scroll listener built by
 * createPaginationListener, which calls back into onLoadMore. onLoadMore shows the progress bar
 * and asks for the next page, and hideLoading later hides the bar after a delay. onViewCreated
 * looks up the bar by id, so every subclass layout must contain pb_loading.
 */
package com.ralvevex.barbershop.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.base.fragment.BaseFragment;
import com.ralvevex.barbershop.characteristic.FirstItemLoadMoreScrollListener;
import com.ralvevex.barbershop.characteristic.LastItemLoadMoreScrollListener;
import com.ralvevex.barbershop.util.android.ViewKt;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BasePaginationListFragment extends BaseFragment implements LoadingView,
        FirstItemLoadMoreScrollListener.OnLoadMoreListener, LastItemLoadMoreScrollListener.OnLoadMoreListener {

    /**
     * Set only in onViewCreated. getProgressBar throws an uninitialized-property exception if it
     * is read before then.
     */
    private ProgressBar pbLoading;
    private HashMap viewCache;
    /**
     * Delay in milliseconds that hideLoading waits before hiding the bar.
     */
    private static final long DELAY_HIDE_PROGRESSBAR = 1000L;

    static {
        new BasePaginationListFragment.Companion(null);
    }

    private final ProgressBar getProgressBar() {
        ProgressBar bar = this.pbLoading;
        if (bar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pbLoading");
            throw null;
        }
        return bar;
    }

    @Override
    public void onDestroyView() {
        // clearViewCache is overridden, so super.onDestroyView already calls the most derived
        // override; this call repeats it.
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. The layout id comes from the subclass.
        View view = inflater.inflate(this.getLayoutResId(), container, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflater.inflate(layoutResId, container, false)");
        return view;
    }

    protected final FirstItemLoadMoreScrollListener createPaginationListener(LinearLayoutManager layoutManager, FirstItemLoadMoreScrollListener.OnLoadMoreListener listener) {
        Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
        Intrinsics.checkNotNullParameter(listener, "listener");
        // Only the first-item listener is built here. The class also implements the last-item
        // listener's callback, so onLoadMore answers both kinds of listener.
        return new FirstItemLoadMoreScrollListener(layoutManager, listener);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        View progressView = view.findViewById(R.id.pb_loading);
        Intrinsics.checkNotNullExpressionValue(progressView, "view.findViewById(R.id.pb_loading)");
        // Must run before showProgress or hideLoading, which both go through getProgressBar.
        this.pbLoading = (ProgressBar) progressView;
    }

    @Override
    public void clearViewCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }

    }

    protected abstract int getLayoutResId();

    protected abstract boolean hasNextPage();

    protected abstract void loadNextPage();

    @Override
    public void hideLoading() {
        // Hides only a bar that is visible, and waits DELAY_HIDE_PROGRESSBAR before doing so. For
        // example, a page that loads 200 ms after showProgress still keeps the bar on screen until
        // 1000 ms after hideLoading is called.
        if (ViewKt.isVisible(getProgressBar())) {
            (new Handler()).postDelayed(new Runnable() {
                @Override
                public final void run() {
                    // The bar is fetched again when the runnable runs, one second later, rather
                    // than being captured when it was posted.
                    ViewKt.gone(getProgressBar());
                }
            }, DELAY_HIDE_PROGRESSBAR);
        }

    }

    protected final void showProgress() {
        ViewKt.visible(getProgressBar());
    }

    @Override
    public void onLoadMore() {
        // When hasNextPage returns false, no progress is shown and nothing is requested, so
        // scrolling past the last page does nothing.
        if (this.hasNextPage()) {
            this.showProgress();
            this.loadNextPage();
        }

    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
