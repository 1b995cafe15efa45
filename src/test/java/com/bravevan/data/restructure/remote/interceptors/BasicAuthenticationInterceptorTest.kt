/*
 * Checks that the basic-authentication interceptor adds no Authorization header to a plain OkHttp
 * request made outside Retrofit, sent here to a mock server.
 */
package com.bravevan.data.restructure.remote.interceptors

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertNull
import org.junit.Test

class BasicAuthenticationInterceptorTest {
  @Test
  fun plainRequestGetsNoAuthorization() {
    MockWebServer().use { server ->
      server.enqueue(MockResponse())
      val client = OkHttpClient.Builder().addInterceptor(BasicAuthenticationInterceptor()).build()
      // close() releases the response body and its connection.
      client.newCall(Request.Builder().url(server.url("/news")).build()).execute().close()
      assertNull(server.takeRequest().getHeader("Authorization"))
    }
  }
}
