/*
 * Holds a campaign in the firebase model shape, with a required type and a list of icon-and-text
 * bullets; DtoTest converts it to CampaignEntity and back.
 */
package com.bravevan.firebase.campaign.model

data class Campaign(
  val type: String,
  val id: String,
  val name: String?,
  val primaryImageUrl: String?,
  val secondaryImageUrl: String?,
  val primaryButtonTitle: String?,
  val secondaryButtonTitle: String?,
  val primaryText: String?,
  val secondaryText: String?,
  val bullets: List<Bullet>?,
  val primaryButtonUrl: String?,
  val secondaryButtonUrl: String?,
  val version: Int,
  val reportingId: String?
)

data class Bullet(val icon: String?, val text: String?)
