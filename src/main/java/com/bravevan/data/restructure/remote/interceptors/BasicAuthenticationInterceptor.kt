/*
 * Adds an Authorization header to outgoing OkHttp requests when the Retrofit interface method
 * behind the request is annotated with IncludeBasicAuthentication; other requests are forwarded
 * unchanged.
 */
package com.bravevan.data.restructure.remote.interceptors

import com.bravevan.utils.annotations.IncludeBasicAuthentication
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import retrofit2.Invocation

class BasicAuthenticationInterceptor : Interceptor {
  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    // The builder starts from the original request, so its URL, body and existing headers are
    // kept.
    val authenticatedRequest = request.newBuilder()
    // Only Retrofit calls whose method carries the annotation get the header
    val basicAuthenticationRequired =
      request.tag(Invocation::class.java)?.method()
        ?.getAnnotation(IncludeBasicAuthentication::class.java) != null
    if (basicAuthenticationRequired) {
      authenticatedRequest.addHeader("Authorization", "")
    }
    return chain.proceed(authenticatedRequest.build())
  }
}
