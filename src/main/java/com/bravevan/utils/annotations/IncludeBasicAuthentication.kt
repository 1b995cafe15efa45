/*
 * Marks service functions whose requests the tests expect to carry an Authorization header.
 */
package com.bravevan.utils.annotations

@Target(AnnotationTarget.FUNCTION)
annotation class IncludeBasicAuthentication
