/*
 * Builds drawables and a text shader for the app's views. backgroundShape layers a shadow under a
 * rounded, padded fill. progressDrawable returns a rounded shape whose vertical gradient is
 * rebuilt at its current size. setGradientTextColor puts a gradient fitted to a TextView's text on
 * its paint.
 */
package com.example.volumebooster.shared.utils

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.graphics.drawable.shapes.RoundRectShape
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.example.volumebooster.R

object Gradients {

    fun backgroundShape(context: Context, shapeColor: Int): LayerDrawable {
        val shadowPadding = 16.toPx().toInt()
        val baseShape = GradientDrawable()
        baseShape.shape = GradientDrawable.RECTANGLE
        baseShape.cornerRadius = 8.toPx()
        baseShape.setColor(shapeColor)
        baseShape.setPadding(shadowPadding, shadowPadding, shadowPadding, shadowPadding)

        // The paint is transparent, so only the shadow from setShadowLayer shows; blur, x offset
        // and y offset are each toPx of 16.
        val shadowShape = ShapeDrawable(RectShape())
        shadowShape.paint.color = Color.TRANSPARENT
        shadowShape.paint.setShadowLayer(
            16f.toPx(),
            16f.toPx(),
            16f.toPx(),
            ContextCompat.getColor(context, R.color.black_theme_color)
        )

        // LayerDrawable draws layers in array order, so the shadow is drawn first and sits beneath
        // the fill.
        return LayerDrawable(arrayOf(shadowShape, baseShape))
    }

    fun progressDrawable(): LayerDrawable {
        val roundRectRadius = floatArrayOf(12f, 12f, 12f, 12f, 12f, 12f, 12f, 12f)
        val shape = RoundRectShape(roundRectRadius, null, null)

        val mDrawable = ShapeDrawable(shape)
        mDrawable.shaderFactory = object : ShapeDrawable.ShaderFactory() {
            // Runs with the new bounds, so the gradient always spans the full height. The stops 0,
            // .5, .5, 1 give a solid green top half, then a hard switch to red that fades to
            // yellow at the bottom.
            override fun resize(width: Int, height: Int): Shader? {
                return LinearGradient(
                    0f, 0f, 0f, height.toFloat(),
                    intArrayOf(
                        Color.GREEN, Color.GREEN,
                        Color.RED, Color.YELLOW
                    ),
                    floatArrayOf(0f, .5f, .5f, 1f),
                    Shader.TileMode.REPEAT
                )
            }
        }

        val progress =
            LayerDrawable(arrayOf<Drawable>(mDrawable))

        progress.setLayerInset(0, 5, 5, 5, 5)

        return progress

    }

    fun setGradientTextColor(colorsArray: IntArray, textView: TextView) {
        // The width is measured only at call time, so text set later keeps this span. Null
        // positions spread the colors evenly from (0, 0) to (width, textSize).
        val width = textView.paint.measureText(textView.text.toString())
        val shader = LinearGradient(
            0f, 0f, width, textView.textSize, colorsArray,
            null, Shader.TileMode.REPEAT
        )
        textView.paint.shader = shader
    }
}
