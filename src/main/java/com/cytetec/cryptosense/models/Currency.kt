/*
 * Currency describes a fiat currency by its code, with a country label and a flag drawable that
 * are both found by resource-naming convention from that code. It is Parcelable so it can be
 * passed in intents or bundles. Both public constructors do the same lookups, and the JSON one
 * reads only "name" from the object. The parcel constructor and writeToParcel use the same order:
 * name, country, image.
 */
package com.cytetec.cryptosense.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import org.json.JSONObject
import java.util.Locale

class Currency : Parcelable {

    val country: String

    val image: Int

    val name: String

    constructor(context: Context, name: String) {
        this.name = name
        // For "EUR" this looks up the string "dialog_currency_eur"; a code with no matching string
        // gives id 0, and getString then throws Resources.NotFoundException.
        val countryId = context.resources.getIdentifier(
            "dialog_currency_${name.toLowerCase(Locale.ROOT)}", "string", context.packageName
        )
        this.country = context.getString(countryId)
        this.image = this.getImage(context)
    }

    constructor(context: Context, data: JSONObject) {
        this.name = data.getString("name")
        val countryId = context.resources.getIdentifier(
            "dialog_currency_${this.name.toLowerCase(Locale.ROOT)}", "string", context.packageName
        )
        this.country = context.getString(countryId)
        this.image = this.getImage(context)
    }

    private fun getImage(context: Context): Int {
        // For "EUR" the flag is "ic_flag_eur"; getIdentifier returns 0 if that drawable is absent.
        return context.resources.getIdentifier(
            "ic_flag_${this.name.toLowerCase(Locale.ROOT)}", "drawable", context.packageName
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    private constructor(parcel: Parcel) {
        this.name = parcel.readString() ?: ""
        this.country = parcel.readString() ?: ""
        this.image = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
        parcel.writeString(this.country)
        parcel.writeInt(this.image)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Currency> {
            override fun createFromParcel(parcel: Parcel): Currency {
                return Currency(parcel)
            }

            override fun newArray(size: Int): Array<Currency?> {
                return arrayOfNulls(size)
            }
        }
    }
}
