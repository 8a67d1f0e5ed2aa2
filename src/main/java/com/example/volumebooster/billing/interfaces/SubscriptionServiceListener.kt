package com.example.volumebooster.billing.interfaces

import com.example.volumebooster.billing.models.DataWrappers

interface SubscriptionServiceListener {
    /**
     * A verified subscription that was already owned, found when purchases are queried.
     */
    fun onSubscriptionRestored(purchaseInfo: DataWrappers.PurchaseInfo)

    /**
     * A verified subscription bought through subscribe().
     */
    fun onSubscriptionPurchased(purchaseInfo: DataWrappers.PurchaseInfo)

    /**
     * Subscription key -> its details, for the keys the store knows.
     */
    fun onPriceUpdated(inAppKeyPrices: Map<String, DataWrappers.SkuDetails>)

    /**
     * The purchase query found no verified subscription.
     */
    fun onEmptyPurchasedList()
}
