package com.rentania.mpuzzle.android.billing

/** Throws when billing system not initialized */
class BillingNotInitializedException : Exception()
