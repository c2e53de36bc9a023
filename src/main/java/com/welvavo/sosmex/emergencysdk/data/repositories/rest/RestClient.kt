/*
 * Client contract for sending an SOS request with an API key, returning the raw HTTP response.
 */
package com.welvavo.sosmex.emergencysdk.data.repositories.rest

import com.welvavo.sosmex.emergencysdk.domain.model.EmergencyServiceRequest
import io.ktor.client.statement.HttpResponse

internal interface RestClient {
    var isDevelopmentMode: Boolean
    suspend fun startSos(
        apiKey: String,
        request: EmergencyServiceRequest
    ): HttpResponse
}
