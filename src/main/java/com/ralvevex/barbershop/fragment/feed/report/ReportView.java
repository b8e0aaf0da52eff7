/*
 * Callbacks a report screen implements to receive the result of submitting a report.
 */
package com.ralvevex.barbershop.fragment.feed.report;

import com.ralvevex.barbershop.fragment.common.BackPressable;

public interface ReportView extends BackPressable {

    void onReportFeedError(Integer code, String message);

    void onReportFeedSuccess();
}
