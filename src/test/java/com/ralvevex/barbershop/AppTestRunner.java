package com.ralvevex.barbershop;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Android starts each process afresh, while Robolectric keeps one class loader, and so the app's
 * static state, for every test with the same config and creates MainApplication again for each
 * test. This runner clears the once-per-process state MainApplication sets up before that.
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
}
