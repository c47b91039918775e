package com.fast.wifi.cleaner

import com.ads.PreferenceStore
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.bytecode.Sandbox
import java.lang.reflect.Method

/**
 * Robolectric keeps one class loader, and so the app's singletons, across tests, while Android
 * starts each launch in a new process. Before each test's Application is created, this drops the
 * preference store bound to the previous test's Application.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        sandbox.bootstrappedClass<Any>(PreferenceStore::class.java).getDeclaredField("instance")
            .apply { isAccessible = true }.set(null, null)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
