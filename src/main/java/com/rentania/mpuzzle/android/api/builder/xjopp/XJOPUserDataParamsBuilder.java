/*
 * Produces the same signed parameters as XJOPParamsBuilder, but with the user-data secret key and
 * version label.
 */
package com.rentania.mpuzzle.android.api.builder.xjopp;

import com.rentania.mpuzzle.android.constansts.GlobalConstants;
import com.rentania.utils.HashUtils;

public class XJOPUserDataParamsBuilder extends XJOPParamsBuilder {

    public static final String SECRET_VER_VAL = GlobalConstants.DEBUG ? "test_app-1.0" : "pss-1.0";
    public static final String SECRET_KEY_VAL = GlobalConstants.DEBUG ? "YOUR_DEBUG_SECRET_KEY" : "YOUR_USER_DATA_SECRET_KEY";

    public XJOPUserDataParamsBuilder() {
    }

    /**
     * Needed because static fields are not overridden: the inherited genMd5Key would go on reading
     * the parent's SECRET_KEY_VAL instead of this class's.
     */
    @Override
    public String genMd5Key() {
        return HashUtils.md5(mData + mToken + SECRET_KEY_VAL);
    }

    @Override
    public String getSecretKey() {
        return SECRET_VER_VAL;
    }

}
