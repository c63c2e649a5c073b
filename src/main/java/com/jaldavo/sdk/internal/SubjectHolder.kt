package com.jaldavo.sdk.internal

import io.reactivex.subjects.BehaviorSubject

class SubjectHolder : SubjectProvider2 {

    /**
     * Every caller gets this same subject. A new subscriber first receives the latest NorsaTia.
     */
    private val subject = BehaviorSubject.create<NorsaTia>()

    override fun getSubject(): BehaviorSubject<NorsaTia> = subject
}
