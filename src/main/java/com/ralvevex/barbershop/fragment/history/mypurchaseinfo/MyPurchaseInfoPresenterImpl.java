package com.ralvevex.barbershop.fragment.history.mypurchaseinfo;

import com.ralvevex.barbershop.data.repository.MyAccountRepository;
import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class MyPurchaseInfoPresenterImpl extends MyPurchaseInfoPresenter {

    private final MyPurchaseInfoView view;
    private final MyAccountRepository repository;


    public MyPurchaseInfoPresenterImpl(MyPurchaseInfoView view, MyAccountRepository myAccountRepository) {
        super();
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(myAccountRepository, "myAccountRepository");
        this.view = view;
        this.repository = myAccountRepository;
    }

    @Override
    public void requestPurchase(int purchaseId) {
        Timber.d("requestPurchaseProduct", new Object[0]);
        // The request is tied to this scope. Success goes to the view's onPurchaseReceived and
        // failure to showErrorToast, each wrapped as a function object.
        this.repository.getAppointment(purchaseId, this.getCoroutineContext(), new PurchaseReceivedFunction(this.view), new ErrorToastFunction(this.view));
    }
}
