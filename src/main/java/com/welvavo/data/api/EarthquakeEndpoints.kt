/*
 * Declares the Retrofit interface for the remote service, with one method per path, and each path
 * is relative to URL_BASE and built from the companion constants. Retrofit generates the
 * implementation from the annotations: @Path arguments fill the braced placeholders, and @Body
 * objects are serialized by whatever converter the Retrofit instance was built with. Two call
 * styles are mixed. Most methods are suspend functions that return the parsed body directly and
 * throw on a failed call. Sign-in, sign-up and forgot-password instead return an RxJava Single
 * that makes the request only when subscribed and emits the body or an error.
 */
package com.welvavo.data.api

import com.welvavo.main.Sismo
import com.welvavo.main.request.DeviceRequest
import com.welvavo.main.request.ForgotPasswordRequest
import com.welvavo.main.request.LogOutRequest
import com.welvavo.main.request.SignInRequest
import com.welvavo.main.request.SignUpRequest
import com.welvavo.main.response.DeviceDetailResponse
import com.welvavo.main.response.FeedResponse
import com.welvavo.main.response.HomeFeedResponse
import com.welvavo.main.response.JsonResponse
import com.welvavo.main.response.NotificationResponse
import com.welvavo.main.response.ReportSasmexResponse
import com.welvavo.main.response.SignInResponse

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface EarthquakeEndpoints {

    @GET(EARTHQUAKES)
    suspend fun getEarthquakes(): List<Sismo>

    /**
     * Arguments go into the path in day, month, year order, so swapping them changes which records
     * are asked for rather than failing.
     */
    @GET(EARTHQUAKES_BY_DATE)
    suspend fun getEarthquakesByDate(
        @Path("day") day: Int,
        @Path("month") month: Int,
        @Path("year") year: Int
    ): List<Sismo>

    @POST(SIGN_IN)
    fun signIn(@Body request: SignInRequest): Single<SignInResponse>

    @POST(FORGOT_PASSWORD)
    fun forgotPassword(@Body request: ForgotPasswordRequest): Single<JsonResponse>

    @POST(SIGN_UP)
    fun signUp(@Body request: SignUpRequest): Single<SignInResponse>

    /**
     * No return type, so the caller learns only success or an exception, never a response body.
     */
    @POST(LOG_OUT)
    suspend fun sendLogoutRequest(@Body request: LogOutRequest)

    /**
     * Reuses the LogOutRequest body type, sent to the remove path instead of logout.
     */
    @POST(REMOVE_USER)
    suspend fun deleteAccount(@Body request: LogOutRequest)

    @POST(ADD_DEVICE)
    suspend fun addDevice(@Body request: DeviceRequest)

    @GET(FEED)
    suspend fun getFeeds(): FeedResponse

    @GET(REPORTS)
    suspend fun getReports(): List<ReportSasmexResponse>

    @GET(FETCH_DEVICE)
    suspend fun fetchDevices(@Path("userId") userId: Int): List<DeviceDetailResponse>

    @GET(HOME_FEED)
    suspend fun getHomeFeed(): HomeFeedResponse

    @GET(NOTIFICATIONS)
    suspend fun getNotifications(): List<NotificationResponse>

    companion object {
        // Retrofit requires the base URL to end in a slash so that relative paths such as
        // info/earthquakes resolve beneath /sismos/ instead of replacing its last segment.
        const val URL_BASE = "https://api.example/api/v2/sismos/"
        // The prefixes stay private; only the joined paths are public, for use in the annotations.
        private const val PATH_INFO = "info/"
        private const val PATH_LOGIN = "login/"
        private const val PATH_DEVICE = "device/"
        const val EARTHQUAKES = "${PATH_INFO}earthquakes"
        const val EARTHQUAKES_BY_DATE = "${PATH_INFO}earthquakes/{day}/{month}/{year}"
        const val SIGN_IN = "${PATH_LOGIN}signin"
        const val SIGN_UP = "${PATH_LOGIN}signup"
        const val FORGOT_PASSWORD = "${PATH_LOGIN}forgotPassword"
        const val LOG_OUT = "${PATH_LOGIN}logout"
        const val REMOVE_USER = "${PATH_LOGIN}remove"
        const val ADD_DEVICE = "${PATH_DEVICE}add"
        const val FEED = "${PATH_INFO}feed"
        const val REPORTS = "${PATH_INFO}alerts"
        // For example, fetchDevices(42) requests device/detail/42.
        const val FETCH_DEVICE = "${PATH_DEVICE}detail/{userId}"
        const val HOME_FEED = "${PATH_INFO}/home"
        const val NOTIFICATIONS = "${PATH_INFO}/notifications"
    }
}
