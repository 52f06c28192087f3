package app;

/** App-wide states billing.BillingManager reacts to. */
public class AppEvents {
    public enum Type {
        READY
    }
}
