/*
 * Holds only an empty nested Creator class with no fields or methods.
 */
package model;

public class Creators {
    public static class Creator {
    }
}
