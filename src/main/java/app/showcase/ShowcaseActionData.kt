/*
 * Abstract showcase item base that passes its navigation action up to ShowcaseItemData.
 */
package app.showcase

import analytics2.ShowcaseNavigationAction

abstract class ShowcaseActionData(
    navigationAction: ShowcaseNavigationAction,
) : ShowcaseItemData(navigationAction)
