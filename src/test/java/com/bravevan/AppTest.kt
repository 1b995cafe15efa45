/*
 * Runs under Robolectric against the real App, so its onCreate has already scheduled both syncs
 * before each test. The tests read the scheduled work back from WorkManager and build workers
 * through the app's own factory. They also check the read-later call against a local
 * MockWebServer, including that it carries an Authorization header and that a server error yields
 * failure.
 */
package com.bravevan

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import com.bravevan.data.restructure.worker.ArticlesDatabaseSyncWorker
import com.bravevan.data.restructure.worker.ReadItLaterSyncWorker
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppTest {
  private val app = RuntimeEnvironment.getApplication() as App

  /**
   * single() throws unless exactly one work item exists under the unique name.
   */
  private fun work(name: String) =
    WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get().single()

  /**
   * Uses the app's factory because both workers take a repository as a third constructor argument,
   * which default reflective creation cannot supply.
   */
  private inline fun <reified W : CoroutineWorker> doWork() = runBlocking {
    TestListenableWorkerBuilder<W>(app)
      .setWorkerFactory(app.workManagerConfiguration.workerFactory).build().doWork()
  }

  @Test
  fun startSchedulesBothSyncs() {
    val articles = work("articles_sync_work")
    assertEquals(WorkInfo.State.ENQUEUED, articles.state)
    assertEquals(TimeUnit.HOURS.toMillis(2), articles.periodicityInfo!!.repeatIntervalMillis)
    val readLater = work("read_it_later_sync_work")
    assertEquals(WorkInfo.State.ENQUEUED, readLater.state)
    assertEquals(TimeUnit.MINUTES.toMillis(15), readLater.periodicityInfo!!.repeatIntervalMillis)
    // Cancelling through the worker's helper must leave the unique work marked CANCELLED.
    ReadItLaterSyncWorker.cancel(app)
    assertEquals(WorkInfo.State.CANCELLED, work("read_it_later_sync_work").state)
  }

  @Test
  fun readItLaterSyncCallsServerWithAuthorization() {
    MockWebServer().use { server ->
      server.enqueue(MockResponse())
      // The first call gets an empty 200 and the second a 500, which the worker is expected to
      // report as failure.
      server.enqueue(MockResponse().setResponseCode(500))
      // A fixed port, since the worker's client takes its base URL from the api_url resource
      // rather than from this server.
      server.start(8080)
      assertEquals(Result.success(), doWork<ReadItLaterSyncWorker>())
      val request = server.takeRequest()
      assertEquals("/read-it-later", request.path)
      assertNotNull(request.getHeader("Authorization"))
      assertEquals(Result.failure(), doWork<ReadItLaterSyncWorker>())
    }
  }

  @Test
  fun articlesSyncSucceeds() {
    assertEquals(Result.success(), doWork<ArticlesDatabaseSyncWorker>())
  }
}
