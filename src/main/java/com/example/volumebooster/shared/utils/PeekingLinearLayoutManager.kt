/*
 * Sizes each RecyclerView child along the scroll axis to 65% of the list's inner space, so the
 * next item peeks in. All three layout-params factories pass their result through one scaling
 * step. The size across the scroll axis is left as it is.
 */
package com.example.volumebooster.shared.utils

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PeekingLinearLayoutManager : LinearLayoutManager {
    private val ratio = .65f

    @JvmOverloads
    constructor(context: Context?, orientation: Int = VERTICAL, reverseLayout: Boolean = false) :
            super(context, orientation, reverseLayout)

    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * This and the two overloads below share the same scaling, so every path that creates params
     * gives a child the same size.
     */
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        val params = super.generateDefaultLayoutParams()
        return params.scaledLayoutParams()
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams?): RecyclerView.LayoutParams {
        val params: RecyclerView.LayoutParams = super.generateLayoutParams(lp)
        return params.scaledLayoutParams()
    }

    override fun generateLayoutParams(c: Context?, attrs: AttributeSet?): RecyclerView.LayoutParams {
        val params = super.generateLayoutParams(c, attrs)
        return params.scaledLayoutParams()
    }

    /**
     * Scales the size along the layout orientation to [ratio] of the
     * available space of the RecyclerView, so the next item peeks in.
     *
     * @return The same layout params, scaled.
     */
    private fun RecyclerView.LayoutParams.scaledLayoutParams(): RecyclerView.LayoutParams {
        // orientation here is the layout manager's own. For example, a horizontal list 1000 px
        // wide with 20 px padding on each side gives (1000 − 40) × .65 = 624 px.
        when (orientation) {
            HORIZONTAL -> width = (getHorizontalSpace() * ratio).toInt()
            VERTICAL -> height = (getVerticalSpace() * ratio).toInt()
        }
        return this
    }

    /**
     * Both helpers read the manager's current size. Params made before the first measure therefore
     * scale from a width or height of zero.
     */
    private fun getHorizontalSpace(): Int =
        width - paddingStart - paddingEnd

    private fun getVerticalSpace(): Int =
        height - paddingTop - paddingBottom
}
