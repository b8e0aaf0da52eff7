/*
 * Adapts a ReportView to the repository's zero-argument success callback by calling
 * onReportFeedSuccess and returning Unit.
 */
package com.ralvevex.barbershop.fragment.feed.report;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class ReportSuccessCallback implements Function0<Unit> {
    private final ReportView view;

    ReportSuccessCallback(ReportView view) {
        this.view = view;
    }

    @Override
    public Unit invoke() {
        view.onReportFeedSuccess();
        return Unit.INSTANCE;
    }
}
