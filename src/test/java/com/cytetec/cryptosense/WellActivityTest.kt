/*
 * Exercises the well screen. A user without a well gets a new eight-character code, stored on both
 * the well document and the user document, and the QR screen it opens encodes that same code. A
 * user who already has a well sees its pending sense, can redeem it into their own balance, and
 * can list the users whose referral names that well. Backend.store is seeded before launch and
 * read back afterwards to check each write.
 */
package com.cytetec.cryptosense

import android.app.Activity
import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.cytetec.cryptosense.activities.QRCodeActivity
import com.cytetec.cryptosense.activities.WellActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import standin.Backend

class WellActivityTest : AppTest() {

    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun newWellGetsStoredCodeAndItsQrCode() {
        signIn()
        cacheUser()
        val activity = launch<WellActivity>()
        // The well code is read only after the QR button has become visible.
        waitFor { activity.findViewById<View>(R.id.qr_code_button)!!.visibility == View.VISIBLE }
        val code = activity.text(R.id.well_text)
        // The code doubles as the assertion message, so a failing match shows it.
        assertTrue(code, code.matches(Regex("[A-Za-z0-9]{8}")))
        assertEquals("uid-1", Backend.store.get("wells/$code")!!["user"])
        assertEquals(code, Backend.store.get("users/uid-1")!!["well"])

        activity.findViewById<View>(R.id.qr_code_button)!!.performClick()
        // Robolectric only records the started intent; the test launches the QR screen from it.
        val qr = launch<QRCodeActivity>(nextStarted(activity))
        val bitmap = (qr.findViewById<ImageView>(R.id.qr_code_image)!!.drawable as BitmapDrawable).bitmap
        // Copies the shown bitmap's ARGB pixels so ZXing can binarise and decode them. The decoded
        // text must equal the well code.
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val image = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        assertEquals(code, QRCodeReader().decode(image).text)
    }

    @Test
    fun wellSenseIsRedeemedAndReferralsListed() {
        signIn(sense = 10, fields = mapOf("well" to "ABCD1234"))
        // The well belongs to uid-1 and holds 50 sense.
        Backend.store.set("wells/ABCD1234", mapOf("sense" to 50L, "user" to "uid-1"))
        // Two users name this well as their referral and a third names another one, so the list
        // must hold exactly two rows.
        Backend.store.set("users/uid-2", mapOf("name" to "Bob", "sense" to 7L, "referral" to "ABCD1234"))
        Backend.store.set("users/uid-3", mapOf("name" to "Eve", "sense" to 9L, "referral" to "ABCD1234"))
        Backend.store.set("users/uid-4", mapOf("name" to "Max", "sense" to 3L, "referral" to "OTHER123"))
        cacheUser()
        val activity = launch<WellActivity>()
        assertEquals("ABCD1234", activity.text(R.id.well_text))
        assertEquals(context.getString(R.string.well_activity_loading_sense, 50L), activity.text(R.id.loading_text))

        activity.findViewById<View>(R.id.redeem_layout)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The starting 10 plus the 50 from the well gives 60, and the well drops to 0.
        assertEquals(60L, Backend.store.get("users/uid-1")!!["sense"])
        assertEquals(0L, Backend.store.get("wells/ABCD1234")!!["sense"])
        assertEquals(context.getString(R.string.well_activity_redeem_success, 50L), activity.text(R.id.redeem_text))

        // Opens the referrals dialog through the toolbar menu action, just as a tap on the item
        // would.
        activity.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.referrals_button, 0)
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Waits until the list has laid out at least one row.
        waitFor { list.childCount > 0 }
        val rows = (0 until list.childCount).map { texts(list.getChildAt(it)) }
        // Compared as a set, so row order does not matter. Each row's visible texts are the name,
        // then the sense.
        assertEquals(setOf(listOf("Bob", "7"), listOf("Eve", "9")), rows.toSet())
    }
}
