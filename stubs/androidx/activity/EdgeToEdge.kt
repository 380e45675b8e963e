/*
 * Stand-in for androidx.activity's Kotlin enableEdgeToEdge(); see EdgeToEdge.enable.
 */
package androidx.activity

import android.app.Activity

fun Activity.enableEdgeToEdge() = EdgeToEdge.enable(this)
