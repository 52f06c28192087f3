package core;

import java.util.HashMap;
import java.util.Map;

/**
 * Ad unit ids handed out by the remote settings, by slot name.
 */
public class UnitStore {
    private static final Map<String, String> UNITS = new HashMap<>();

    public static synchronized void setUnits(Map<String, String> units) {
        UNITS.putAll(units);
    }

    public static synchronized String getUnit(String slot) {
        return UNITS.get(slot);
    }
}
