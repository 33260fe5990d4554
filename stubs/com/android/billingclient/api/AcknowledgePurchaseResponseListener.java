// Stand-in for Play Billing's AcknowledgePurchaseResponseListener: no network work.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
