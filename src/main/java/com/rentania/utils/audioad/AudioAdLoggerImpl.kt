package com.rentania.utils.audioad

class AudioAdLoggerImpl : AudioAdLogger {

    override fun log(message: String, vararg args: Any) {
        // Every entry uses the fixed tag "Audioad", so they can be filtered together.
        Rq.a_2.a
            .tag("Audioad")
            .d(message, *args)
    }

    override fun logE(t: Throwable) {
        Rq.a_2.a
            .tag("Audioad")
            .e(t)
    }
}
