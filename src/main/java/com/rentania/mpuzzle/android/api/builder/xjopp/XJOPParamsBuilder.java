/*
 * Builds signed POST parameters: callers add the token and data, then genBase adds an md5
 * signature over data, token and a secret key, along with fixed platform, app, version and api
 * fields and the secret version label. Subclasses swap the secret pair by overriding genMd5Key and
 * getSecretKey.
 */
package com.rentania.mpuzzle.android.api.builder.xjopp;

import com.rentania.mpuzzle.android.api.builder.ParamsBuilder;
import com.rentania.mpuzzle.android.constansts.GlobalConstants;
import com.rentania.utils.HashUtils;

public class XJOPParamsBuilder extends ParamsBuilder {

    public static final String TOKEN_KEY = "token";
    public static final String DATA_KEY = "data";
    public static final String MD5_KEY = "md5";
    public static final String PLATFORM_KEY = "platform";
    public static final String APP_KEY = "app";
    public static final String VER_KEY = "ver";
    public static final String API_KEY = "api";
    public static final String SECRET_VER_KEY = "secret_ver";

    /**
     * Both secret values depend on GlobalConstants.DEBUG, so debug and release builds sign with
     * different pairs.
     */
    public static final String SECRET_VER_VAL = GlobalConstants.DEBUG ? "test_app-1.0" : "mp_ver1";
    public static final String SECRET_KEY_VAL = GlobalConstants.DEBUG ? "YOUR_DEBUG_SECRET_KEY" : "YOUR_SECRET_KEY";

    /**
     * Kept alongside the post params so genMd5Key can read them; a value not yet set adds nothing
     * to the signed string.
     */
    protected String mToken = "";
    protected String mData = "";

    public XJOPParamsBuilder() {
    }

    public XJOPParamsBuilder addToken(final String token) {
        mToken = token;
        addPostParam(TOKEN_KEY, token);
        return this;
    }

    public XJOPParamsBuilder addData(final String data) {
        mData = data;
        addPostParam(DATA_KEY, data);
        return this;
    }

    /**
     * Call after addToken and addData: the signature uses mData and mToken as they are at this
     * moment, so later changes are not reflected in it.
     */
    public XJOPParamsBuilder genBase() {
        addPostParam(MD5_KEY, genMd5Key());
        addPostParam(PLATFORM_KEY, "android");
        addPostParam(APP_KEY, "puzzles");
        addPostParam(VER_KEY, String.valueOf(GlobalConstants.VERSION_CODE));
        addPostParam(API_KEY, "1.0");
        addPostParam(SECRET_VER_KEY, getSecretKey());

        return this;
    }

    public String genMd5Key() {
        return HashUtils.md5(mData + mToken + SECRET_KEY_VAL);
    }

    public String getSecretKey() {
        return SECRET_VER_VAL;
    }
}
