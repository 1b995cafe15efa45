/*
 * An empty class; App creates a new one for each articles sync worker.
 */
package com.bravevan.data.restructure.repository.stories

class StoriesRepository
