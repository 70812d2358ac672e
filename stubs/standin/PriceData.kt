// Stand-in for the price history behind the public price API: daily EUR prices per coin id from
// /standin-data/prices/{id}.txt (oldest first, the last line is today's) and the rate of each
// currency against the euro from /standin-data/prices/rates.json.
package standin

import org.json.JSONObject

object PriceData {
    private val COIN_IDS = listOf("bitcoin", "ethereum", "litecoin", "eos", "cardano", "dogecoin", "stellar")

    private val eurPrices: Map<String, List<Double>> = COIN_IDS.associateWith { id ->
        resource("prices/$id.txt").lines().filter { it.isNotBlank() }.map { it.trim().toDouble() }
    }

    private val rates: Map<String, Double> = JSONObject(resource("prices/rates.json")).let { json ->
        json.keys().asSequence().associateWith { json.getDouble(it) }
    }

    /** Daily EUR prices of a coin id, oldest first; null for an unknown id. */
    fun eur(coinId: String): List<Double>? = eurPrices[coinId]

    /** Units of a currency (lower case, as "usd") per euro; null for an unknown currency. */
    fun rate(currency: String): Double? = rates[currency]

    private fun resource(name: String): String =
        PriceData::class.java.getResourceAsStream("/standin-data/$name")
            ?.use { it.readBytes().toString(Charsets.UTF_8) }
            ?: throw IllegalStateException("missing class path resource /standin-data/$name")
}
