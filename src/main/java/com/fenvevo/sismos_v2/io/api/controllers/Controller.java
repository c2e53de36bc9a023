/*
 * Wraps one Retrofit APIService, built at construction and aimed at
 * BuildConfig.CONTROLLER_BASE_URL unless another base URL is given. Apart from setCallBackNoticia
 * and getUltimasNoticiasAsync, each method returns the unstarted Call, so the caller picks enqueue
 * or execute and its own callback. getUltimasNoticiasAsync instead enqueues the request itself and
 * reports through the callBackNoticia field. That field is read when the reply arrives, not when
 * the request starts.
 */
package com.fenvevo.sismos_v2.io.api.controllers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenvevo.sismos_v2.BuildConfig;
import com.fenvevo.sismos_v2.io.api.callbacks.CallBackNoticia;
import com.fenvevo.sismos_v2.io.api.models.AlertaResponse;
import com.fenvevo.sismos_v2.io.api.models.CentrosResponse;
import com.fenvevo.sismos_v2.io.api.models.DispositivoWS;
import com.fenvevo.sismos_v2.io.api.models.GeneralResponse;
import com.fenvevo.sismos_v2.io.api.models.JsonResponse;
import com.fenvevo.sismos_v2.io.api.models.LogOutRequest;
import com.fenvevo.sismos_v2.io.api.models.LogRequest;
import com.fenvevo.sismos_v2.io.api.models.NoticiaResponse;
import com.fenvevo.sismos_v2.io.api.models.NotificacionInicio.NotificacionInicioResponse;
import com.fenvevo.sismos_v2.io.api.models.NotificacionResponse;
import com.fenvevo.sismos_v2.io.api.models.RecoverPasswordRequest;
import com.fenvevo.sismos_v2.io.api.models.RegistrarWS;
import com.fenvevo.sismos_v2.io.api.models.RequestAlerta;
import com.fenvevo.sismos_v2.io.api.models.RequestConfiguracion;
import com.fenvevo.sismos_v2.io.api.models.RequestPurchase;
import com.fenvevo.sismos_v2.io.api.service.APIService;
import com.fenvevo.sismos_v2.io.data.model.Sismo;
import com.fenvevo.sismos_v2.ui.settings.personaldata.model.DeviceDetailResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's way to the backend: one method per APIService endpoint, each returning the Retrofit
 * call for the caller to enqueue. The news list is the exception: getUltimasNoticiasAsync runs the
 * request itself and hands the result to the CallBackNoticia set on this controller.
 */
public class Controller {

    /**
     * Created once; each proxy method call makes a fresh Call, so the methods below can be called
     * repeatedly.
     */
    private final APIService apiService;
    /**
     * Neither final nor guarded. It is only read on the main thread when a news reply lands, so a
     * null here drops that reply.
     */
    private CallBackNoticia callBackNoticia;

    public Controller(Context context) {
        this(context, BuildConfig.CONTROLLER_BASE_URL);
    }

    /**
     * baseUrl must end in "/". Gson reads every field, with or without @Expose. Replies reach the
     * callers on the main thread, as Retrofit does by itself on Android (a JVM host such as
     * Robolectric would otherwise get them on OkHttp's threads).
     */
    public Controller(Context context, String baseUrl) {
        // Each reply builds its own Handler on the main looper. All posts go to that one looper,
        // so replies run in the order they were posted.
        apiService = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(reply -> new Handler(Looper.getMainLooper()).post(reply))
                .build()
                .create(APIService.class);
    }

    /**
     * A Retrofit Call runs only once, so a retry needs a new call from this method or
     * call.clone().
     */
    public Call<ArrayList<Sismo>> getUltimos() {
        return apiService.getUltimos();
    }

    /**
     * No range check is made here; the three ints go to APIService exactly as given.
     */
    public Call<ArrayList<Sismo>> buscarByFecha(int dia, int mes, int anio) {
        return apiService.buscarByFecha(dia, mes, anio);
    }

    public Call<NotificacionInicioResponse> getNoticicionesInicio() {
        return apiService.getNoticicionesInicio();
    }

