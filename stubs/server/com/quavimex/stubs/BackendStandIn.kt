// Stand-in for the backend server (REST and websocket), for tests and runs: answers each request from
// <data>/<METHOD>/<path>.json wrapped in the {"code","msg","data"} envelope, 404 where there is no file.
package com.quavimex.stubs

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

class BackendStandIn(
    private val dataDir: File = File(System.getProperty("backend.data") ?: "stubs/data")
) {

    data class Request(val method: String, val path: String, val query: String?, val body: String)

    val requests: MutableList<Request> = CopyOnWriteArrayList()
    private val sockets = CopyOnWriteArrayList<WebSocket>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answer(request)
        }
    }

    /** Starts the server, points the app at it (system property `backend.url`) and returns its base URL. */
    fun start(): String {
        server.start()
        val url = server.url("/").toString()
        System.setProperty("backend.url", url)
        return url
    }

    fun shutdown() {
        // An open websocket would keep the server from shutting down.
        sockets.forEach { it.close(1001, null) }
        server.shutdown()
        System.clearProperty("backend.url")
    }

    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        val method = request.method ?: "GET"
        requests += Request(method, url.encodedPath, url.query, request.body.clone().readUtf8())
        if (url.encodedPath.startsWith(WEBSOCKET_PATH)) {
            return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    sockets += webSocket
                }

                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                    webSocket.close(code, null)
                }
            })
        }
        val file = File(dataDir, method + url.encodedPath + ".json")
        if (!file.isFile) return MockResponse().setResponseCode(404)
        return MockResponse()
            .setHeader("Content-Type", "application/json; charset=utf-8")
            .setBody("""{"code":200,"msg":"success","data":${file.readText()}}""")
    }

    companion object {
        // JWebSocketClient connects to <base>/websocket/<token>
        const val WEBSOCKET_PATH = "/websocket/"
    }
}
