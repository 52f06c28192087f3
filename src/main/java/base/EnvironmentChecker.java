package base;

import ZensaDex.SecurityCheck;
import lanteRel.AppCore;

/** The start's check of the environment the app runs in (see {@link SecurityCheck}). */
public class EnvironmentChecker {
    public static boolean isUnsafe() {
        return SecurityCheck.isEnvironmentUnsafe(AppCore.getContext());
    }
}
