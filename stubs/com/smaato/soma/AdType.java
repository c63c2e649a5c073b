// Stand-in for the Smaato SOMA SDK (the legacy com.smaato.soma; not served): ad types.
package com.smaato.soma;

public enum AdType {
    MEDIATION
}
