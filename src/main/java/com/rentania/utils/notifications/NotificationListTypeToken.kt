/*
 * Keeps MutableList<SoPayload>, lost to erasure, available for Gson parsing.
 */
package com.rentania.utils.notifications

import com.rentania.mpuzzle.android.social.objects.SoPayload
import com.google.gson.reflect.TypeToken

class NotificationListTypeToken: TypeToken<MutableList<SoPayload>>()
