/*
 * Builds Retrofit clients for the backend. baseUrl comes from the backend.url system property with
 * a trailing slash added, and every client shares one OkHttp client that adds a Bearer token
 * header when a token is saved. redirect moves another service's URL onto the backend host.
 */
package com.quavimex.library.network

import com.quavimex.library.config.Constant
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object HttpClient {

    /** The one backend setting: the system property `backend.url`. */
    private const val BACKEND_PROPERTY = "backend.url"

    val baseUrl: String
        get() = System.getProperty(BACKEND_PROPERTY)?.let { if (it.endsWith("/")) it else "$it/" }
            ?: "https://api.example/"

    private val client by lazy {
        // Built once on first use; the token is read on each request, so a new login applies
        // without rebuilding.
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                val token = Constant.userToken
                val request = chain.request()
                chain.proceed(
                    if (token.isNullOrEmpty()) request
                    else request.newBuilder().header("Authorization", "Bearer $token").build()
                )
            }
            .build()
    }

    fun retrofit(url: String = baseUrl): Retrofit = Retrofit.Builder()
        .baseUrl(url)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /** Keeps url's path, but takes scheme, host and port from the backend setting when it is set. */
    fun redirect(url: String): String {
        // Without the property the URL is returned unchanged; a set value that is not a valid URL
        // throws.
        val backend = System.getProperty(BACKEND_PROPERTY)?.toHttpUrl() ?: return url
        return url.toHttpUrl().newBuilder()
            .scheme(backend.scheme).host(backend.host).port(backend.port)
            .build().toString()
    }

    fun <T> create(cls: Class<T>): T = retrofit().create(cls)
}
