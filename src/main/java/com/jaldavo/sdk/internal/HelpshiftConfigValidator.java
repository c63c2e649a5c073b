package com.jaldavo.sdk.internal;

import com.helpshift.HelpshiftInstallException;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HelpshiftConfigValidator {

    private static final Pattern DOMAIN_PATTERN = Pattern.compile("");

    /**
     * A utility method that validates the input parameters in Helpshift.install() method.
     */
    public static boolean validate(String domainName, String platformId) throws HelpshiftInstallException {
        boolean isDomainValid = isValidDomain(domainName);
        if(!isDomainValid) {
            throw new HelpshiftInstallException("The domain name used in the Helpshift.install() is not valid!") ;
        }
        boolean isPlatformIdValid = isValidPlatformId(platformId);
        if(!isPlatformIdValid) {
            throw new HelpshiftInstallException("The platform id used in the Helpshift.install() is not valid!");
        }
        return true;
    }

    /**
     * A domain method that validates the input domain name in Helpshift.install() method.
     */
    private static boolean isValidDomain(String domainName) {
        if(StringUtils2.isEmpty(domainName)) return false;
        List<String> triDomain = Arrays.asList(domainName.trim().split("\\."));
        return triDomain.size() >= 3 && !triDomain.contains("");
    }

    /**
     * A utility method that validates the input platformId in Helpshift.install() method.
     */
    private static boolean isValidPlatformId(String platformId) {
        if(!StringUtils2.isNotEmpty(platformId)) return false;
        Matcher domainMatcher = DOMAIN_PATTERN.matcher(platformId.trim());
        return domainMatcher.matches();
    }
}
