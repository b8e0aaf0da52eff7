/*
 * Snapshots a CircularProgressButton's progress and enabled flag so they can be pushed back later.
 * The constructor captures both values, save refreshes only the progress, and restore reapplies at
 * most one of them per call.
 */
package com.ralvevex.barbershop.view.cpb;

import com.ralvevex.barbershop.view.progressbutton.CircularProgressButton;

class ButtonState {

    private int savedProgress;

    private boolean savedEnabled;

    public ButtonState(CircularProgressButton button) {
        this.savedEnabled = button.isEnabled();
        this.savedProgress = button.getProgress();
    }

    public int getSavedProgress() {
        return savedProgress;
    }

    public void restore(CircularProgressButton button) {
        // Progress takes priority: when it differs, only setProgress runs, and the enabled flag is
        // reapplied only on a call where progress already matches.
        if (button.getProgress() != getSavedProgress()) {
            button.setProgress(getSavedProgress());
        } else if (button.isEnabled() != isSavedEnabled()) {
            button.setEnabled(isSavedEnabled());
        }
    }

    public void save(CircularProgressButton button) {
        // The enabled flag is left alone here, so it keeps the value captured by the constructor.
        this.savedProgress = button.getProgress();
    }

    public boolean isSavedEnabled() {
        return savedEnabled;
    }
}
