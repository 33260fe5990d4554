package app.billing;

import app.storage.AppPreferences;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import app.adconfig.AdConfig;
import app.adconfig.InternetController;

import c2.AcknowledgePurchaseParams;
import c2.BillingClient;
import c2.BillingClientStateListener;
import c2.BillingFlowParams;
import c2.ProductDetails;
import c2.PurchasesResponseListener;
import c2.PurchasesUpdatedListener;
import c2.QueryProductDetailsParams;
import c2.QueryPurchasesParams;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BillingManager implements PurchasesUpdatedListener {

    public final InternetController internetController;

    public final AppPreferences preferences;

    public BillingClient billingClient;

    @Nullable
    public PremiumListener listener;

    @Nullable
    public PurchaseListener purchaseListener;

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
                                .d(context)
                                .b()
                                .d(this)
                                .a();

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
        if (billingResult.b() == BillingClient.BillingResponseCode.OK)
            processPurchases(purchases);
    }

    public final void acknowledge(
            @NotNull
            Purchase purchase) {
        try {
            final AcknowledgePurchaseParams params =
                    AcknowledgePurchaseParams
                            .b()
                            .b(purchase.d())
                            .a();

            if (isBillingClientNull())
                return;

            billingClient.a(params, billingResult -> {
                if (billingResult.b() == BillingClient.BillingResponseCode.OK)
                    grantPremium();
            });
        } catch (Exception ignored) { }
    }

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

    public final void queryPurchases() {
        if (!internetController.isInternetAvailable() || isBillingClientNull())
            return;

        try {
            billingClient.f(
                    QueryPurchasesParams
                            .a()
                            .b(BillingClient.ProductType.INAPP)
                            .a(), new PurchasesResponseListener() {
                        @Override
                        public void onQueryPurchasesResponse(
                                @NotNull
                                BillingResult billingResult,
                                @NotNull
                                List<Purchase> purchases) {
                            if (billingResult.b() != BillingClient.BillingResponseCode.OK ||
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

    public boolean isReady() {
        return !isBillingClientNull() && billingClient.b();
    }

    public final boolean processPurchases(
            @Nullable
            List<Purchase> purchases) {
        if (purchases != null && !purchases.isEmpty())
            for (Purchase purchase : purchases)
                if (purchase.c() == Purchase.PurchaseState.PURCHASED &&
                        purchase.b().contains(AdConfig.INSTANCE.getPackageName())) {
                    if (purchase.f())
                        grantPremium();
                    else
                        acknowledge(purchase);

                    return true;
                }

        return false;
    }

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
            final List<BillingFlowParams.ProductDetailsParams> productDetailsParams =
                    new ArrayList<>();
            final BillingFlowParams.ProductDetailsParams detailsParams =
                    BillingFlowParams.ProductDetailsParams.a()
                            .b(productDetails)
                            .a();

            productDetailsParams.add(detailsParams);

            final BillingFlowParams billingFlowParams =
                    BillingFlowParams.a().b(productDetailsParams).a();

            billingClient.c(context, billingFlowParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void queryProductDetails() {
        if (!internetController.isInternetAvailable() || isBillingClientNull())
            return;

        try {
            final List<QueryProductDetailsParams.Product> productDetailsList =
                    new ArrayList<>();
            final QueryProductDetailsParams.Product product =
                    QueryProductDetailsParams.Product
                            .a()
                            .b(AdConfig.INSTANCE.getPackageName())
                            .c(BillingClient.ProductType.INAPP)
                            .a();

            productDetailsList.add(product);
            final QueryProductDetailsParams productDetailsParams =
                    QueryProductDetailsParams
                            .a()
                            .b(productDetailsList).a();

            billingClient.e(productDetailsParams, (billingResult, productDetails) -> {
                try {
                    if (billingResult.b() == BillingClient.BillingResponseCode.OK &&
                            !productDetails.isEmpty()) {
                        final ProductDetails premiumProduct =
                                productDetails.stream()
                                        .filter(p ->
                                                Objects.equals(
                                                        p.b(),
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

    public final void startConnection() {
        try {
            if (!connected && !billingClient.b())
                billingClient.g(new BillingClientStateListener() {
                    @Override
                    public void onBillingSetupFinished(
                            @NotNull
                            BillingResult billingResult) {
                        if (billingResult.b() == BillingClient.BillingResponseCode.OK) {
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

    public interface PurchaseListener {

        void onPurchased(@Nullable ProductDetails productDetails);
    }

    public interface PremiumListener {

        void onGranted();

        void onRevoked();
    }
}
