/*
 * Disposes the ResourceScope returned by clearActivityReference after BaseActivity's own
 * onDestroy, whenever this onDestroy runs.
 */
package com.ralvevex.barbershop.activity.injection;

import com.ralvevex.barbershop.base.fragment.ResourceScope;

public abstract class BaseFragmentActivity extends BaseActivity {

    protected abstract ResourceScope clearActivityReference();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearActivityReference().dispose();
    }
}
