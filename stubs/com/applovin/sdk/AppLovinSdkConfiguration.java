// Stand-in for com.applovin.sdk.AppLovinSdkConfiguration: the user's country (the device's, as an uppercase ISO
// code, "" when unknown) and whether the GDPR consent dialog applies there (EU/EEA and UK).
package com.applovin.sdk;

import android.content.Context;
import android.os.LocaleList;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class AppLovinSdkConfiguration {
    public enum ConsentDialogState { UNKNOWN, APPLIES, DOES_NOT_APPLY }

    private static final Set<String> GDPR_COUNTRIES = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR", "DE", "GR", "HU", "IE", "IT", "LV", "LT",
            "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE", // EU
            "IS", "LI", "NO", // EEA
            "GB"));

    private final String countryCode;

    AppLovinSdkConfiguration(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public ConsentDialogState getConsentDialogState() {
        if (countryCode.isEmpty()) return ConsentDialogState.UNKNOWN;
        return GDPR_COUNTRIES.contains(countryCode) ? ConsentDialogState.APPLIES : ConsentDialogState.DOES_NOT_APPLY;
    }

    /** The country of the device's first locale, else of the default locale; "" when neither names one. */
    static String deviceCountry(Context context) {
        LocaleList locales = context.getResources().getConfiguration().getLocales();
        String country = locales.isEmpty() ? "" : isoCountry(locales.get(0).getCountry());
        return country.isEmpty() ? isoCountry(Locale.getDefault().getCountry()) : country;
    }

    // Locales may carry a UN M.49 region ("419") instead of a two-letter country.
    private static String isoCountry(String region) {
        if (region == null || region.length() != 2) return "";
        for (int i = 0; i < 2; i++) {
            char c = region.charAt(i);
            if (!((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z'))) return "";
        }
        return region.toUpperCase(Locale.ROOT);
    }
}
