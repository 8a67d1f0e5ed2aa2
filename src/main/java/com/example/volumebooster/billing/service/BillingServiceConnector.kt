/*
 * Wraps a BillingClient for subscription products and reports to two lists of listeners. After
 * construction it starts the connection, and a successful setup triggers two queries: one for the
 * product details of subscriptionKeys and one for owned subscriptions. The details are cached in
 * productDetails, which subscribe needs before it can open the purchase screen. Owned purchases
 * and purchases from the purchase flow both go through verifiedPurchases, which filters them by
 * state and signature and acknowledges them. onMain carries each result to the main thread before
 * the listeners hear it.
 */
package com.example.volumebooster.billing.service

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.example.volumebooster.billing.interfaces.BillingClientConnectionListener
import com.example.volumebooster.billing.interfaces.SubscriptionServiceListener
import com.example.volumebooster.billing.models.DataWrappers
import java.security.KeyFactory
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

/**
 * Connects to Google Play Billing for the given subscription keys. A purchase counts only when its
 * signature verifies against key, the app's base64 X.509 RSA public key.
 *
 * Every listener call is made on the main thread.
 */
class BillingServiceConnector(
    context: Context,
    private val subscriptionKeys: List<String>,
    private val key: String
) : PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * These are plain lists with no duplicate check, so a listener added twice hears every event
     * twice.
     */
    private val connectionListeners = mutableListOf<BillingClientConnectionListener>()
    private val subscriptionListeners = mutableListOf<SubscriptionServiceListener>()
    /**
     * Maps product id to details and is written only inside onMain, after a successful details
     * query. It is empty before that.
     */
    private val productDetails = mutableMapOf<String, ProductDetails>()
    private val mainHandler = Handler(Looper.getMainLooper())

    private val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener(this)
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    init {
        // Started on the next main-loop turn, so the listeners the creator adds right after
        // construction hear the outcome, even one the client reports at once (no Play Store).
        mainHandler.post { billingClient.startConnection(this) }
    }

    fun addBillingClientConnectionListener(listener: BillingClientConnectionListener) {
        connectionListeners.add(listener)
    }

    fun addSubscriptionListener(listener: SubscriptionServiceListener) {
        subscriptionListeners.add(listener)
    }

    /**
     * Opens the store's purchase screen for sku. Does nothing until that product's details have
     * arrived (never, when billing is unavailable).
     */
    fun subscribe(activity: Activity, sku: String) {
        val details = productDetails[sku]
        // Uses the first offer's token. A product whose details list no offer gets null here, so
        // subscribe logs and returns without opening the flow.
        val offerToken = details?.subscriptionOfferDetails?.firstOrNull()?.offerToken
        if (details == null || offerToken == null) {
            Log.e("TAG", "subscribe: no product details for $sku")
            return
        }
        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(details)
            .setOfferToken(offerToken)
            .build()
        val flowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams))
            .build()
        billingClient.launchBillingFlow(activity, flowParams)
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Any response other than OK counts as not connected and is passed to the listeners with
        // its code. The queries below start only after OK.
        val connected = billingResult.responseCode == BillingClient.BillingResponseCode.OK
        onMain { connectionListeners.forEach { it.onConnected(connected, billingResult.responseCode) } }
        if (connected) {
            queryProductDetails()
            queryPurchases()
        }
    }

    /**
     * Reported as a failed connection with SERVICE_DISCONNECTED. Nothing in this class calls
     * startConnection again, so no new queries run afterwards, while productDetails keeps the
     * details it already has.
     */
    override fun onBillingServiceDisconnected() {
        onMain {
            connectionListeners.forEach {
                it.onConnected(false, BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
            }
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // A cancelled or failed purchase, or an OK result with a null list, reaches no listener at
        // all.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK || purchases == null) {
            return
        }
        // Verification and acknowledging run on the thread of this callback; only the listener
        // calls move to the main thread.
        val bought = verifiedPurchases(purchases)
        onMain {
            bought.forEach { sku ->
                subscriptionListeners.forEach { it.onSubscriptionPurchased(DataWrappers.PurchaseInfo(sku)) }
            }
        }
    }

    private fun queryProductDetails() {
        // With no keys, nothing is queried and onPriceUpdated never fires.
        if (subscriptionKeys.isEmpty()) return
        val products = subscriptionKeys.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(products).build()
        billingClient.queryProductDetailsAsync(params) { billingResult, detailsList ->
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return@queryProductDetailsAsync
            val prices = mutableMapOf<String, DataWrappers.SkuDetails>()
            // Products the store does not know are absent from detailsList and get no entry.
            // Example: keys ["a", "b"] where only "a" exists, with pricing phases [trial,
            // "$1.99"], give prices {"a": "$1.99"}. A product with no offer maps to
            // SkuDetails(null).
            detailsList.forEach { details ->
                // The last phase of the first offer is the recurring price (earlier phases are
                // trials or introductory prices).
                val price = details.subscriptionOfferDetails?.firstOrNull()
                    ?.pricingPhases?.pricingPhaseList?.lastOrNull()?.formattedPrice
                prices[details.productId] = DataWrappers.SkuDetails(price)
            }
            onMain {
                // The cache is filled before the listeners are told, so a listener that calls
                // subscribe from onPriceUpdated finds the details.
                detailsList.forEach { productDetails[it.productId] = it }
                subscriptionListeners.forEach { it.onPriceUpdated(prices) }
            }
        }
    }

    private fun queryPurchases() {
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        billingClient.queryPurchasesAsync(params) { billingResult, purchases ->
            if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return@queryPurchasesAsync
            val owned = verifiedPurchases(purchases)
            onMain {
                // The list is also empty when purchases exist but none is PURCHASED with a valid
                // signature, for example when all are pending.
                if (owned.isEmpty()) {
                    subscriptionListeners.forEach { it.onEmptyPurchasedList() }
                } else {
                    owned.forEach { sku ->
                        subscriptionListeners.forEach { it.onSubscriptionRestored(DataWrappers.PurchaseInfo(sku)) }
                    }
                }
            }
        }
    }

    /**
     * The product ids of the purchases that are completed and signed with key. Unacknowledged
     * ones are acknowledged, as Play refunds a purchase left unacknowledged.
     */
    private fun verifiedPurchases(purchases: List<Purchase>): List<String> {
        // One purchase can list several products, and all of them are added. Two purchases of the
        // same product give that id twice.
        val skus = mutableListOf<String>()
        purchases.forEach { purchase ->
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && isSignatureValid(purchase)) {
                // Acknowledging does not hold back the result: the product id is reported at once,
                // and the acknowledgement's outcome is only logged.
                if (!purchase.isAcknowledged) {
                    acknowledge(purchase)
                }
                skus.addAll(purchase.products)
            }
        }
        return skus
    }

    private fun acknowledge(purchase: Purchase) {
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        billingClient.acknowledgePurchase(params) { billingResult ->
            Log.e("TAG", "acknowledgePurchase: ${billingResult.responseCode}")
        }
    }

    /**
     * SHA1withRSA over the purchase's original JSON. A key or signature that does not decode, or
     * any other failure, counts as not verified.
     */
    private fun isSignatureValid(purchase: Purchase): Boolean {
        // The key is decoded and a PublicKey is built again on every call, once per purchase
        // checked. originalJson is hashed as the UTF-8 bytes that toByteArray produces.
        return try {
            val publicKey = KeyFactory.getInstance("RSA")
                .generatePublic(X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)))
            val signature = Signature.getInstance("SHA1withRSA")
            signature.initVerify(publicKey)
            signature.update(purchase.originalJson.toByteArray())
            signature.verify(Base64.decode(purchase.signature, Base64.DEFAULT))
        } catch (e: Exception) {
            Log.e("TAG", "Purchase signature not verified: ${e.message}")
            false
        }
    }

    private fun onMain(action: () -> Unit) {
        // On the main thread, the action runs at once, inside this call. From any other thread it
        // is posted and runs later on the main looper.
        if (Looper.myLooper() == Looper.getMainLooper()) action() else mainHandler.post(action)
    }
}
