/*
 * Schedules ArticlesDatabaseSyncWorker as a unique periodic WorkManager job that runs every two
 * hours whenever a network connection is available. start builds the constraints and the request,
 * then enqueues them under a fixed name.
 */
package com.bravevan.data.restructure.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.bravevan.data.restructure.repository.stories.StoriesRepository
import java.util.concurrent.TimeUnit

class ArticlesDatabaseSyncWorker(
  context: Context,
  params: WorkerParameters,
  private val storiesRepository: StoriesRepository,
) : CoroutineWorker(context, params) {

  override suspend fun doWork(): Result {
    return Result.success()
  }

  companion object {
    /**
     * Enqueueing under one fixed name keeps at most one periodic job of this kind scheduled.
     */
    private const val ARTICLES_SYNC_WORK_NAME = "articles_sync_work"

    fun start(context: Context) {
      // CONNECTED accepts any kind of network, so work is deferred only while the device is
      // offline.
      val workConstraints: Constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

      val periodicWorkBuilder: PeriodicWorkRequest.Builder =
        PeriodicWorkRequest.Builder(
          ArticlesDatabaseSyncWorker::class.java,
          2, TimeUnit.HOURS
        )
      periodicWorkBuilder.setConstraints(workConstraints)

      val periodicWork = periodicWorkBuilder.build()

      val workManager = WorkManager.getInstance(context)
      // REPLACE cancels any job already scheduled under this name and enqueues the new one, so
      // each call to start restarts the two-hour period.
      workManager.enqueueUniquePeriodicWork(
        ARTICLES_SYNC_WORK_NAME,
        ExistingPeriodicWorkPolicy.REPLACE,
        periodicWork
      )
    }
  }

}
