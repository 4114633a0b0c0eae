/*
 * Four constants, three tiers and SERVICEDOWN. Gson matches them by constant name when reading the
 * "country_tier" key.
 */
package com.quaritec.quaritec.models.registration;

public enum CountryTier {

    TIER1, TIER2, TIER3, SERVICEDOWN;


}
