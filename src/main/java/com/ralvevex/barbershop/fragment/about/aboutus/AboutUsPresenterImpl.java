/*
 * Connects the about-us view to its data. loadAppDetails asks the config repository for one
 * company's data and passes this scope's coroutine context along. The view methods are wrapped as
 * SuccessCallback and ErrorCallback, so the repository's answer lands on
 * onRequestAppDetailsSuccess or onRequestAppDetailsError. markShared only forwards to the rating
 * preferences.
 */
package com.ralvevex.barbershop.fragment.about.aboutus;

import com.ralvevex.barbershop.data.repository.AppConfigRequests;
import com.ralvevex.barbershop.data.prefs.RatingPrefs;
import kotlin.jvm.internal.Intrinsics;


public final class AboutUsPresenterImpl extends AboutUsPresenter {

    private final AboutUsView view;
    private final AppConfigRequests appConfigRepository;
    private final RatingPrefs marketingPopupConfig;

    @Override
    public void loadAppDetails(int companyId) {
        // The context passed here carries this scope's job, the same job that dispose cancels. New
        // callback objects are created on every call, each bound to the current view.
        this.appConfigRepository.fetchAppConfigData(companyId, this.getCoroutineContext(), new SuccessCallback(this.view), new ErrorCallback(this.view));
    }

    @Override
    public void markShared() {
        this.marketingPopupConfig.markShared();
    }

    public AboutUsPresenterImpl(AboutUsView view, AppConfigRequests appConfigRepository, RatingPrefs marketingPopupConfig) {
        super();
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(appConfigRepository, "appConfigRepository");
        Intrinsics.checkNotNullParameter(marketingPopupConfig, "marketingPopupConfig");
        this.view = view;
        this.appConfigRepository = appConfigRepository;
        this.marketingPopupConfig = marketingPopupConfig;
    }
}
