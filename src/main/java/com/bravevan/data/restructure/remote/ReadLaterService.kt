/*
 * Declares the GET read-it-later call, marked for basic authentication, whose response body is
 * discarded.
 */
package com.bravevan.data.restructure.remote

import com.bravevan.utils.annotations.IncludeBasicAuthentication
import retrofit2.http.GET

interface ReadLaterService {
  @IncludeBasicAuthentication
  @GET("read-it-later")
  suspend fun checkReadItLater()
}
