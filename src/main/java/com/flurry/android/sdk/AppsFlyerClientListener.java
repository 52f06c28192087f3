package com.flurry.android.sdk;

/**
 * Switch, invite code and billing lists (JSON), replayed when set after they arrived.
 */
public interface AppsFlyerClientListener {
    void onStuffTurnChanged(boolean stuffTurn);

    void onInviteCode(String inviteCode);

    void onBillingIapItemDetails(String json);

    void onBillingIapUnconsumedItemUpdated(String json);

    void onBillingSubscribeItemDetails(String json);

    void onBillingSubscribeUpdated(String json);
}
