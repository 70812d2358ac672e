// Stand-in for the public price API (https://api.coingecko.com/api/v3/coins/{id}/market_chart):
// an HTTPS server on 127.0.0.1:443 answering daily price history from PriceData. Its key store is
// named by the system properties standin.keystore and standin.keystore.password (PKCS12).
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.InetSocketAddress
import java.security.KeyStore
import java.time.LocalDate
import java.time.ZoneOffset
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

object PriceServer {
    private const val PORT = 443
    private const val DAY_MS = 86_400_000L
    private val PATH = Regex("/api/v3/coins/([^/]+)/market_chart")

    internal fun start() {
        val keyStorePath = System.getProperty("standin.keystore")
        if (keyStorePath == null) {
            System.err.println("standin.PriceServer: system property standin.keystore is not set, not started")
            return
        }
        val password = System.getProperty("standin.keystore.password", "").toCharArray()
        val server = try {
            // The JDK's own providers, whatever other providers are installed first.
            val keyStore = KeyStore.getInstance("PKCS12", "SUN")
            File(keyStorePath).inputStream().use { keyStore.load(it, password) }
            val keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE")
            keyManagers.init(keyStore, password)
            val context = SSLContext.getInstance("TLS", "SunJSSE")
            context.init(keyManagers.keyManagers, null, null)
            HttpsServer.create(InetSocketAddress("127.0.0.1", PORT), 0).apply {
                httpsConfigurator = HttpsConfigurator(context)
            }
        } catch (e: Exception) {
            System.err.println("standin.PriceServer: not started: $e")
            return
        }
        Servers.serve(server, "standin-prices", ::handle)
    }

    private fun handle(exchange: HttpExchange) {
        val match = PATH.matchEntire(exchange.requestURI.path)
        if (exchange.requestMethod != "GET" || match == null) return error(exchange, 404, "not found")
        val query = (exchange.requestURI.rawQuery ?: "").split("&").filter { it.contains('=') }
            .associate { it.substringBefore('=') to java.net.URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val prices = PriceData.eur(match.groupValues[1]) ?: return error(exchange, 404, "coin not found")
        val rate = PriceData.rate(query["vs_currency"]?.lowercase() ?: "")
            ?: return error(exchange, 404, "currency not found")
        // The public API also accepts days=max; here that gets 400.
        val days = query["days"]?.toIntOrNull()?.takeIf { it >= 0 }
            ?: return error(exchange, 400, "invalid days")
        val points = minOf(days, prices.size - 1)
        val today = LocalDate.now(ZoneOffset.UTC).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        val result = JSONArray()
        // Points are always daily, stamped at UTC midnight up to today's, unlike the public API's
        // finer points for short ranges, which end at the current time.
        for (i in points downTo 0) {
            result.put(JSONArray().put(today - i * DAY_MS).put(prices[prices.size - 1 - i] * rate))
        }
        // The public API also returns market_caps and total_volumes; this stub sends only prices.
        Servers.respond(exchange, 200, JSONObject().put("prices", result).toString())
    }

    private fun error(exchange: HttpExchange, status: Int, message: String) =
        Servers.respond(exchange, status, JSONObject().put("error", message).toString())
}
