package com.xh.module.taskrewardpar.modules.message.event

import org.joda.time.LocalDate

/**
 * A message was created or deleted; [curTime] is its day, or null when every shown day should
 * reload.
 */
class MessageCreateEvent(val curTime: LocalDate? = null)
