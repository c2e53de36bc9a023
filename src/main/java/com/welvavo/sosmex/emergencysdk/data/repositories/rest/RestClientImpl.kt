package com.welvavo.sosmex.emergencysdk.data.repositories.rest

import com.welvavo.sosmex.emergencysdk.BuildConfig
import com.welvavo.sosmex.emergencysdk.domain.model.EmergencyServiceRequest
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.features.logging.LogLevel
import io.ktor.client.features.logging.Logging
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.content.TextContent
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Posts the SOS to the emergency service, the development one when isDevelopmentMode is set. A
 * response that is not 2xx throws (Ktor's default response validation).
 */
internal class RestClientImpl : RestClient {

    override var isDevelopmentMode: Boolean = false

    private val client = HttpClient(OkHttp) {
        install(Logging) {
            logger = RestLogger()
            level = LogLevel.ALL
        }
    }

    private val baseUrl
        get() = if (isDevelopmentMode) BuildConfig.EMERGENCY_DEV_BASE_URL else BuildConfig.EMERGENCY_BASE_URL

    override suspend fun startSos(apiKey: String, request: EmergencyServiceRequest): HttpResponse =
        client.post("${baseUrl}$SOS_PATH") {
            header(API_KEY_HEADER, apiKey)
            body = TextContent(Json.encodeToString(request), ContentType.Application.Json)
        }

    private companion object {
        const val SOS_PATH = "sos"
        const val API_KEY_HEADER = "x-api-key"
    }
}
