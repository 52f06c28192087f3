/*
 * Holds two empty nested classes, Attachment and Summary, with no members.
 */
package model;

public class Models {
    public static class Attachment {
    }

    public static class Summary {
    }
}
