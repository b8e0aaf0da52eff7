/*
 * Abstract base that adds nothing to ResourceScope; ShareAppPresenter extends it.
 */
package com.ralvevex.barbershop.fragment.about.aboutus.shareappdialog;

import com.ralvevex.barbershop.base.fragment.ResourceScope;

public abstract class ShareAppDialogBaseFragment extends ResourceScope {
}
