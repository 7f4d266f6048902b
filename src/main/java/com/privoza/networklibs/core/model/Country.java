/*
 * Read-only model with a single field and no setter; countryCode stays null until it is filled.
 */
package com.privoza.networklibs.core.model;

/**
 * The country look-up's answer; countryCode is an ISO code such as "VN".
 */
public class Country {
    private String countryCode;

    public String getCountryCode() {
        return countryCode;
    }
}
