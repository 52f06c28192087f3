package model;

/**
 * Parts shared by several response models.
 */
public class Shared {
    public static class Extra {
    }

    public static class Stats {
    }
}
