/*
 * Mutable holder of three public ints, set in constructor order.
 */
package app.cleaner.common.model;

public class Triple {

    public int first, second, third;

    public Triple(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
