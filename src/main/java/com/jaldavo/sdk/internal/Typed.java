/*
 * Package-private contract that exposes a single int type code through getType().
 */
package com.jaldavo.sdk.internal;

/*package*/ interface Typed {

    int getType();
}
