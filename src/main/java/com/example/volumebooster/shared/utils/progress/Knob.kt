/*
 * Draws a round knob with an indicator line and maps touch to a discrete state. Drags go through
 * stateAt and taps through a step of ±1; userSetState then clamps, stores and reports the state,
 * and turnTo moves drawnAngle, which onDraw paints. state holds the logical step while drawnAngle
 * holds the angle on screen, which can lag behind during the 200 ms animation started by setState.
 * The attributes read once in init fix the number of states and the angle range.
 */
package com.example.volumebooster.shared.utils.progress

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.example.volumebooster.R
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt
import kotlin.math.sin

/**
 * A rotary knob with numberOfStates steps spread from minAngle to maxAngle (degrees, clockwise
 * from 12 o'clock). Dragging turns it to the state under the finger; a tap on the right half steps
 * up, on the left half steps down. Only these user turns report to the listener; setState just
 * moves the knob. A disabled knob ignores touch.
 */
class Knob @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val numberOfStates: Int
    private val minAngle: Float
    private val maxAngle: Float
    private var state: Int
    private var drawnAngle: Float
    private var onStateChanged: ((Int) -> Unit)? = null
    private var animator: ValueAnimator? = null

    private val knobPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var dragging = false

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.Knob, defStyleAttr, 0)
        // At least 2 states, so numberOfStates - 1 in angleOf and stateAt is never 0.
        numberOfStates = a.getInt(R.styleable.Knob_kNumberOfStates, 20).coerceAtLeast(2)
        minAngle = a.getFloat(R.styleable.Knob_kMinAngle, -150f)
        maxAngle = a.getFloat(R.styleable.Knob_kMaxAngle, 150f)
        // Clamped so that a default outside the range can't place the indicator past either end.
        state = a.getInt(R.styleable.Knob_kDefaultState, 0).coerceIn(0, numberOfStates - 1)
        knobPaint.color = a.getColor(R.styleable.Knob_kKnobColor, Color.DKGRAY)
        indicatorPaint.color = a.getColor(R.styleable.Knob_kIndicatorColor, Color.WHITE)
        // The default width is 4 dp converted to pixels.
        indicatorPaint.strokeWidth = a.getDimension(
            R.styleable.Knob_kIndicatorWidth,
            4 * resources.displayMetrics.density
        )
        isEnabled = a.getBoolean(R.styleable.Knob_kEnabled, true)
        // recycle must come after the last read, because the TypedArray can't be used after it.
        a.recycle()
        // Draws at the start position with no animation.
        drawnAngle = angleOf(state)
    }

    fun setOnStateChanged(listener: (Int) -> Unit) {
        onStateChanged = listener
    }

    /**
     * Moves the knob to newState (clamped to the states it has), turning it gradually when
     * animate is true. The listener is not called.
     */
    fun setState(newState: Int, animate: Boolean) {
        state = newState.coerceIn(0, numberOfStates - 1)
        turnTo(angleOf(state), animate)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // Redraws because onDraw dims the knob to alpha 110 when it is disabled.
        invalidate()
    }

    private fun angleOf(state: Int): Float =
        minAngle + (maxAngle - minAngle) * state / (numberOfStates - 1)

    private fun turnTo(angle: Float, animate: Boolean) {
        // Cancelling first stops an older animation from overwriting drawnAngle after the new turn
        // begins.
        animator?.cancel()
        if (animate) {
            // Starts from the angle now on screen, so an interrupted turn continues smoothly from
            // there.
            animator = ValueAnimator.ofFloat(drawnAngle, angle).apply {
                duration = 200
                addUpdateListener {
                    drawnAngle = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        } else {
            drawnAngle = angle
            invalidate()
        }
    }

    /**
     * A turn by the user: sets the state and reports it when it changed.
     */
    private fun userSetState(newState: Int) {
        val clamped = newState.coerceIn(0, numberOfStates - 1)
        // Returns without calling the listener when the clamped state is unchanged, so a drag
        // within one step or a tap past an end reports nothing.
        if (clamped == state) return
        state = clamped
        // User turns jump without animation so the indicator keeps up with the finger.
        turnTo(angleOf(state), false)
        onStateChanged?.invoke(state)
    }

    /**
     * The state nearest to the touch point's angle around the centre; angles past either end go
     * to that end.
     */
    private fun stateAt(x: Float, y: Float): Int {
        // atan2(dx, -dy) measures clockwise from 12 o'clock around the view's centre: a touch
        // straight right of centre gives 90°, and one straight below gives ±180°.
        val angle = Math.toDegrees(atan2((x - width / 2f).toDouble(), (height / 2f - y).toDouble())).toFloat()
        val low = min(minAngle, maxAngle)
        val high = max(minAngle, maxAngle)
        // With the default range, a touch at 170° clamps to 150° and yields the last state.
        val clamped = angle.coerceIn(low, high)
        // With the defaults, 90° gives (90 + 150) / 300 × 19 = 15.2, which rounds to state 15.
        return ((clamped - minAngle) / (maxAngle - minAngle) * (numberOfStates - 1)).roundToInt()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false leaves the touch to other handlers.
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                dragging = false
                // Stops ancestors from intercepting the rest of this gesture.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // Only a move beyond the system touch slop counts as a drag; smaller jitter still
                // ends as a tap.
                if (!dragging && hypot(event.x - downX, event.y - downY) > touchSlop) dragging = true
                if (dragging) userSetState(stateAt(event.x, event.y))
            }
            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    userSetState(stateAt(event.x, event.y))
                } else {
                    // A tap at or right of the vertical centre line steps up and one left of it
                    // steps down; a step past an end is clamped and reports nothing.
                    userSetState(if (event.x >= width / 2f) state + 1 else state - 1)
                    // performClick runs for taps only, so click listeners and accessibility see
                    // taps but not drags.
                    performClick()
                }
                dragging = false
            }
            MotionEvent.ACTION_CANCEL -> dragging = false
        }
        // Consumes every event while enabled, including ACTION_DOWN, so the rest of the gesture is
        // delivered here.
        return true
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        // The circle is inset by the stroke width so the indicator's round cap stays inside the
        // view; nothing is drawn when the view is too small.
        val radius = min(width, height) / 2f - indicatorPaint.strokeWidth
        if (radius <= 0) return
        // 110 of 255 dims a disabled knob.
        val alpha = if (isEnabled) 255 else 110
        knobPaint.alpha = alpha
        indicatorPaint.alpha = alpha
        canvas.drawCircle(cx, cy, radius, knobPaint)
        val radians = Math.toRadians(drawnAngle.toDouble())
        val inner = radius * 0.35f
        val outer = radius * 0.85f
        val dx = sin(radians).toFloat()
        // Negated because screen y grows downward, so 0° points up and 90° points right, the same
        // convention stateAt uses.
        val dy = -cos(radians).toFloat()
        // The indicator runs from 35% to 85% of the radius along the drawn angle.
        canvas.drawLine(cx + dx * inner, cy + dy * inner, cx + dx * outer, cy + dy * outer, indicatorPaint)
    }
}
