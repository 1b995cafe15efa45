/*
 * Calls readLaterRepository.checkReadItLater from a periodic WorkManager job that runs only while
 * a network connection is available. start enqueues the job under a fixed unique name, and cancel
 * removes it by that same name, so both depend on the shared constant. doWork runs the check on
 * the IO dispatcher and turns any thrown error into a failure result instead of letting it
 * propagate.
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
import com.bravevan.data.restructure.repository.ReadLaterRepository
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ReadItLaterSyncWorker(
  context: Context,
  params: WorkerParameters,
  private val readLaterRepository: ReadLaterRepository,
) : CoroutineWorker(context, params) {

  override suspend fun doWork(): Result {
    // CoroutineWorker runs on Dispatchers.Default by default, so the repository call is moved to
    // the IO pool.
    return withContext(Dispatchers.IO) {
      try {
        readLaterRepository.checkReadItLater()
        return@withContext Result.success()
      } catch (throwable: Throwable) {
        // Failure rather than retry: this run is not repeated, and the periodic job simply runs
        // again at its next interval.
        return@withContext Result.failure()
      }
    }
  }

  companion object {
    private const val READ_IT_LATER_SYNC_WORK_NAME = "read_it_later_sync_work"

    fun start(context: Context) {
      val workConstraints: Constraints = Constraints.Builder()
        .setRequiredNetworkType(NetworkType.CONNECTED)
        .build()

      // Runs every 15 minutes, the shortest interval WorkManager accepts for periodic work.
      val periodicWorkBuilder: PeriodicWorkRequest.Builder =
        PeriodicWorkRequest.Builder(
          ReadItLaterSyncWorker::class.java,
          PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS, TimeUnit.MILLISECONDS
        )
      periodicWorkBuilder.setConstraints(workConstraints)

      val periodicWork = periodicWorkBuilder.build()


      val workManager = WorkManager.getInstance(context)

      // REPLACE cancels any pending or running instance under this name before the new request is
      // queued.
      workManager.enqueueUniquePeriodicWork(
        READ_IT_LATER_SYNC_WORK_NAME,
        ExistingPeriodicWorkPolicy.REPLACE,
        periodicWork
      )
    }

    /**
     * Cancels by unique name, so it stops the job that start queued, whichever request instance is
     * current.
     */
    fun cancel(context: Context) {
      val workManager = WorkManager.getInstance(context)
      workManager.cancelUniqueWork(
        READ_IT_LATER_SYNC_WORK_NAME
      )
    }
  }

}
