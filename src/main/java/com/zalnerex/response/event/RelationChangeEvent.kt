/*
 * Carries no data, so an instance is identified only by its type.
 */
package com.zalnerex.response.event

class RelationChangeEvent
