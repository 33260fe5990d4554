/*
 * Presents a one-time purchase offer, shows the price passed in the launching intent, and starts
 * the billing flow when the purchase section is tapped. BillingManager delivers product details
 * through the purchase listener, which stores them in productDetails. startPurchase needs those
 * details before it can launch the flow. When billing grants the purchase, the activity finishes
 * and records the purchased flag in preferences on the UI thread. Close and back handling only
 * finish the activity.
 */
package com.pelvalor.voice.notepad.sticky.notes.audio.translator.ui.activities;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import app.billing.BillingManager;
import com.android.billingclient.api.ProductDetails;
import app.ui.binding.DetailBinding;
import app.ui.viewutils.AnalyticsLogger;
import app.ui.viewutils.ToastHelper;
import com.pelvalor.voice.notepad.sticky.notes.audio.translator.R;

public final class PremiumActivity extends PremiumActivityBase {
    public DetailBinding premiumBinding;
    /**
     * Filled by the billing purchase listener; startPurchase throws if it is still null when the
     * user taps buy.
     */
    public ProductDetails productDetails;

    public static final void setProductDetails(PremiumActivity activity, ProductDetails productDetails) {
        activity.productDetails = productDetails;
    }

    /**
     * Checks connectivity and then calls startPurchase, which checks again. Any exception thrown
     * while starting, such as when productDetails is unset, is caught and ignored, so the tap has
     * no visible effect.
     */
    public static final void onPurchaseClick(PremiumActivity activity, View view) {
        try {
            if (activity.getInternetController().isInternetAvailable()) {
                activity.startPurchase();
            } else {
                ToastHelper toastHelper = ToastHelper.INSTANCE;
                String string = activity.getString(R.string.check_internet_connection);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                toastHelper.showToast(activity, string);
            }
        } catch (Exception e) {
        }
    }

    public static final void onCloseClick(PremiumActivity activity, View view) {
        activity.setupAds();
    }

    public static final void onPrivacyPolicyClick(PremiumActivity activity, View view) {
        AnalyticsLogger.INSTANCE.startsActivity(activity, NotesPrivacyActivity.class, false);
    }

    public final DetailBinding getPremiumBinding() {
        DetailBinding detailBinding = this.premiumBinding;
        if (detailBinding != null) {
            return detailBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bindingPremium");
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getPremiumBinding().getRoot());
        DetailBinding binding = getPremiumBinding();
        PremiumActivity activity = this;
        Bundle extras = activity.getIntent().getExtras();
        if (extras != null) {
            // Example: an extra mPrice of "4.99" gives "4.99 One Time Purchase". With no extras,
            // the layout's own text stays.
            binding.text1.setText(extras.getString("mPrice") + " One Time Purchase");
        }
        BillingManager productsPurchaseHelper = activity.getProductsPurchaseHelper();
        productsPurchaseHelper.setListeners(new BillingManager.PremiumListener() {
            public static final void markPremium(PremiumActivity premiumActivity) {
                premiumActivity.getMyPref().setPurchased(true);
            }

            @Override
            public void onRevoked() {
            }

            @Override
            public void onGranted() {
                // finish is requested first. The preference write is posted through runOnUiThread,
                // which runs it at once if this is already the UI thread.
                PremiumActivity.this.finish();
                PremiumActivity premiumActivity = PremiumActivity.this;
                premiumActivity.runOnUiThread(() -> markPremium(premiumActivity));
            }
        }, new BillingManager.PurchaseListener() {
            @Override
            public void onPurchased(ProductDetails details) {
                // A null result is ignored, so any earlier details are kept.
                if (details != null) {
                    PremiumActivity.setProductDetails(PremiumActivity.this, details);
                }
            }
        });
        // Scales text4 between 1.0 and 1.1 on both axes, pivoting at 0.5 and 0.5, over 800ms per
        // cycle, and starts it at once.
        ScaleAnimation scale1 = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, 1, 0.5f, 1, 0.5f);
        scale1.setDuration(800L);
        scale1.setRepeatCount(-1);
        scale1.setRepeatMode(2);
        binding.text4.startAnimation(scale1);
        binding.section3.setOnClickListener(view -> onPurchaseClick(activity, view));
        binding.icon1.setOnClickListener(view -> onCloseClick(activity, view));
        binding.text10.setOnClickListener(view -> onPrivacyPolicyClick(activity, view));
        TextView tvPrivacyPolicy = binding.text10;
        // ORs 8 into the existing paint flags of the privacy link and, below, the discount text,
        // keeping their other flags.
        tvPrivacyPolicy.setPaintFlags(tvPrivacyPolicy.getPaintFlags() | 8);
        TextView tvPremiumDiscount = binding.text2;
        tvPremiumDiscount.setPaintFlags(tvPremiumDiscount.getPaintFlags() | 8);
    }

    @Override
    public void setupAds() {
        finish();
    }

    /**
     * Launches billing only when online and BillingManager reports ready; when it is not ready, it
     * returns without feedback. When offline, it shows the connection toast.
     */
    private final void startPurchase() {
        if (getInternetController().isInternetAvailable()) {
            BillingManager productsPurchaseHelper = getProductsPurchaseHelper();
            if (productsPurchaseHelper.isReady()) {
                Activity activity = getActivity();
                ProductDetails details = this.productDetails;
                if (details == null) {
                    // The call throws, so launchPurchaseFlow is never reached with null details.
                    Intrinsics.throwUninitializedPropertyAccessException("mProductDetails");
                    details = null;
                }
                productsPurchaseHelper.launchPurchaseFlow(activity, details);
            }
            return;
        }
        ToastHelper toastHelper = ToastHelper.INSTANCE;
        String string = getString(R.string.check_internet_connection);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        toastHelper.showToast(this, string);
    }
}
