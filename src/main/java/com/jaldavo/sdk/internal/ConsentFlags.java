/*
 * Immutable pair of consent booleans with value-based equality, so instances holding the same two
 * flags are equal and hash alike.
 */
package com.jaldavo.sdk.internal;

public final class ConsentFlags {

    private final boolean hasConsent;

    private final boolean hasNoLegitimateInterest;

    public ConsentFlags(boolean hasConsent, boolean hasNoLegitimateInterest) {
        this.hasConsent = hasConsent;
        this.hasNoLegitimateInterest = hasNoLegitimateInterest;
    }

    public final boolean getHasNoLegitimateInterest() {
        return this.hasNoLegitimateInterest;
    }

    public final boolean getHasConsent() {
        return this.hasConsent;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof ConsentFlags)) {
            return false;
        } else {
            ConsentFlags other = (ConsentFlags) o;
            // Both flags must match; the consent flag is compared first and the interest flag
            // decides the rest.
            if (this.hasConsent != other.hasConsent) {
                return false;
            } else {
                return this.hasNoLegitimateInterest == other.hasNoLegitimateInterest;
            }
        }
    }

    public int hashCode() {
        // The hash is 31 × consent bit + interest bit, giving 0, 1, 31 or 32 for the four
        // combinations, so each distinct pair hashes differently.
        int result = this.hasConsent ? 1 : 0;
        result *= 31;
        int interest = this.hasNoLegitimateInterest ? 1 : 0;
        return result + interest;
    }

    public String toString() {
        return "" + this.hasConsent + ", hasNoLegitimateInterestForPurposes2To10=" + this.hasNoLegitimateInterest + ")";
    }

}
