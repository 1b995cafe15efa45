/*
 * Converts campaigns field by field between the Campaign and Bullet model types and the
 * CampaignEntity and BulletEntity cache types, in both directions. The campaign mappers convert
 * the bullet list element by element with the matching bullet helper.
 */
package com.bravevan.firebase.campaign.model

import com.bravevan.cache.database.entities.campaign.BulletEntity
import com.bravevan.cache.database.entities.campaign.CampaignEntity

/**
 * name!! throws NullPointerException when the campaign has no name, so such campaigns cannot be
 * stored.
 */
fun Campaign.toEntity() = CampaignEntity(
  type = type,
  id = id,
  name = name!!,
  primaryImageUrl = primaryImageUrl,
  secondaryImageUrl = secondaryImageUrl,
  primaryButtonTitle = primaryButtonTitle,
  secondaryButtonTitle = secondaryButtonTitle,
  primaryText = primaryText,
  secondaryText = secondaryText,
  bullets = bullets?.map { it.toEntity() },
  primaryButtonUrl = primaryButtonUrl,
  secondaryButtonUrl = secondaryButtonUrl,
  version = version,
  reportingId = reportingId
)

fun Bullet.toEntity() =
  BulletEntity(icon = icon, text = text)

fun BulletEntity.toBullet() =
  Bullet(icon = icon, text = text)

/**
 * A null entity type falls back to "", a null name throws at name!!, and a null bullet list stays
 * null instead of becoming empty.
 */
fun CampaignEntity.toCampaign() = Campaign(
  type = type ?: "",
  id = id,
  name = name!!,
  primaryImageUrl = primaryImageUrl,
  secondaryImageUrl = secondaryImageUrl,
  primaryButtonTitle = primaryButtonTitle,
  secondaryButtonTitle = secondaryButtonTitle,
  primaryText = primaryText,
  secondaryText = secondaryText,
  bullets = bullets?.map { it.toBullet() },
  primaryButtonUrl = primaryButtonUrl,
  secondaryButtonUrl = secondaryButtonUrl,
  version = version,
  reportingId = reportingId
)
