package app.rx.breadcrumbs

import io.reactivex.Single

/**
 * Adds the place where this chain is assembled to any error it ends with.
 */
fun <T> Single<T>.dropBreadcrumb(): Single<T> = compose(SingleBreadcrumbs())
