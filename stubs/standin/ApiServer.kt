// Stand-in for the app's own HTTP API (application_api_hostname, http://localhost:18080/):
// POST debug stores a debug log in the document store, POST referrals lists the users who joined
// with a well code.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.net.BindException
import java.net.InetSocketAddress

object ApiServer {
    private const val PORT = 18080

    internal fun start() {
        val server = try {
            HttpServer.create(InetSocketAddress("127.0.0.1", PORT), 0)
        } catch (e: BindException) {
            System.err.println("standin.ApiServer: port $PORT is taken, not started: ${e.message}")
            return
        }
        Servers.serve(server, "standin-api", ::handle)
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        if (path != "/debug" && path != "/referrals") return error(exchange, 404, "not found: $path")
        if (exchange.requestMethod != "POST") return error(exchange, 405, "method not allowed")
        val body = try {
            JSONObject(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
        } catch (e: JSONException) {
            return error(exchange, 400, "body is not a JSON object")
        }
        if (path == "/debug") {
            Backend.store.add("debug", DocumentStore.toMap(body))
            return Servers.respond(exchange, 200, "{}")
        }
        val referral = body.optString("referral").takeIf { it.isNotBlank() }
            ?: return error(exchange, 400, "referral is missing")
        val users = JSONArray()
        for (user in Backend.store.documents("users").values) {
            if (user["referral"] == referral) users.put(JSONObject().put("name", user["name"]).put("sense", user["sense"] ?: 0L))
        }
        Servers.respond(exchange, 200, JSONObject().put("users", users).toString())
    }

    private fun error(exchange: HttpExchange, status: Int, message: String) =
        Servers.respond(exchange, status, JSONObject().put("error", message).toString())
}
