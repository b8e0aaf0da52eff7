/*
 * Sends a report through the activity's feed repository and routes the result back to the view
 * through ReportSuccessCallback and ReportErrorCallback.
 */
package com.ralvevex.barbershop.fragment.feed.report;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.data.repository.FeedRepository;
import com.ralvevex.barbershop.feed.FeedUpdateModel;

public final class ReportPresenterImpl extends ReportPresenter {

    private final ReportView view;
    private final FeedRepository feedRepository;

    public ReportPresenterImpl(ReportView view, MenuController menuController) {
        super();
        this.view = view;
        // The repository comes from the MenuController, not from the view.
        feedRepository = menuController.getFeedRepository();
    }

    @Override
    public void submitReport(FeedUpdateModel report) {
        // Uses this scope's coroutine context, so the request is tied to the presenter's resource
        // scope.
        feedRepository.submitFeedUpdate(report, getCoroutineContext(),
                new ReportSuccessCallback(view),
                new ReportErrorCallback(view));
    }
}
