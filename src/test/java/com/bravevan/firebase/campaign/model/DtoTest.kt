/*
 * Tests the toEntity and toCampaign conversions between Campaign and CampaignEntity. A full round
 * trip returns an equal Campaign with bullets mapped one to one, and a null entity type becomes an
 * empty string. A null name is expected to make toEntity throw NullPointerException.
 */
package com.bravevan.firebase.campaign.model

import com.bravevan.cache.database.entities.campaign.BulletEntity
import org.junit.Assert.assertEquals
import org.junit.Test

class DtoTest {
  private val campaign = Campaign(
    "banner", "c1", "Spring", "p.png", null, "Go", null, "Hi", null,
    listOf(Bullet("i1", "one"), Bullet("i2", "two")), "https://a", null, 3, "r1"
  )

  @Test
  fun campaignGoesToEntityAndBack() {
    val entity = campaign.toEntity()
    assertEquals(listOf(BulletEntity("i1", "one"), BulletEntity("i2", "two")), entity.bullets)
    assertEquals(campaign, entity.toCampaign())
  }

  @Test
  fun nullEntityTypeBecomesEmpty() {
    assertEquals("", campaign.toEntity().copy(type = null).toCampaign().type)
  }

  @Test(expected = NullPointerException::class)
  fun nullNameThrows() {
    campaign.copy(name = null).toEntity()
  }
}
