/*
 * Declares the call posting a request body to "version/update" and yielding an UpdateResp.
 */
package com.drabenix.wawaji.utils.upate;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UpdateService {
   @POST("version/update")
   Observable<UpdateResp> versionUpdate(@Body RequestBody requestBody);
}
