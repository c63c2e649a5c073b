/*
 * Signals an unusable navigation action, with the message "blockType : blockId : action" taken
 * from its analytics params, or null without them.
 */
package com.rentania.mpuzzle.android.game.fragments.showcase.data.navigation

import analytics2.ShowcaseNavigationAction

class InvalidNavigationActionException(action: ShowcaseNavigationAction) : java.lang.IllegalStateException(
    action.actionAnalyticsParams?.let { params ->
        "${params.analyticBlockType} : ${params.blockId} : ${params.action}"
    }
)
