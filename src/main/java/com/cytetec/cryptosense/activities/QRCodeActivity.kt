/*
 * Encodes the passed code as a 512-pixel QR bitmap with ZXing, shows it under a footer ad, and
 * plays a slide-out transition on every back press, including the toolbar's.
 */
package com.cytetec.cryptosense.activities

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import com.cytetec.cryptosense.R
import com.cytetec.cryptosense.databinding.ActivityQrCodeBinding
import com.cytetec.cryptosense.utils.System
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Shows the QR code of the well code passed in the "well" extra.
 */
class QRCodeActivity : SenseActivity() {

    private val binding by lazy { ActivityQrCodeBinding.inflate(layoutInflater) }

    private fun createQRCode(text: String, size: Int): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
        // Pixels are row-major, so index i is column i % size and row i / size; with size 512,
        // index 513 reads matrix cell (1, 1).
        val pixels = IntArray(size * size) { if (matrix[it % size, it / size]) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
    }

    private fun setViews() {
        System.loadFooterAd(this, binding.footerLayout)

        val well = intent.getStringExtra("well") ?: ""
        binding.qrCodeImage.setImageBitmap(createQRCode(well, 512))

        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Set after super.onBackPressed so the exit animation applies to the finishing activity.
        overridePendingTransition(R.anim.pull_left_semi, R.anim.pull_left)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        setViews()
    }
}
