/*
 * Shows a premium upgrade screen with a rotating view flipper and a subscribe button for one
 * subscription product. onCreate inflates the bound layout, builds a BillingServiceConnector for
 * that product, registers its listeners and then wires the buttons. A tap on subscribe passes the
 * product id to the connector. When a purchase of that id is reported, a purchased flag is stored
 * in LocalPreferences and the screen switches to MainActivity, while price updates fill the price
 * label.
 */
package com.example.volumebooster.ui.activities

import android.content.Intent
import android.os.Bundle
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import com.example.volumebooster.R
import com.example.volumebooster.billing.interfaces.BillingClientConnectionListener
import com.example.volumebooster.billing.interfaces.SubscriptionServiceListener
import com.example.volumebooster.billing.models.DataWrappers
import com.example.volumebooster.billing.service.BillingServiceConnector
import com.example.volumebooster.databinding.ActivityPremiumBinding
import com.example.volumebooster.shared.utils.preferences.LocalPreferences

class PremiumActivity : BaseActivity() {

    /**
     * Assigned only in initBilling, which onCreate runs before the subscribe click listener is
     * set, so a tap never reads it unassigned.
     */
    private lateinit var billingServiceConnector: BillingServiceConnector

    /**
     * Built on first access, at the setContentView call in onCreate, which inflates the layout and
     * attaches it.
     */
    private val binding: ActivityPremiumBinding by lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_premium)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initBilling()

        //startFlipper
        val animIn =
            AnimationUtils.loadAnimation(this@PremiumActivity, R.anim.left_to_right)
        val animOut =
            AnimationUtils.loadAnimation(this@PremiumActivity, R.anim.right_to_left)
        binding.viewFlipper.apply {
            startFlipping()
            //In milliseconds
            flipInterval = 4000
            inAnimation = animIn
            outAnimation = animOut
        }

        binding.ivCancel.setOnClickListener {
            finish()
        }

        binding.tvSubscribe.setOnClickListener {
            billingServiceConnector.subscribe(this, "sku_removeads_morefeatures")
        }
    }

    private fun initBilling() {

        billingServiceConnector = BillingServiceConnector(
            context = this,
            subscriptionKeys = listOf("sku_removeads_morefeatures"),
            key = "YOUR_BASE64_LICENSE_PUBLIC_KEY"
        )

        billingServiceConnector.addBillingClientConnectionListener(object :
            BillingClientConnectionListener {

            override fun onConnected(status: Boolean, billingResponseCode: Int) {

            }
        })

        billingServiceConnector.addSubscriptionListener(object : SubscriptionServiceListener {
            override fun onSubscriptionRestored(purchaseInfo: DataWrappers.PurchaseInfo) {

            }

            override fun onSubscriptionPurchased(purchaseInfo: DataWrappers.PurchaseInfo) {
                // Purchases of any other id are ignored and leave the flag unset.
                if (purchaseInfo.sku == "sku_removeads_morefeatures") {
                    LocalPreferences.prefsInstance.isPurchased = true
                    // Calling finish after starting MainActivity drops this screen from the back
                    // stack, so Back does not return here.
                    startActivity(Intent(this@PremiumActivity, MainActivity::class.java))
                    finish()
                }
            }

            override fun onPriceUpdated(inAppKeyPrices: Map<String, DataWrappers.SkuDetails>) {
                // Only the matching key writes to the label, so other products in the map leave it
                // unchanged.
                for ((_, key) in inAppKeyPrices.keys.withIndex()) {
                    if (key == "sku_removeads_morefeatures") {
                        binding.tvPrice.text = (inAppKeyPrices["sku_removeads_morefeatures"]?.price).toString()
                    }
                }
            }

            override fun onEmptyPurchasedList() {

            }


        })
    }
}
