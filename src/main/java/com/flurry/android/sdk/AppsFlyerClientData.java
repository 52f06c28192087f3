/*
 * Plain mutable holder for the callback manager's last received values and their pending-replay
 * flags; it has no logic of its own.
 */
package com.flurry.android.sdk;

public class AppsFlyerClientData {
    public boolean stuffTurn = false;
    public String inviteCode = "";

    public String iapItemDetailsList;
    public String iapUnconsumedIapItems;
    public String subItemDetailsList;
    public String subSubscriptionItems;

    /**
     * Starts at -1 and is only overwritten by a successfully parsed status.
     */
    public int netOptStatus = -1;

    public boolean needCallStuffTurn = false;
    public boolean needCallInviteCode = false;

    public boolean iapItemDetailsListNeedInitCall;
    public boolean iapUnconsumedIapItemsNeedInitCall;
    public boolean subItemDetailsListNeedInitCall;
    public boolean subSubscriptionItemsNeedInitCall;
    public boolean netOptStatusInitCall;
}
