/*
 * Hands the read-later check straight to the service, so anything the call throws reaches the
 * caller unchanged.
 */
package com.bravevan.data.restructure.repository

import com.bravevan.data.restructure.remote.ReadLaterService

class ReadLaterRepository(private val readLaterService: ReadLaterService) {
  suspend fun checkReadItLater() = readLaterService.checkReadItLater()
}
