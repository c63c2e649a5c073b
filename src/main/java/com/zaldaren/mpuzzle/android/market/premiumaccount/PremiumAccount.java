/*
 * Value object holding a premium purchase's signed data and signature, built through a static
 * factory and persisted by handing itself to a new PremiumAccountStorage. Equality, hashing and
 * the text form are all derived from the same two fields, so those methods stay consistent with
 * each other.
 */
package com.zaldaren.mpuzzle.android.market.premiumaccount;

import android.content.Context;

import com.google.b.a.b_2;

public class PremiumAccount {

    private final String signature;
    private final String signedData;

    private PremiumAccount(final String signedData, final String signature) {
        this.signedData = signedData;
        this.signature = signature;
    }

    public static PremiumAccount fromSignedDataAndSignature(final String signedData, final String signature) {
        return new PremiumAccount(signedData, signature);
    }

    @Override
    public boolean equals(final Object other) {
        // Identity and type are checked first; the fields are compared only when the other object
        // is a PremiumAccount.
        if (other == this) {
            return true;
        } else if (!(other instanceof PremiumAccount)) {
            return false;
        } else {
            final PremiumAccount premiumAccount = (PremiumAccount) other;
            return b_2.a(getSignedData(), premiumAccount.getSignedData())
                    && b_2.a(getSignature(), premiumAccount.getSignature());
        }
    }

    public String getSignature() {
        return signature;
    }

    public String getSignedData() {
        return signedData;
    }

    @Override
    public int hashCode() {
        return b_2.a(new Object[]{getSignedData(), getSignature()});
    }

    /**
     * Each call opens the preferences anew and overwrites any account saved earlier.
     */
    public void save(final Context context) {
        final PremiumAccountStorage premiumAccountStorage = new PremiumAccountStorage(context);
        premiumAccountStorage.savePremiumAccount(this);
    }

    @Override
    public String toString() {
        return b_2.a(this)
                .a("signedData", getSignedData())
                .a("signature", getSignature())
                .toString();
    }
}
