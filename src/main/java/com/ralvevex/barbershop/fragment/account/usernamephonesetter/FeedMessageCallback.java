/*
 * Receives the feed message once the caller may send the request.
 */
package com.ralvevex.barbershop.fragment.account.usernamephonesetter;

public interface FeedMessageCallback {

    void onFeedMessage(String feedMessage);
}
