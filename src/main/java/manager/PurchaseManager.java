package manager;

import model.PurchaseData;

/** Holds the user's purchases as the server last listed them. */
public class PurchaseManager {
    private static PurchaseManager instance;
    public PurchaseData purchases;

    public static synchronized PurchaseManager getInstance() {
        if (instance == null) {
            instance = new PurchaseManager();
        }
        return instance;
    }
}
