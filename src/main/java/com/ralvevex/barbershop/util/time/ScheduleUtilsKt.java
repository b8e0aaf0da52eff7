package com.ralvevex.barbershop.util.time;

import com.ralvevex.barbershop.event.model.Event;

import s.c.a.m_2;
import s.c.a.v.c;

public final class ScheduleUtilsKt {

    // An event counts as finished once its end time or its shifted start time lies before now.
    public static final boolean isFinished(Event event) {
        c endTime = event.getEndTime();
        boolean startFinished = false;
        // A null end time never counts as finished on its own; only the start check can then mark
        // the event finished.
        boolean endFinished = endTime != null && endTime.c(m_2.J());
        m_2 startTime = event.getStartTime();
        if (startTime != null) {
            // A null start time, or a null result from e(1), leaves startFinished false.
            c shiftedStart = startTime.e(1);
            if (shiftedStart != null && shiftedStart.c(m_2.J())) {
                startFinished = true;
            }
        }
        return endFinished | startFinished;
    }
}
