package com.bravevan.data.restructure.worker

import android.content.Context
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.bravevan.data.restructure.repository.ReadLaterRepository
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReadItLaterSyncWorker(
  context: Context,
  params: WorkerParameters,
  private val readLaterRepository: ReadLaterRepository,
) : CoroutineWorker(context, params) {

  /**
   * Any throwable from the check ends the run as failure rather than retry, so WorkManager does
   * not rerun it with backoff.
   */
  override suspend fun doWork(): Result {
    return withContext(Dispatchers.IO) {
      try {
        readLaterRepository.checkReadItLater()
        return@withContext Result.success()
      } catch (throwable: Throwable) {
        return@withContext Result.failure()
      }
    }
  }

  companion object {
    private const val ARTICLES_SYNC_WORK_NAME = "read_it_later_sync_work"

    fun start(context: Context) {
      val workConstraints: Constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

      // 900000 ms is 15 minutes, the shortest interval WorkManager accepts for periodic work.
      val synchronizeCurrentLocationBuilder: PeriodicWorkRequest.Builder =
        PeriodicWorkRequest.Builder(
          ReadItLaterSyncWorker::class.java,
          900000L, TimeUnit.MILLISECONDS
        )
      synchronizeCurrentLocationBuilder.setConstraints(workConstraints)

      val periodicWork = synchronizeCurrentLocationBuilder.build()


      val workManager = WorkManager.getInstance(context)

      // REPLACE drops any run already queued under this name and restarts the 15-minute schedule.
      workManager.enqueueUniquePeriodicWork(
        ARTICLES_SYNC_WORK_NAME,
        ExistingPeriodicWorkPolicy.REPLACE,
        periodicWork
      )
    }

    /**
     * Cancels by the same unique name that start enqueues under.
     */
    fun cancel(context: Context) {
      val workManager = WorkManager.getInstance(context)
      workManager.cancelUniqueWork(
        ARTICLES_SYNC_WORK_NAME
      )
    }
  }

}
