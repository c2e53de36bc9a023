/*
 * Retrofit interface that describes the server endpoints for earthquake lists, home summaries,
 * news, notification settings, devices, login and registration, emergency calls and purchases.
 * Each method returns a Call that sends nothing until it is executed or enqueued, and Retrofit
 * joins each relative path to the base URL it was built with. GET paths fill their braces from
 * @Path arguments, while POST methods send their @Body object as serialized by the configured
 * converter and decode the reply into the declared type.
 */
package com.fenvevo.sismos_v2.io.api.service;

import com.fenvevo.sismos_v2.io.api.models.AlertaResponse;
import com.fenvevo.sismos_v2.io.api.models.CentrosResponse;
import com.fenvevo.sismos_v2.io.api.models.DispositivoWS;
import com.fenvevo.sismos_v2.io.api.models.JsonResponse;
import com.fenvevo.sismos_v2.io.api.models.LogOutRequest;
import com.fenvevo.sismos_v2.io.api.models.LogRequest;
import com.fenvevo.sismos_v2.io.api.models.NoticiaResponse;
import com.fenvevo.sismos_v2.io.api.models.NotificacionInicio.NotificacionInicioResponse;
import com.fenvevo.sismos_v2.io.api.models.NotificacionResponse;
import com.fenvevo.sismos_v2.io.api.models.RecoverPasswordRequest;
import com.fenvevo.sismos_v2.io.api.models.RegistrarWS;
import com.fenvevo.sismos_v2.io.api.models.GeneralResponse;
import com.fenvevo.sismos_v2.io.api.models.RequestAlerta;
import com.fenvevo.sismos_v2.io.api.models.RequestConfiguracion;
import com.fenvevo.sismos_v2.io.api.models.RequestPurchase;
import com.fenvevo.sismos_v2.io.data.model.Sismo;
import com.fenvevo.sismos_v2.ui.settings.personaldata.model.DeviceDetailResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface APIService {

    /**
     * Both earthquake list calls take no arguments and decode the server's JSON array into an
     * ArrayList of Sismo objects.
     */
    @GET("ultimos")
    Call<ArrayList<Sismo>> getUltimos();

    @GET("mayores")
    Call<ArrayList<Sismo>> getMayores();

    /**
     * Path segments are filled in the order day, month, year. Ints are written without padding, so
     * dia 5 and mes 9 become the segments 5 and 9, not 05 and 09.
     */
    @GET("buscarByFecha/{dia}/{mes}/{anio}")
    Call<ArrayList<Sismo>> buscarByFecha(@Path("dia") int dia, @Path("mes") int mes, @Path("anio") int anio);

    //region Inicio
    @GET("notificacionesInicio")
    Call<NotificacionInicioResponse> getNoticicionesInicio();

    @GET("ultimasAlertas")
    Call<ArrayList<AlertaResponse>> getUltimasAlertas();

    @GET("ultimasNotificaciones")
    Call<ArrayList<NotificacionResponse>> obtenerNotificaciones();

    /**
     * Fetches one news item by its numeric id and returns a single NoticiaResponse rather than a
     * list.
     */
    @GET("obtenerDescripcion/{id}")
    Call<NoticiaResponse> getDescripcionNoticia(@Path("id") int id);

    @GET("ultimasNoticias")
    Call<ArrayList<NoticiaResponse>> getUltimasNoticias();
    //endregion

    @POST("actualizarConfiguracion")
    Call<JsonResponse> actualizarConfiguracion(@Body RequestConfiguracion configuracion);

    /**
     * Shares the RequestConfiguracion body with actualizarConfiguracion, so the constructor that
     * takes only simulacro can build its request.
     */
    @POST("actualizarConfiguracionSimulacro")
    Call<JsonResponse> actualizarConfiguracionSimulacro(@Body RequestConfiguracion configuracion);

    /**
     * Returns the same RequestConfiguracion type that the update calls send, so a fetched object
     * can be changed and posted back.
     */
    @GET("obtenerConfiguracion/{idUsuario}")
    Call<RequestConfiguracion> obtenerConfiguacion(@Path("idUsuario") int userId);

    @POST("agregarDispositivo")
    Call<JsonResponse> agregarDispositivo(@Body DispositivoWS dispositivo);

    /**
     * Posts a LogRequest, the user id plus error text, and reads back a JsonResponse message.
     */
    @POST("enviarLog")
    Call<JsonResponse> enviarLog(@Body LogRequest log);

    @GET("obtenerCentros")
    Call<ArrayList<CentrosResponse>> obtenerCentrosAcopio();


    /**
     * Login and registration both post a RegistrarWS, which is the Usuario fields plus password
     * and notificado, and both read a GeneralResponse.
     */
    @POST("loginSecure")
    Call<GeneralResponse> doLoginSecure(@Body RegistrarWS registrar);

    @POST("registrar")
    Call<GeneralResponse> registrar(@Body RegistrarWS registrar);


    @POST("recuperarPassword")
    Call<GeneralResponse> recuperarPassword(@Body RecoverPasswordRequest request);

    //region Emergency
    @POST("llamada")
    Call<JsonResponse> llamadaAlerta(@Body RequestAlerta requestAlerta);
    //endregion

    //region Device Detail
    @GET("device/detail/{idUsuario}")
    Call<List<DeviceDetailResponse>> getDeviceDetails(@Path("idUsuario") int userId);

    /**
     * Deletion goes through a GET with the string device id in the path, while logout posts a
     * LogOutRequest body.
     */
    @GET("device/delete/{idDispositivo}")
    Call<JsonResponse> removeDevice(@Path("idDispositivo") String deviceId);

    @POST("logout")
    Call<JsonResponse> sendLogoutRequest(@Body LogOutRequest logOutRequest);
    //endregion

    @GET("isPro/{idUsuario}")
    Call<ResponseBody> isUsuarioPro(@Path("idUsuario") int userId);

    /**
     * Sends the same DispositivoWS body as agregarDispositivo, to the test notification path.
     */
    @POST("testNotificacionApp")
    Call<JsonResponse> enviarNotificacionTest(@Body DispositivoWS dispositivo);

    @POST("enviarPurchase")
    Call<JsonResponse> enviarPurchase(@Body RequestPurchase purchase);


}
