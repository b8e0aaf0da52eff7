/*
 * Adapts a ReportView to the repository's two-argument error callback by forwarding the error code
 * and message to onReportFeedError.
 */
package com.ralvevex.barbershop.fragment.feed.report;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

final class ReportErrorCallback implements Function2<Integer, String, Unit> {
    private final ReportView view;

    ReportErrorCallback(ReportView view) {
        this.view = view;
    }

    @Override
    public Unit invoke(Integer code, String message) {
        view.onReportFeedError(code, message);
        return Unit.INSTANCE;
    }
}
