/*
 * Carries the MutableList<SoPayload> type for Gson to parse notification data.
 */
package com.rentania.utils.notifications

import com.rentania.mpuzzle.android.social.objects.SoPayload
import com.google.gson.reflect.TypeToken

class GroupedNotificationsTypeToken: TypeToken<MutableList<SoPayload>>()
