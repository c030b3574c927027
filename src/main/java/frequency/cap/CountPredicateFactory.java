/*
 * Builds count predicates; greaterThan(0) matches any count of one or more, for example 1 but not
 * 0.
 */
package frequency.cap;

public class CountPredicateFactory {
    public static CountCondition greaterThan(final int threshold) {
        return new CountCondition() {
            @Override
            public boolean matches(int count) {
                return count > threshold;
            }
        };
    }
}
