/*
 * Display contract the email-sent presenter uses to show the address.
 */
package com.rentania.presentation.emailsent

interface EmailSentView {
    fun showEmail(email: String?)
}
