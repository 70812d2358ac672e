// Stand-in for the app's servers on the network: starts, once per class loader, the app's HTTP API
// (ApiServer) and the public price API (PriceServer) on this machine, on daemon threads.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.util.concurrent.Executors

object Servers {
    private var started = false

    @Synchronized
    fun start() {
        if (started) return
        started = true
        // The servers' dispatcher threads take the daemon mark of the thread that starts them.
        val starter = Thread({
            ApiServer.start()
            PriceServer.start()
        }, "standin-servers-start")
        starter.isDaemon = true
        starter.start()
        starter.join()
    }

    /** Starts [server] on daemon threads named [name]; each exchange goes to [handle], then is closed. */
    internal fun serve(server: HttpServer, name: String, handle: (HttpExchange) -> Unit) {
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } finally {
                exchange.close()
            }
        }
        server.executor = Executors.newCachedThreadPool { task -> Thread(task, name).apply { isDaemon = true } }
        server.start()
    }

    internal fun respond(exchange: HttpExchange, status: Int, body: String) {
        val bytes = body.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "application/json; charset=UTF-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
