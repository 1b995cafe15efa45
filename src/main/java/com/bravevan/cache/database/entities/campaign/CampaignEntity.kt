/*
 * Holds campaign data in the cache-side shape and mirrors the firebase Campaign field for field,
 * except that type may be null and bullets are BulletEntity values.
 */
package com.bravevan.cache.database.entities.campaign

data class CampaignEntity(
  val type: String?,
  val id: String,
  val name: String?,
  val primaryImageUrl: String?,
  val secondaryImageUrl: String?,
  val primaryButtonTitle: String?,
  val secondaryButtonTitle: String?,
  val primaryText: String?,
  val secondaryText: String?,
  val bullets: List<BulletEntity>?,
  val primaryButtonUrl: String?,
  val secondaryButtonUrl: String?,
  val version: Int,
  val reportingId: String?
)

data class BulletEntity(val icon: String?, val text: String?)
