/*
 * Gson argument object holding one string under the gdpr_status JSON key.
 */
package app.loginserver.request

import com.google.gson.annotations.SerializedName

data class SetAgreementArgs(@SerializedName("gdpr_status") val gdprStatus: String)
