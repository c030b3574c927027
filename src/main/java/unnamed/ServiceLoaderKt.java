/*
 * Supplies the coroutine library's main-dispatcher factories and exception pre-handlers as
 * one-element iterators built directly in code. Each call creates a fresh Android implementation.
 * Any failure while building a list is rethrown as a ServiceConfigurationError, the error type
 * ServiceLoader iteration also raises.
 */
package unnamed;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;

/* Fixed service lists used instead of a ServiceLoader lookup. */
public final class ServiceLoaderKt {
    public static Iterator dispatcherFactoryServices() {
        try {
            // The single-element array fixes the iteration to exactly one factory, the Android
            // one.
            return Arrays.asList(new MainDispatcherFactory[]{new AndroidDispatcherFactory()}).iterator();
        } catch (Throwable e) {
            // Keeps the original throwable as the cause, so its stack trace survives the rethrow.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static Iterator exceptionPreHandlerServices() {
        try {
            return Arrays.asList(new CoroutineExceptionHandler[]{new AndroidExceptionPreHandler()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }
}
