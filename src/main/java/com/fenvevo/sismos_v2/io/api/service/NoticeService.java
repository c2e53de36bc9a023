/*
 * Retrofit interface for a single GET on the "section" path. It sends each of its five arguments
 * as a query parameter and returns the raw response body without conversion.
 */
package com.fenvevo.sismos_v2.io.api.service;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface NoticeService {

    @GET("section")
    Call<ResponseBody> getNoticias(@Query("q") String query, @Query("hl") String idioma, @Query("gl") String regionU, @Query("tbm") String tbm, @Query("output") String salida);

}
