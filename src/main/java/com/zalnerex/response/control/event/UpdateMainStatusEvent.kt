/*
 * Declares UpdateMainStatusEvent, an empty class whose instances carry no data, only their type.
 */
package com.zalnerex.response.control.event

class UpdateMainStatusEvent
