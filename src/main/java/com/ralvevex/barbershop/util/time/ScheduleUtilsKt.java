package com.ralvevex.barbershop.util.time;

import com.ralvevex.barbershop.event.model.Event;

import org.joda.time.LocalDateTime;
import org.joda.time.base.AbstractPartial;

public final class ScheduleUtilsKt {

    // An event counts as finished once its end time or its shifted start time lies before now.
    public static final boolean isFinished(Event event) {
        AbstractPartial endTime = event.getEndDate();
        boolean startFinished = false;
        // A null end time never counts as finished on its own; only the start check can then mark
        // the event finished.
        boolean endFinished = endTime != null && endTime.isBefore(LocalDateTime.now());
        LocalDateTime startTime = event.getStartDate();
        if (startTime != null) {
            // A null start time leaves startFinished false.
            AbstractPartial shiftedStart = startTime.plusDays(1);
            if (shiftedStart != null && shiftedStart.isBefore(LocalDateTime.now())) {
                startFinished = true;
            }
        }
        return endFinished | startFinished;
    }
}
