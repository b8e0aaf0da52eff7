package com.ralvevex.barbershop;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import android.provider.Settings;

import com.ralvevex.barbershop.shell.PlayServicesOnDevice;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.TestLifecycle;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Android starts each process afresh, while Robolectric keeps one class loader, and so the app's
 * static state, for every test with the same config and creates MainApplication again for each
 * test. This runner clears the once-per-process state MainApplication sets up before that, and
 * makes the device the phone the app is made for (see OnThePhone and ReceiversOnDevice).
 */
public class AppTestRunner extends RobolectricTestRunner {

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        Field instance = sandbox.getRobolectricClassLoader()
                .loadClass("com.ralvevex.barbershop.util.locale.LocaleChanger").getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        super.beforeTest(sandbox, method, bootstrappedMethod);
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return OnThePhone.class;
    }

    /** Stands for the phone: it has Google Play services and an ANDROID_ID, as every phone the app runs on. */
    public static class OnThePhone extends DefaultTestLifecycle {

        public static final String ANDROID_ID = "5d2f6a19c0b3e874";

        @Override
        public void beforeTest(Method method) {
            super.beforeTest(method);
            ReceiversOnDevice.watchActivities(RuntimeEnvironment.getApplication());
            PlayServicesOnDevice.install();
            Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, ANDROID_ID);
        }
    }
}
