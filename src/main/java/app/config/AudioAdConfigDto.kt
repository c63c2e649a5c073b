/*
 * Gson-mapped audio ad settings: excluded start conditions, connected pieces, a day limit, two
 * cooldowns, a priority value and two nested AudioSdkConfigDto blocks.
 */
package app.config

import com.google.gson.annotations.SerializedName

/**
 * Some JSON keys differ from the property names, for example audioadcooldown maps to
 * audioAdCooldown and oblatec maps to oblatecConfig.
 */
data class AudioAdConfigDto(
    @SerializedName("excludeStartConditions")
    val excludeStartConditions: List<String>,

    @SerializedName("connectedPieces")
    val connectedPieces: Map<String, List<Int>>,

    @SerializedName("dayLimit")
    val dayLimit: Int,

    @SerializedName("audioadcooldown")
    val audioAdCooldown: Int,

    @SerializedName("adcooldown")
    val adCoolDown: Int,

    @SerializedName("oblatecPrior")
    val oblatecPrior: Int,

    @SerializedName("oblatec")
    val oblatecConfig: AudioSdkConfigDto,

    @SerializedName("evtavio")
    val evtavioConfig: AudioSdkConfigDto
)
