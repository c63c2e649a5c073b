package com.rentania.utils.breadcrumbs;

/**
 * Created where an Rx chain is assembled, so its stack trace shows the code that built the chain
 * that later failed. It travels next to the real error in a CompositeException.
 */
public class BreadcrumbException extends RuntimeException {

    public BreadcrumbException() {
        super("Rx chain assembled here");
    }
}
