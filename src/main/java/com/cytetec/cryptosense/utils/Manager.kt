/*
 * Manager wraps one private SharedPreferences file and exposes each stored setting as a typed
 * property with a fixed key and a default. Every getter reads the current stored value on each
 * access. Every setter writes through androidx edit, which applies the change asynchronously
 * rather than committing it.
 */
package com.cytetec.cryptosense.utils

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import androidx.core.content.edit

class Manager(private val context: Context) {

    private val preferences: SharedPreferences = context.getSharedPreferences(
        "com.cytetec.cryptosense", Context.MODE_PRIVATE
    )

    // 0 when the system is not in night mode, 1 otherwise
    private val systemDefaultTheme: Int
        get() {
            val mode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            // Any night-mode value other than NO, including undefined, counts as 1.
            return if (mode == Configuration.UI_MODE_NIGHT_NO) 0 else 1
        }

    var coin: String
        get() = preferences.getString("KEY_COIN", "BTC") ?: "BTC"
        set(name) = preferences.edit {
            putString("KEY_COIN", name)
        }

    var currency: String
        get() = preferences.getString("KEY_CURRENCY", "EUR") ?: "EUR"
        set(name) = preferences.edit {
            putString("KEY_CURRENCY", name)
        }

    var showPrivacy: Boolean
        get() = preferences.getBoolean("KEY_SHOW_PRIVACY", true)
        set(show) = preferences.edit {
            putBoolean("KEY_SHOW_PRIVACY", show)
        }

    var showReview: Boolean
        get() = preferences.getBoolean("KEY_SHOW_REVIEW", true)
        set(show) = preferences.edit {
            putBoolean("KEY_SHOW_REVIEW", show)
        }

    var theme: Int
        get() = preferences.getInt("KEY_THEME", this.systemDefaultTheme)
        set(type) = preferences.edit {
            putInt("KEY_THEME", type)
        }

    var userData: String
        get() = preferences.getString("KEY_USER_DATA", "") ?: "{}"
        set(data) = preferences.edit {
            putString("KEY_USER_DATA", data)
        }
}
