/*
 * Predicate over an integer count, used to judge showing counts.
 */
package frequency.cap;

public interface CountCondition {
    boolean matches(int value);
}
