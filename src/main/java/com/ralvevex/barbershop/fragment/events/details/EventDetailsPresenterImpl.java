package com.ralvevex.barbershop.fragment.events.details;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.data.repository.EventRequests;
import com.ralvevex.barbershop.event.model.Event;
import com.ralvevex.barbershop.model.app.NavigationItem;

import kotlin.Unit;

/**
 * Loads one event through the event requests and sends it, or the error, to the view. The attend
 * toggle subscribes to or unsubscribes from the shown event and then reloads it.
 */
public final class EventDetailsPresenterImpl extends EventDetailsPresenter {

    private final EventDetailsView view;
    private final MenuController menuController;
    private final EventRequests eventsService;
    /** The event last shown; null until the first load succeeds. */
    private Event event;

    public EventDetailsPresenterImpl(EventDetailsView view, MenuController menuController) {
        this.view = view;
        this.menuController = menuController;
        this.eventsService = menuController.getEventRequests();
    }

    @Override
    public void loadEventDetails(long eventId) {
        eventsService.getEvent(eventId, getCoroutineContext(), loaded -> {
            event = loaded;
            view.showEvent(loaded);
            return Unit.INSTANCE;
        }, this::onError);
    }

    @Override
    public void onAttendClicked() {
        if (event == null) {
            return;
        }
        final long eventId = event.getId();
        kotlin.jvm.functions.Function0<Unit> reload = () -> {
            loadEventDetails(eventId);
            return Unit.INSTANCE;
        };
        // deleteEvent sends the subscribe request and publishEvent the unsubscribe one.
        if (event.isSubscribed()) {
            eventsService.publishEvent(eventId, getCoroutineContext(), reload, this::onError);
        } else {
            eventsService.deleteEvent(eventId, getCoroutineContext(), reload, this::onError);
        }
    }

    @Override
    public String getTitle() {
        return menuController.getMenuConfigStorage().getLabel(NavigationItem.NavigationType.EVENTS);
    }

    private Unit onError(Integer code, String message) {
        view.showError(code, message);
        return Unit.INSTANCE;
    }
}
