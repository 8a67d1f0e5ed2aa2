package com.example.volumebooster.billing.models

object DataWrappers {

    /**
     * sku is the product id of the purchased subscription.
     */
    class PurchaseInfo(val sku: String)

    /**
     * price is the store's formatted price text, e.g. "$1.99".
     */
    class SkuDetails(val price: String?)
}
