/*
 * The screen side of the about-us presenter. It receives the outcome of the details request and,
 * through its supertypes, also map-ready, app bar offset and back-press callbacks.
 */
package com.ralvevex.barbershop.fragment.about.aboutus;

import com.ralvevex.barbershop.fragment.common.BackPressable;
import com.ralvevex.barbershop.model.details.AppDetailsModel;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.material.appbar.AppBarLayout;

public interface AboutUsView extends OnMapReadyCallback, AppBarLayout.OnOffsetChangedListener, BackPressable {

    void onRequestAppDetailsSuccess(AppDetailsModel appDetails);

    void onRequestAppDetailsError(Integer errorCode, String errorMessage);
}
