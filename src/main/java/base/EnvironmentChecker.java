package base;

import ZensaDex.SecurityCheck;
import lanteRel.PelviVel_2;

/** The start's check of the environment the app runs in (see {@link SecurityCheck}). */
public class EnvironmentChecker {
    public static boolean isUnsafe() {
        return SecurityCheck.isEnvironmentUnsafe(PelviVel_2.getContext());
    }
}
