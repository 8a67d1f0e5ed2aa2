/*
 * No-op callback: invoking it runs nothing and returns Unit.
 */
package com.example.volumebooster.ui.fragments

object RadioButtonAdClick1 : () -> Unit {
    override fun invoke() {
    }
}
