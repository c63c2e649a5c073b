package com.rentania.utils.social.twitter;

public interface TwitterConstants
{
    static String OAUTH_TOKEN = "oauth_token";
    static String OAUTH_TOKEN_SECRET = "oauth_token_secret";
    static String OAUTH_CALLBACK_HOST = "callback";
    static String OAUTH_CALLBACK_SCHEME = "x-oauthflow-twitter";
    static String OAUTH_CALLBACK_URL = OAUTH_CALLBACK_SCHEME + "://" + OAUTH_CALLBACK_HOST;
    static String OAUTH_VERIFIER = "oauth_verifier";

    static int MAX_CHARS_TWIT = 140;
}
