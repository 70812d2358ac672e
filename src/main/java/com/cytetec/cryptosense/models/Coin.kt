/*
 * Coin describes one cryptocurrency by its ticker name, its blockchain identifier and a drawable
 * resource id, and it can be passed between Android components as a Parcelable. It can be built
 * from a bare name, in which case the blockchain comes from string resources. It can also be built
 * from a JSON object that already carries both the name and the blockchain. In both cases the
 * image is looked up from the name at construction, and the parcel is read and written in the same
 * order: name, blockchain, image.
 */
package com.cytetec.cryptosense.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.cytetec.cryptosense.R
import org.json.JSONObject
import java.util.Locale

class Coin : Parcelable {

    val blockchain: String

    val image: Int

    val name: String

    constructor(context: Context, name: String) {
        this.name = name
        // name must already be set here because getBlockchain switches on it.
        this.blockchain = this.getBlockchain(context)
        this.image = this.getImage(context)
    }

    constructor(context: Context, data: JSONObject) {
        this.name = data.getString("name")
        this.blockchain = data.getString("blockchain")
        this.image = this.getImage(context)
    }

    private fun getBlockchain(context: Context): String {
        // Any name other than the six listed, including a lowercase "btc", falls through to the
        // XLM string.
        return when (this.name) {
            "BTC" -> context.getString(R.string.common_btc_blockchain)
            "ETH" -> context.getString(R.string.common_eth_blockchain)
            "LTC" -> context.getString(R.string.common_ltc_blockchain)
            "EOS" -> context.getString(R.string.common_eos_blockchain)
            "ADA" -> context.getString(R.string.common_ada_blockchain)
            "DOGE" -> context.getString(R.string.common_doge_blockchain)
            else -> context.getString(R.string.common_xlm_blockchain)
        }
    }

    private fun getImage(context: Context): Int {
        // "BTC" becomes the resource name "ic_coin_btc"; getIdentifier returns 0 when no drawable
        // by that name exists.
        return context.resources.getIdentifier(
            "ic_coin_${this.name.toLowerCase(Locale.ROOT)}", "drawable", context.packageName
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    private constructor(parcel: Parcel) {
        // A null string in the parcel is read back as an empty name instead of failing.
        this.name = parcel.readString() ?: ""
        this.blockchain = parcel.readString() ?: ""
        this.image = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(this.name)
        parcel.writeString(this.blockchain)
        parcel.writeInt(this.image)
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Coin> {
            override fun createFromParcel(parcel: Parcel): Coin {
                return Coin(parcel)
            }

            override fun newArray(size: Int): Array<Coin?> {
                return arrayOfNulls(size)
            }
        }
    }
}
