/*
 * Schedules both sync workers when the app starts and supplies a custom worker factory that hands
 * each worker its dependencies when WorkManager creates it. The read-later repository is built
 * once, on first use, and then shared. As a result, every read-later worker calls the server
 * through the same Retrofit service and the same OkHttp client with the basic-authentication
 * interceptor.
 */
package com.bravevan

import android.app.Application
import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import com.bravevan.data.restructure.remote.ReadLaterService
import com.bravevan.data.restructure.remote.interceptors.BasicAuthenticationInterceptor
import com.bravevan.data.restructure.repository.ReadLaterRepository
import com.bravevan.data.restructure.repository.stories.StoriesRepository
import com.bravevan.data.restructure.worker.ArticlesDatabaseSyncWorker
import com.bravevan.data.restructure.worker.ReadItLaterSyncWorker
import okhttp3.OkHttpClient
import retrofit2.Retrofit

class App : Application(), Configuration.Provider {

  /**
   * Only the read-later branch of the factory touches this, so it is first built there. The base
   * URL comes from the api_url string resource, and Retrofit rejects a base URL that does not end
   * in a slash.
   */
  private val readLaterRepository by lazy {
    val client = OkHttpClient.Builder().addInterceptor(BasicAuthenticationInterceptor()).build()
    val retrofit = Retrofit.Builder().baseUrl(getString(R.string.api_url)).client(client).build()
    ReadLaterRepository(retrofit.create(ReadLaterService::class.java))
  }

  override val workManagerConfiguration: Configuration
    get() = Configuration.Builder().setWorkerFactory(object : WorkerFactory() {
      // Matches on the worker's class name; any other name gets null, which makes WorkManager fall
      // back to its default reflective creation.
      override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
      ) = when (workerClassName) {
        ArticlesDatabaseSyncWorker::class.java.name ->
          ArticlesDatabaseSyncWorker(appContext, workerParameters, StoriesRepository())
        ReadItLaterSyncWorker::class.java.name ->
          ReadItLaterSyncWorker(appContext, workerParameters, readLaterRepository)
        else -> null
      }
    }).build()

  override fun onCreate() {
    super.onCreate()
    ArticlesDatabaseSyncWorker.start(this)
    ReadItLaterSyncWorker.start(this)
  }
}
