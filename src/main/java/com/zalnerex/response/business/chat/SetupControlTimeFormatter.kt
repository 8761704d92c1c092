package com.zalnerex.response.business.chat

import java.time.LocalTime

// Formats a time range as "HH:mm-HH:mm".
class SetupControlTimeFormatter : (Pair<LocalTime, LocalTime>) -> CharSequence {
    override fun invoke(pair: Pair<LocalTime, LocalTime>): CharSequence {
        return pair.first.toString().subSequence(0, 5).toString() + "-" + pair.second.toString()
            .subSequence(0, 5)
    }
}
