/*
 * Keeps the signed-in user's profile as a JSON string in Manager's userData, written from a
 * Firestore document and read back as a JSONObject or as single fields. setData must run before
 * getSense has a value to return. deleteData resets the store to an empty object rather than
 * removing it.
 */
package com.cytetec.cryptosense.utils

import android.content.Context
import com.google.firebase.firestore.DocumentSnapshot
import org.json.JSONObject

class UserData {

    companion object {

        fun deleteData(context: Context) {
            Manager(context).userData = "{}"
        }

        fun getData(context: Context): JSONObject {
            val data = Manager(context).userData
            // An empty stored string is read as an empty object, so parsing does not throw.
            return if (data.isEmpty()) JSONObject("{}") else JSONObject(data)
        }

        fun getSense(context: Context): Long {
            val data = getData(context)
            // getLong throws JSONException when sense is absent, as after deleteData or when the
            // document had no sense number.
            return data.getLong("sense")
        }

        /**
         * Replaces the whole stored profile. Null values from the document leave their key out,
         * because JSONObject.put with null removes the mapping.
         */
        fun setData(context: Context, snapshot: DocumentSnapshot) {
            val user = JSONObject()
            user.put("id", snapshot.id)
            user.put("name", snapshot.get("name", String::class.java))
            user.put("email", snapshot.get("email", String::class.java))
            user.put("sense", snapshot.getLong("sense"))

            val coinbase = snapshot.get("coinbase", String::class.java)
            if (coinbase != null) {
                user.put("coinbase", coinbase)
            }

            val referral = snapshot.get("referral", String::class.java)
            if (referral != null) {
                user.put("referral", referral)
            }

            val well = snapshot.get("well", String::class.java)
            if (well != null) {
                user.put("well", well)
            }

            Manager(context).userData = user.toString()
        }

        fun getData(context: Context, field: String): String? {
            val data = getData(context)
            // getString converts values that are not strings, so a stored sense of 5 comes back as
            // "5".
            return if (data.has(field)) data.getString(field) else null
        }
    }
}
