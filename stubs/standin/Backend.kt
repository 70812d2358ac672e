// Stand-in for the app's Firebase backend: the Firestore documents (seeded from
// /standin-data/firestore.json) and the server's callable functions, run in this process for the
// signed-in user. Its first use starts the app's HTTP API and the price API stand-ins (Servers).
package standin

import org.json.JSONObject
import java.math.BigDecimal

object Backend {
    /** Euro value of one sense. */
    const val EUR_PER_SENSE = 0.00001

    /** Coin names the app sends, to the price API's ids. */
    private val COIN_IDS = mapOf(
        "BTC" to "bitcoin", "ETH" to "ethereum", "LTC" to "litecoin", "EOS" to "eos",
        "ADA" to "cardano", "DOGE" to "dogecoin", "XLM" to "stellar"
    )

    private val CALLABLES = setOf(
        "user_v2", "session_v2", "game_v2", "well_v2", "redeem_v2", "coinbase_v2", "conversion",
        "transaction_v2", "conversion_example", "user_delete_v2"
    )

    val store = DocumentStore()

    init {
        reset()
        Servers.start()
    }

    /** Puts the store back to the seed. */
    fun reset() {
        val seed = Backend::class.java.getResourceAsStream("/standin-data/firestore.json")
            ?.use { it.readBytes().toString(Charsets.UTF_8) }
            ?: throw IllegalStateException("missing class path resource /standin-data/firestore.json")
        store.load(JSONObject(seed))
    }

    fun latestEurPrice(coinId: String): Double =
        PriceData.eur(coinId)?.last() ?: throw IllegalArgumentException("unknown coin id $coinId")

    fun call(name: String, uid: String?, data: Any?): Any? {
        if (name !in CALLABLES) throw CallableException("not-found")
        // Firebase itself passes a call without a signed-in user on to the function with no auth
        // context, but here every callable is refused with unauthenticated before it runs.
        if (uid == null) throw CallableException("unauthenticated")
        val params = when (data) {
            null -> emptyMap()
            is JSONObject, is Map<*, *> -> DocumentStore.toMap(data)
            else -> throw CallableException("invalid-argument")
        }
        // One call at a time, so that read-modify-write steps do not interleave.
        synchronized(store) {
            when (name) {
                "user_v2" -> createUser(uid, params)
                "session_v2" -> store.set("sessions/$uid", params + ("time" to System.currentTimeMillis()))
                "game_v2" -> addGame(uid, params)
                "well_v2" -> createWell(uid, params)
                "redeem_v2" -> return redeemWell(uid)
                "coinbase_v2" -> setCoinbase(uid, params)
                "conversion" -> return coinAmount(requireLong(params, "sense"), coinId(params))
                "transaction_v2" -> return transaction(uid, params)
                "conversion_example" -> return conversionExample()
                "user_delete_v2" -> deleteUser(uid)
            }
        }
        return null
    }

    private fun createUser(uid: String, params: Map<String, Any?>) {
        if (store.get("users/$uid") != null) throw CallableException("already-exists")
        val user = linkedMapOf<String, Any?>(
            "name" to requireString(params, "name"),
            "email" to requireString(params, "email"),
            "sense" to 0L
        )
        (params["referral"] as? String)?.takeIf { it.isNotBlank() }?.let { user["referral"] = it }
        store.set("users/$uid", user)
    }

    private fun addGame(uid: String, params: Map<String, Any?>) {
        val user = user(uid)
        val sense = requireLong(params, "sense")
        if (sense < 0) throw CallableException("invalid-argument")
        store.update("users/$uid", mapOf("sense" to (user["sense"] as? Long ?: 0L) + sense))
        (user["referral"] as? String)?.let { referral ->
            store.get("wells/$referral")?.let { well ->
                store.update("wells/$referral", mapOf("sense" to (well["sense"] as? Long ?: 0L) + sense / 10))
            }
        }
        store.add("games", params + mapOf("user" to uid, "time" to System.currentTimeMillis()))
    }

    private fun setCoinbase(uid: String, params: Map<String, Any?>) {
        user(uid)
        store.update("users/$uid", mapOf("coinbase" to requireString(params, "coinbase")))
    }

    private fun createWell(uid: String, params: Map<String, Any?>) {
        user(uid)
        val well = requireString(params, "well")
        if (store.get("wells/$well") != null) throw CallableException("already-exists")
        store.set("wells/$well", mapOf("sense" to 0L, "user" to uid))
        store.update("users/$uid", mapOf("well" to well))
    }

    /** Moves the sense of the user's well to the user; returns the amount moved. */
    private fun redeemWell(uid: String): Long {
        val user = user(uid)
        val well = user["well"] as? String ?: throw CallableException("failed-precondition")
        val sense = store.get("wells/$well")?.get("sense") as? Long ?: 0L
        if (sense <= 0) throw CallableException("failed-precondition")
        store.update("wells/$well", mapOf("sense" to 0L))
        store.update("users/$uid", mapOf("sense" to (user["sense"] as? Long ?: 0L) + sense))
        return sense
    }

    private fun transaction(uid: String, params: Map<String, Any?>): Map<String, Any?> {
        val user = user(uid)
        val coinbase = user["coinbase"] as? String ?: throw CallableException("ERR_ACCOUNT")
        val coin = params["coin"] as? String
        val coinId = coinId(params)
        val sense = user["sense"] as? Long ?: 0L
        if (sense <= 0) throw CallableException("failed-precondition")
        val amount = BigDecimal.valueOf(coinAmount(sense, coinId)).toPlainString()
        store.update("users/$uid", mapOf("sense" to 0L))
        store.add("transactions", mapOf(
            "user" to uid, "coinbase" to coinbase, "country" to params["country"], "coin" to coin,
            "sense" to sense, "coin_amount" to amount, "time" to System.currentTimeMillis()
        ))
        return mapOf("coin_amount" to amount, "coin" to coin)
    }

    private fun conversionExample(): Map<String, Any?> {
        val rating = 1000 * EUR_PER_SENSE
        return mapOf(
            "rating" to rating,
            "btc" to rating / latestEurPrice("bitcoin"),
            "ada" to rating / latestEurPrice("cardano"),
            "doge" to rating / latestEurPrice("dogecoin")
        )
    }

    private fun deleteUser(uid: String) {
        (store.get("users/$uid")?.get("well") as? String)?.let { store.delete("wells/$it") }
        store.delete("users/$uid")
        store.delete("sessions/$uid")
    }

    private fun coinAmount(sense: Long, coinId: String): Double = sense * EUR_PER_SENSE / latestEurPrice(coinId)

    private fun user(uid: String): Map<String, Any?> = store.get("users/$uid") ?: throw CallableException("not-found")

    private fun coinId(params: Map<String, Any?>): String =
        COIN_IDS[params["coin"]] ?: throw CallableException("invalid-argument")

    private fun requireString(params: Map<String, Any?>, key: String): String =
        (params[key] as? String)?.takeIf { it.isNotBlank() } ?: throw CallableException("invalid-argument")

    private fun requireLong(params: Map<String, Any?>, key: String): Long =
        (params[key] as? Number)?.toLong() ?: throw CallableException("invalid-argument")
}
