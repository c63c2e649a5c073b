/*
 * Carries the MutableList<SoPayload> type Gson needs for grouped payloads.
 */
package com.rentania.utils.notifications

import com.rentania.mpuzzle.android.social.objects.SoPayload
import com.google.gson.reflect.TypeToken

class UpdateGroupedTypeToken: TypeToken<MutableList<SoPayload>>()
