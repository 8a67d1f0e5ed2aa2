/*
 * No-op callback: calling it does nothing and returns Unit.
 */
package com.example.volumebooster.ui.fragments

object RadioButtonAdClick8 : () -> Unit {
    override fun invoke() {
    }
}
