/*
 * Tracks ownership of a single one-time (INAPP) premium product whose id is AdConfig's package
 * name, using a Google Play BillingClient. It stores the result in AppPreferences and reports it
 * to two optional listeners. The constructor builds the client with this object as its purchase
 * listener and starts a connection. A successful setup sets connected and runs queryPurchases,
 * which passes owned purchases to processPurchases to grant premium, acknowledging first if
 * needed. When nothing qualifies, premium is revoked and, if a PurchaseListener is set, product
 * details are fetched and handed to it, for use with launchPurchaseFlow. Many calls return
 * silently when offline or without a client, and swallow exceptions.
 */
package app.billing;

import app.storage.AppPreferences;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import app.adconfig.AdConfig;
import app.adconfig.InternetController;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BillingManager implements PurchasesUpdatedListener {

    /**
     * Checked before querying purchases, querying product details and launching a purchase, so
     * none of them reach Play Billing while offline.
     */
    public final InternetController internetController;

    /**
     * Holds the persistent purchased flag, written only through grantPremium and revokePremium.
     */
    public final AppPreferences preferences;

    /**
     * Built once in the constructor; if building throws, it stays null, which is why most methods
     * test isBillingClientNull first.
     */
    public BillingClient billingClient;

    /**
     * Told about every grant and revoke; null means nobody is notified, but the preference is
     * still updated.
     */
    @Nullable
    public PremiumListener listener;

    /**
     * Receives the premium ProductDetails; whether it is set also decides whether queryPurchases
     * goes on to fetch details after revoking.
     */
    @Nullable
    public PurchaseListener purchaseListener;

    /**
     * Set true only when setup finishes with OK and false on disconnect; setListeners uses it to
     * choose between querying now and connecting first.
     */
    public boolean connected;

    public BillingManager(
            @NotNull
            Context context,
            @NotNull
            InternetController internetController,
            @NotNull
            AppPreferences preferences) {
        this.internetController = internetController;
        this.preferences = preferences;

        try {
            if (billingClient == null)
                billingClient =
                        BillingClient
                                .newBuilder(context)
                                .enablePendingPurchases()
                                .setListener(this)
                                .build();

            // The connection result arrives asynchronously, so the first purchase check runs from
            // the setup callback rather than here.
            startConnection();
        } catch (Exception ignored) { }
    }

    /**
     * Calls {@link #setListeners} with null in place of every listener whose bit is set in the mask.
     */
    public static void setListenersWithDefaults(
            BillingManager manager,
            @Nullable
            PremiumListener listener,
            @Nullable
            PurchaseListener purchaseListener,
            int mask,
            Object marker) {
        // Worked example: mask 1 clears listener and keeps purchaseListener, mask 2 does the
        // reverse, and mask 3 clears both.
        manager.setListeners(
                (mask & 1) != 0 ? null : listener,
                (mask & 2) != 0 ? null : purchaseListener);
    }

    @Override
    public void onPurchasesUpdated(
            @NotNull
            BillingResult billingResult,
            @Nullable
            List<Purchase> purchases) {
        // Any non-OK result, such as a cancelled purchase, is ignored, and a false return from
        // processPurchases does not revoke here, so premium state only changes when a matching
        // purchase arrives.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
            processPurchases(purchases);
    }

    /**
     * Play Billing requires purchases to be acknowledged. Premium is granted only inside the
     * callback, once acknowledgement returns OK; a failed acknowledgement leaves the stored flag
     * unchanged.
     */
    public final void acknowledge(
            @NotNull
            Purchase purchase) {
        try {
            final AcknowledgePurchaseParams params =
                    AcknowledgePurchaseParams
                            .newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();

            if (isBillingClientNull())
                return;

            billingClient.acknowledgePurchase(params, billingResult -> {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
                    grantPremium();
            });
        } catch (Exception ignored) { }
    }

    /**
     * The flag is written before the listener runs, so a listener that reads the preferences sees
     * the new value.
     */
    public final void revokePremium() {
        preferences.setPurchased(false);

        if (this.listener != null)
            this.listener.onRevoked();
    }

    public final void grantPremium() {
        preferences.setPurchased(true);

        if (this.listener != null)
            this.listener.onGranted();
    }

    /**
     * Asks for owned INAPP purchases; the answer comes back asynchronously in the listener below.
     */
    public final void queryPurchases() {
        if (!internetController.isInternetAvailable() || isBillingClientNull())
            return;

        try {
            billingClient.queryPurchasesAsync(
                    QueryPurchasesParams
                            .newBuilder()
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build(), new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(
                                @NotNull
                                BillingResult billingResult,
                                @NotNull
                                List<Purchase> purchases) {
                            // A failed query is treated the same as having no matching purchase,
                            // so an error response also revokes premium. The product is then
                            // offered by fetching its details.
                            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK ||
                                    !processPurchases(purchases)) {
                                revokePremium();

                                if (purchaseListener != null)
                                    queryProductDetails();
                            }
                        }
                    }
            );
        } catch (Exception ignored) { }
    }

    public final boolean isBillingClientNull() {
        return billingClient == null;
    }

    /**
     * Ready only when the client exists and its own connection is ready.
     */
    public boolean isReady() {
        return !isBillingClientNull() && billingClient.isReady();
    }

    /**
     * Returns true and stops at the first purchase that is PURCHASED and lists the premium id.
     * Pending purchases do not match. Example: for [pending premium, purchased premium], the
     * second one is handled and the result is true; an empty or null list gives false.
     */
    public final boolean processPurchases(
            @Nullable
            List<Purchase> purchases) {
        if (purchases != null && !purchases.isEmpty())
            for (Purchase purchase : purchases)
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED &&
                        purchase.getProducts().contains(AdConfig.INSTANCE.getPackageName())) {
                    if (purchase.isAcknowledged())
                        grantPremium();
                    else
                        acknowledge(purchase);

                    return true;
                }

        return false;
    }

    /**
     * Offline shows a toast and returns; a missing client or null details return silently. The
     * outcome of the flow arrives later through onPurchasesUpdated.
     */
    public void launchPurchaseFlow(
            @NotNull
            Activity context,
            @Nullable
            ProductDetails productDetails) {
        if (!internetController.isInternetAvailable()) {
            Toast.makeText(
                    context,
                    context.getString(R.string.internet_is_not_available),
                    Toast.LENGTH_SHORT
            ).show();

            return;
        }

        if (isBillingClientNull() || productDetails == null)
            return;

        try {
            // The billing flow is built for exactly one product.
            final List<BillingFlowParams.ProductDetailsParams> productDetailsParams =
                    new ArrayList<>();
            final BillingFlowParams.ProductDetailsParams detailsParams =
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .build();

            productDetailsParams.add(detailsParams);

            final BillingFlowParams billingFlowParams =
                    BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParams).build();

            billingClient.launchBillingFlow(context, billingFlowParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests details for the single premium id. The listener is called only for an OK, non-empty
     * answer, and it receives null when no returned product has that id.
     */
    public final void queryProductDetails() {
        if (!internetController.isInternetAvailable() || isBillingClientNull())
            return;

        try {
            final List<QueryProductDetailsParams.Product> productDetailsList =
                    new ArrayList<>();
            final QueryProductDetailsParams.Product product =
                    QueryProductDetailsParams.Product
                            .newBuilder()
                            .setProductId(AdConfig.INSTANCE.getPackageName())
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build();

            productDetailsList.add(product);
            final QueryProductDetailsParams productDetailsParams =
                    QueryProductDetailsParams
                            .newBuilder()
                            .setProductList(productDetailsList).build();

            billingClient.queryProductDetailsAsync(productDetailsParams, (billingResult, productDetails) -> {
                try {
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK &&
                            !productDetails.isEmpty()) {
                        final ProductDetails premiumProduct =
                                productDetails.stream()
                                        .filter(p ->
                                                Objects.equals(
                                                        p.getProductId(),
                                                        AdConfig.INSTANCE.getPackageName())
                                        )
                                        .findFirst()
                                        .orElse(null);

                        if (purchaseListener != null)
                            purchaseListener.onPurchased(premiumProduct);
                    }
                } catch (Exception ignored) { }
            });
        } catch (Exception ignored) { }
    }

    /**
     * Replaces both listeners, so passing null clears one. When already connected, purchases are
     * queried again so the new listeners learn the current state; otherwise connecting triggers
     * that query on success.
     */
    public final void setListeners(
            @Nullable
            PremiumListener listener,
            @Nullable
            PurchaseListener purchaseListener) {
        this.listener = listener;
        this.purchaseListener = purchaseListener;

        if (connected)
            queryPurchases();
        else
            startConnection();
    }

    /**
     * The guard stops a second connection attempt while connected or ready. There is no automatic
     * reconnect after a disconnect; the next setListeners call starts a new connection.
     */
    public final void startConnection() {
        try {
            if (!connected && !billingClient.isReady())
                billingClient.startConnection(new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(
                            @NotNull
                            BillingResult billingResult) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            connected = true;

                            queryPurchases();
                        }
                    }

                    @Override
                    public void onBillingServiceDisconnected() {
                        connected = false;
                    }
                });
        } catch (Exception ignored) { }
    }

    /**
     * Called with the premium product details, or null when the returned list has no product with
     * the premium id.
     */
    public interface PurchaseListener {

        void onPurchased(@Nullable ProductDetails productDetails);
    }

    /**
     * Signalled after the purchased flag has been set to true (granted) or false (revoked).
     */
    public interface PremiumListener {

        void onGranted();

        void onRevoked();
    }
}
