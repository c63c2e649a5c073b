package com.zaldaren.mpuzzle.packages;

public enum TypePackage
{
    /**
     * Package read from app assets.
     */
    INTERNAL,
    /**
     * Purchased archive
     */
    PAID,
    /**
     * Archive availed for free
     */
    FREE,
    /**
     * User-made archive
     */
    USER,
    
    /**
     * Type of a new PackageInfo until setType is called.
     */
    UNKNOWN;
}
