/*
 * Process-wide table of remote switch values; update merges new entries over the old ones and
 * keeps names the new map lacks.
 */
package util;

import java.util.HashMap;
import java.util.Map;

/**
 * The remote on/off switches, by switch name.
 */
public class SwitchStore {
    private static final Map<String, Object> SWITCHES = new HashMap<>();

    public static synchronized void update(Map<String, Object> switches) {
        SWITCHES.putAll(switches);
    }

    /**
     * Null for a name never sent.
     */
    public static synchronized Object get(String name) {
        return SWITCHES.get(name);
    }
}
