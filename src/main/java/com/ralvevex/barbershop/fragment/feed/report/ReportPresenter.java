/*
 * Presenter contract for sending a post report, tied to a ResourceScope that provides its
 * coroutine context.
 */
package com.ralvevex.barbershop.fragment.feed.report;

import com.ralvevex.barbershop.base.fragment.ResourceScope;
import com.ralvevex.barbershop.feed.FeedUpdateModel;

public abstract class ReportPresenter extends ResourceScope {

    public abstract void submitReport(FeedUpdateModel report);
}
