package common.value;

/**
 * Single-method source of a T, usable as a lambda.
 */
public interface ValueSupplier<T> {
    /**
     * Returns a value of type {@code T}.
     *
     * @return value of type {@code T}
     */
    T get();
}
