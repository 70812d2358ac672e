package com.cytetec.cryptosense.activities

import androidx.appcompat.app.AppCompatActivity

/**
 * Open base of the app's activities.
 */
open class SenseActivity : AppCompatActivity()
