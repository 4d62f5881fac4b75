package com.quavimex.feiyinka.websocket

import com.quavimex.library.config.Constant
import com.quavimex.library.network.HttpClient
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import java.net.URI

/** The backend's websocket at <base URL>/websocket/<token>, http(s) turned into ws(s); nothing handles its messages. */
class JWebSocketClient : WebSocketClient(
    URI(HttpClient.baseUrl.replaceFirst("http", "ws") + "websocket/" + Constant.userToken.orEmpty())
) {
    override fun onOpen(handshakedata: ServerHandshake?) {}

    override fun onMessage(message: String?) {}

    override fun onClose(code: Int, reason: String?, remote: Boolean) {}

    override fun onError(ex: Exception?) {}
}