    public Call<ArrayList<AlertaResponse>> getUltimasAlertas() {
        return apiService.getUltimasAlertas();
    }

    public Call<ArrayList<NotificacionResponse>> obtenerNotificaciones() {
        return apiService.obtenerNotificaciones();
    }

    /**
     * Replacing the callback while a news request is in flight sends that reply to the new
     * callback.
     */
    public void setCallBackNoticia(CallBackNoticia callBackNoticia) {
        this.callBackNoticia = callBackNoticia;
    }

    /**
     * The reply arrives on the main thread after this returns, so the callback may be set just
     * after the call. Any failure reaches OnError as "ERROR DE RED".
     */
    public void getUltimasNoticiasAsync() {
        apiService.getUltimasNoticias().enqueue(new Callback<ArrayList<NoticiaResponse>>() {
            @Override
            public void onResponse(Call<ArrayList<NoticiaResponse>> call, Response<ArrayList<NoticiaResponse>> response) {
                // With no callback set the reply is discarded; nothing keeps or retries it.
                if (callBackNoticia == null) {
                    return;
                }
                // A 2xx reply with an empty body is treated as an error, the same as a non-2xx
                // status.
                if (response.isSuccessful() && response.body() != null) {
                    callBackNoticia.OnSuccess(response.body());
                } else {
                    callBackNoticia.OnError("ERROR DE RED");
                }
            }

            @Override
            public void onFailure(Call<ArrayList<NoticiaResponse>> call, Throwable t) {
                // The throwable is not passed on, so OnError cannot tell a timeout from a body
                // that failed to convert.
                if (callBackNoticia != null) {
                    callBackNoticia.OnError("ERROR DE RED");
                }
            }
        });
    }

    public Call<JsonResponse> actualizarConfiguracion(RequestConfiguracion configuracion) {
        return apiService.actualizarConfiguracion(configuracion);
    }

    public Call<JsonResponse> actualizarConfiguracionSimulacro(RequestConfiguracion configuracion) {
        return apiService.actualizarConfiguracionSimulacro(configuracion);
    }

    public Call<RequestConfiguracion> obtenerConfiguacion(int userId) {
        return apiService.obtenerConfiguacion(userId);
    }

    public Call<JsonResponse> agregarDispositivo(DispositivoWS dispositivo) {
        return apiService.agregarDispositivo(dispositivo);
    }

    public Call<JsonResponse> enviarLog(LogRequest log) {
        return apiService.enviarLog(log);
    }

    public Call<ArrayList<CentrosResponse>> obtenerCentrosAcopio() {
        return apiService.obtenerCentrosAcopio();
    }

    /**
     * Login and registration take the same RegistrarWS body and both answer GeneralResponse; only
     * the endpoint differs.
     */
    public Call<GeneralResponse> doLoginSecure(RegistrarWS registrar) {
        return apiService.doLoginSecure(registrar);
    }

    public Call<GeneralResponse> registrar(RegistrarWS registrar) {
        return apiService.registrar(registrar);
    }

    public Call<GeneralResponse> recuperarPassword(RecoverPasswordRequest request) {
        return apiService.recuperarPassword(request);
    }

    public Call<JsonResponse> llamadaAlerta(RequestAlerta requestAlerta) {
        return apiService.llamadaAlerta(requestAlerta);
    }

    /**
     * Typed as List rather than ArrayList, unlike the other list endpoints here.
     */
    public Call<List<DeviceDetailResponse>> getDeviceDetails(int userId) {
        return apiService.getDeviceDetails(userId);
    }

    public Call<JsonResponse> removeDevice(String deviceId) {
        return apiService.removeDevice(deviceId);
    }

    public Call<JsonResponse> sendLogoutRequest(LogOutRequest logOutRequest) {
        return apiService.sendLogoutRequest(logOutRequest);
    }

    /**
     * The answer is a raw ResponseBody that Gson does not convert, so the caller reads it and must
     * close it.
     */
    public Call<ResponseBody> isUsuarioPro(int userId) {
        return apiService.isUsuarioPro(userId);
    }

    public Call<JsonResponse> enviarPurchase(RequestPurchase purchase) {
        return apiService.enviarPurchase(purchase);
    }
}
