/*
 * Three public mutable ints; the constructor stores its index argument as third.
 */
package app.cleaner.common.model;

public class IndexedTriple {

    public int first, second, third;

    public IndexedTriple(int first, int second, int index) {
        this.first = first;
        this.second = second;
        this.third = index;
    }
}
