/*
 * Stand-in for the payment library's R (see Stripe): the built app's merged ids that its code
 * reads through this class, each the app's id of that name.
 */
package com.stripe.android;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int confirm_button = com.ralvevex.app14412.R.id.confirm_button;
        public static final int container_finished = com.ralvevex.app14412.R.id.container_finished;
        public static final int image = com.ralvevex.app14412.R.id.image;
        public static final int location = com.ralvevex.app14412.R.id.location;
        public static final int message = com.ralvevex.app14412.R.id.message;
        public static final int pin = com.ralvevex.app14412.R.id.pin;
        public static final int placeholder = com.ralvevex.app14412.R.id.placeholder;
        public static final int selectedOverlay = com.ralvevex.app14412.R.id.selectedOverlay;
        public static final int text = com.ralvevex.app14412.R.id.text;
        public static final int time = com.ralvevex.app14412.R.id.time;
        public static final int title = com.ralvevex.app14412.R.id.title;

        private id() {
        }
    }
}
