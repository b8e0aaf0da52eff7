/*
 * Re-enables clicks on the given view when run; the fragment posts it with a delay after a
 * successful save.
 */
package com.ralvevex.barbershop.fragment.account.editprofile;

import android.view.View;

final class EnableClickRunnable implements Runnable {

    EnableClickRunnable(View view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.setClickable(true);
    }

    private final View view;
}
