package com.example.volumebooster.billing.interfaces

interface BillingClientConnectionListener {
    /**
     * status is true only when the billing service is connected and ready; billingResponseCode is
     * the BillingClient.BillingResponseCode of the attempt.
     */
    fun onConnected(status: Boolean, billingResponseCode: Int)
}
