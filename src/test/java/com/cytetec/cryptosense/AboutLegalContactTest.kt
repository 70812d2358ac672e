/*
 * Drives the About, Legal and Contact screens through the AppTest helpers: each About row must
 * start LegalActivity showing its raw HTML document as text, and Contact must prefill the
 * signed-in email and change its type through a dialog.
 */
package com.cytetec.cryptosense

import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.cytetec.cryptosense.activities.AboutActivity
import com.cytetec.cryptosense.activities.ContactActivity
import com.cytetec.cryptosense.activities.LegalActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class AboutLegalContactTest : AppTest() {

    /**
     * Reads the raw resource, parses it as compact HTML and returns the plain text, the form
     * LegalActivity's text view is compared in.
     */
    private fun rawText(id: Int) = Html.fromHtml(
        context.resources.openRawResource(id).use { String(it.readBytes()) }, Html.FROM_HTML_MODE_COMPACT).toString()

    @Test
    fun aboutRowsOpenTheirLegalDocuments() {
        val about = launch<AboutActivity>()
        val privacyTitle = context.getString(R.string.legal_activity_privacy)
        listOf(R.id.terms_layout to R.raw.terms_and_conditions, R.id.privacy_layout to R.raw.privacy_policy)
            .forEach { (row, raw) ->
                about.requireViewById<View>(row).performClick()
                // !! fails the test when clicking the row started no activity.
                val intent = nextStarted(about)!!
                assertEquals(LegalActivity::class.java.name, intent.component!!.className)
                // Launching the captured intent passes its extras on to LegalActivity.
                val legal = launch<LegalActivity>(intent)
                assertEquals(rawText(raw), legal.requireViewById<TextView>(R.id.legal_text).text.toString())
                val title = legal.requireViewById<Toolbar>(R.id.toolbar).title.toString()
                // Only the privacy row may carry the privacy title.
                if (raw == R.raw.privacy_policy) assertEquals(privacyTitle, title) else assertNotEquals(privacyTitle, title)
            }
    }

    @Test
    fun contactPrefillsEmailAndSetsTheType() {
        signIn(email = "ada@example.com")
        val contact = launch<ContactActivity>(Intent(context, ContactActivity::class.java))
        assertEquals("ada@example.com", contact.requireViewById<TextView>(R.id.email_edit).text.toString())
        val type = contact.requireViewById<TextView>(R.id.type_button)
        // Before any choice the type reads as bug.
        assertEquals(context.getString(R.string.contact_activity_bug), type.text.toString())
        type.performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        // Picking the suggestion row in the latest dialog must change the type text and close the
        // dialog.
        dialog.requireViewById<View>(R.id.suggestion_layout).performClick()
        idle()
        assertEquals(context.getString(R.string.contact_activity_suggestion), type.text.toString())
        assertFalse(dialog.isShowing)
    }
}
