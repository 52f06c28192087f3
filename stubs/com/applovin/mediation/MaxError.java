// Stand-in for com.applovin.mediation.MaxError (AppLovin MAX 12.x): why a load or a show failed.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();

    String getAdLoadFailureInfo();
}
