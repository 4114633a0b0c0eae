/*
 * Country is an enum of countries, each paired with a two-letter and a three-letter code, and it
 * can cross Android process and component boundaries as a Parcelable. Parceling writes only the
 * constant's name, and CountryCreator reads it back with valueOf, so the two sides depend only on
 * constant names staying stable. The companion's lookups scan values() in declaration order and
 * compare codes without regard to case. They return null when nothing matches.
 */
package io.xyb.libraries.core.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Each constant stores its codes as plain strings, and nothing here checks their length or
 * uniqueness, so any new entry must keep the same shape for the lookups to behave.
 */
enum class Country(
    val iso2: String,
    val iso3: String
) : Parcelable {
    /**
     * Declaration order sets each constant's ordinal and the order in which the lookups scan.
     * Parcels carry the name, not the ordinal, so inserting or reordering entries leaves parceled
     * values readable, but renaming a constant does not.
     */
    AFGHANISTAN("AF", "AFG"),
    ALAND_ISLANDS("AX", "ALA"),
    ALBANIA("AL", "ALB"),
    ALGERIA("DZ", "DZA"),
    AMERICAN_SAMOA("AS", "ASM"),
    ANDORRA("AD", "AND"),
    ANGOLA("AO", "AGO"),
    ANGUILLA("AI", "AIA"),
    ANTARCTICA("AQ", "ATA"),
    ANTIGUA_AND_BARBUDA("AG", "ATG"),
    ARGENTINA("AR", "ARG"),
    ARMENIA("AM", "ARM"),
    ARUBA("AW", "ABW"),
    AUSTRALIA("AU", "AUS"),
    AUSTRIA("AT", "AUT"),
    AZERBAIJAN("AZ", "AZE"),
    BAHAMAS("BS", "BHS"),
    BAHRAIN("BH", "BHR"),
    BANGLADESH("BD", "BGD"),
    BARBADOS("BB", "BRB"),
    BELARUS("BY", "BLR"),
    BELGIUM("BE", "BEL"),
    BELIZE("BZ", "BLZ"),
    BENIN("BJ", "BEN"),
    BERMUDA("BM", "BMU"),
    BHUTAN("BT", "BTN"),
    BOLIVIA("BO", "BOL"),
    BOSNIA_AND_HERZEGOVINA("BA", "BIH"),
    BOTSWANA("BW", "BWA"),
    BONAIRE_SINT_EUSTATIUS_AND_SABA("BQ", "BES"),
    BOUVET_ISLAND("BV", "BVT"),
    BRAZIL("BR", "BRA"),
    BRITISH_VIRGIN_ISLANDS("VG", "VGB"),
    BRITISH_INDIAN_OCEAN_TERRITORY("IO", "IOT"),
    BRUNEI_DARUSSALAM("BN", "BRN"),
    BULGARIA("BG", "BGR"),
    BURKINA_FASO("BF", "BFA"),
    BURUNDI("BI", "BDI"),
    CAMEROON("CM", "CMR"),
    CANADA("CA", "CAN"),
    CAPE_VERDE("CV", "CPV"),
    CAYMAN_ISLANDS("KY", "CYM"),
    CENTRAL_AFRICAN_REPUBLIC("CF", "CAF"),
    CHAD("TD", "TCD"),
    CHILE("CL", "CHL"),
    CHINA("CN", "CHN"),
    /**
     * These two entries sit after CHINA rather than at their alphabetical place, which affects
     * only values() order and the ordinals.
     */
    HONG_KONG_SAR_CHINA("HK", "HKG"),
    MACAO_SAR_CHINA("MO", "MAC"),
    CHRISTMAS_ISLAND("CX", "CXR"),
    COCOS_KEELING_ISLANDS("CC", "CCK"),
    COLOMBIA("CO", "COL"),
    COMOROS("KM", "COM"),
    CONGO_BRAZZAVILLE("CG", "COG"),
    CONGO_KINSHASA("CD", "COD"),
    COOK_ISLANDS("CK", "COK"),
    COSTA_RICA("CR", "CRI"),
    COTE_DIVOIRE("CI", "CIV"),
    CROATIA("HR", "HRV"),
    CUBA("CU", "CUB"),
    CURACAO("CW", "CUW"),
    CYPRUS("CY", "CYP"),
    CZECH_REPUBLIC("CZ", "CZE"),
    DENMARK("DK", "DNK"),
    DJIBOUTI("DJ", "DJI"),
    DOMINICA("DM", "DMA"),
    DOMINICAN_REPUBLIC("DO", "DOM"),
    ECUADOR("EC", "ECU"),
    EGYPT("EG", "EGY"),
    EL_SALVADOR("SV", "SLV"),
    EQUATORIAL_GUINEA("GQ", "GNQ"),
    ERITREA("ER", "ERI"),
    ESTONIA("EE", "EST"),
    ETHIOPIA("ET", "ETH"),
    FALKLAND_ISLANDS_MALVINAS("FK", "FLK"),
    FAROE_ISLANDS("FO", "FRO"),
    FIJI("FJ", "FJI"),
    FINLAND("FI", "FIN"),
    FRANCE("FR", "FRA"),
    FRENCH_GUIANA("GF", "GUF"),
    FRENCH_POLYNESIA("PF", "PYF"),
    FRENCH_SOUTHERN_TERRITORIES("TF", "ATF"),
    GABON("GA", "GAB"),
    GAMBIA("GM", "GMB"),
    GEORGIA("GE", "GEO"),
    /**
     * A code need not resemble the constant name: findByIso2("de") and findByIso3("DEU") both
     * return GERMANY.
     */
    GERMANY("DE", "DEU"),
    GHANA("GH", "GHA"),
    GIBRALTAR("GI", "GIB"),
    GREECE("GR", "GRC"),
    GREENLAND("GL", "GRL"),
    GRENADA("GD", "GRD"),
    GUADELOUPE("GP", "GLP"),
    GUAM("GU", "GUM"),
    GUATEMALA("GT", "GTM"),
    GUERNSEY("GG", "GGY"),
    GUINEA("GN", "GIN"),
    GUINEA_BISSAU("GW", "GNB"),
    GUYANA("GY", "GUY"),
    HAITI("HT", "HTI"),
    HEARD_AND_MCDONALD_ISLANDS("HM", "HMD"),
    HOLY_SEE_VATICAN_CITY_STATE("VA", "VAT"),
    HONDURAS("HN", "HND"),
    HUNGARY("HU", "HUN"),
    ICELAND("IS", "ISL"),
    INDIA("IN", "IND"),
    INDONESIA("ID", "IDN"),
    IRAN_ISLAMIC_REPUBLIC_OF("IR", "IRN"),
    IRAQ("IQ", "IRQ"),
    IRELAND("IE", "IRL"),
    ISLE_OF_MAN("IM", "IMN"),
    ISRAEL("IL", "ISR"),
    ITALY("IT", "ITA"),
    JAMAICA("JM", "JAM"),
    JAPAN("JP", "JPN"),
    JERSEY("JE", "JEY"),
    JORDAN("JO", "JOR"),
    KAZAKHSTAN("KZ", "KAZ"),
    KENYA("KE", "KEN"),
    KIRIBATI("KI", "KIR"),
    KOREA_NORTH("KP", "PRK"),
    KOREA_SOUTH("KR", "KOR"),
    KOSOVO("XK", "XKX"),
    KUWAIT("KW", "KWT"),
    KYRGYZSTAN("KG", "KGZ"),
    LAO_PDR("LA", "LAO"),
    LATVIA("LV", "LVA"),
    LEBANON("LB", "LBN"),
    LESOTHO("LS", "LSO"),
    LIBERIA("LR", "LBR"),
    LIBYA("LY", "LBY"),
    LIECHTENSTEIN("LI", "LIE"),
    LITHUANIA("LT", "LTU"),
    LUXEMBOURG("LU", "LUX"),
    MACEDONIA_REPUBLIC_OF("MK", "MKD"),
    MADAGASCAR("MG", "MDG"),
    MALAWI("MW", "MWI"),
    MALAYSIA("MY", "MYS"),
    MALDIVES("MV", "MDV"),
    MALI("ML", "MLI"),
    MALTA("MT", "MLT"),
    MARSHALL_ISLANDS("MH", "MHL"),
    MARTINIQUE("MQ", "MTQ"),
    MAURITANIA("MR", "MRT"),
    MAURITIUS("MU", "MUS"),
    MAYOTTE("YT", "MYT"),
    MEXICO("MX", "MEX"),
    MICRONESIA_FEDERATED_STATES_OF("FM", "FSM"),
    MOLDOVA("MD", "MDA"),
    MONACO("MC", "MCO"),
    MONGOLIA("MN", "MNG"),
    MONTENEGRO("ME", "MNE"),
    MONTSERRAT("MS", "MSR"),
    MOROCCO("MA", "MAR"),
    MOZAMBIQUE("MZ", "MOZ"),
    MYANMAR("MM", "MMR"),
    NAMIBIA("NA", "NAM"),
    NAURU("NR", "NRU"),
    NEPAL("NP", "NPL"),
    NETHERLANDS("NL", "NLD"),
    NETHERLANDS_ANTILLES("AN", "ANT"),
    NEW_CALEDONIA("NC", "NCL"),
    NEW_ZEALAND("NZ", "NZL"),
    NICARAGUA("NI", "NIC"),
    NIGER("NE", "NER"),
    NIGERIA("NG", "NGA"),
    NIUE("NU", "NIU"),
    NORFOLK_ISLAND("NF", "NFK"),
    NORTHERN_MARIANA_ISLANDS("MP", "MNP"),
    NORWAY("NO", "NOR"),
    OMAN("OM", "OMN"),
    PAKISTAN("PK", "PAK"),
    PALAU("PW", "PLW"),
    PALESTINIAN_TERRITORY("PS", "PSE"),
    PANAMA("PA", "PAN"),
    PAPUA_NEW_GUINEA("PG", "PNG"),
    PARAGUAY("PY", "PRY"),
    PERU("PE", "PER"),
    PHILIPPINES("PH", "PHL"),
    PITCAIRN("PN", "PCN"),
    POLAND("PL", "POL"),
    PORTUGAL("PT", "PRT"),
    PUERTO_RICO("PR", "PRI"),
    QATAR("QA", "QAT"),
    REUNION("RE", "REU"),
    ROMANIA("RO", "ROU"),
    RUSSIAN_FEDERATION("RU", "RUS"),
    RWANDA("RW", "RWA"),
    SAINT_BARTHELEMY("BL", "BLM"),
    SAINT_HELENA("SH", "SHN"),
    SAINT_KITTS_AND_NEVIS("KN", "KNA"),
    SAINT_LUCIA("LC", "LCA"),
    SAINT_MARTIN_FRENCH_PART("MF", "MAF"),
    SAINT_PIERRE_AND_MIQUELON("PM", "SPM"),
    SAINT_VINCENT_AND_GRENADINES("VC", "VCT"),
    SAMOA("WS", "WSM"),
    SAN_MARINO("SM", "SMR"),
    SAO_TOME_AND_PRINCIPE("ST", "STP"),
    SAUDI_ARABIA("SA", "SAU"),
    SENEGAL("SN", "SEN"),
    SERBIA("RS", "SRB"),
    SEYCHELLES("SC", "SYC"),
    SIERRA_LEONE("SL", "SLE"),
    SINGAPORE("SG", "SGP"),
    SINT_MAARTEN("SX", "SXM"),
    SLOVAKIA("SK", "SVK"),
    SLOVENIA("SI", "SVN"),
    SOLOMON_ISLANDS("SB", "SLB"),
    SOMALIA("SO", "SOM"),
    SOUTH_AFRICA("ZA", "ZAF"),
    SOUTH_GEORGIA_AND_THE_SOUTH_SANDWICH_ISLANDS("GS", "SGS"),
    SOUTH_SUDAN("SS", "SSD"),
    SPAIN("ES", "ESP"),
    SRI_LANKA("LK", "LKA"),
    SUDAN("SD", "SDN"),
    SURINAME("SR", "SUR"),
    SVALBARD_AND_JAN_MAYEN_ISLANDS("SJ", "SJM"),
    SWAZILAND("SZ", "SWZ"),
    SWEDEN("SE", "SWE"),
    SWITZERLAND("CH", "CHE"),
    SYRIAN_ARAB_REPUBLIC_SYRIA("SY", "SYR"),
    TAIWAN_REPUBLIC_OF_CHINA("TW", "TWN"),
    TAJIKISTAN("TJ", "TJK"),
    TANZANIA_UNITED_REPUBLIC_OF("TZ", "TZA"),
    THAILAND("TH", "THA"),
    TIMOR_LESTE("TL", "TLS"),
    TOGO("TG", "TGO"),
    TOKELAU("TK", "TKL"),
    TONGA("TO", "TON"),
    TRINIDAD_AND_TOBAGO("TT", "TTO"),
    TUNISIA("TN", "TUN"),
    TURKEY("TR", "TUR"),
    TURKMENISTAN("TM", "TKM"),
    TURKS_AND_CAICOS_ISLANDS("TC", "TCA"),
    TUVALU("TV", "TUV"),
    UGANDA("UG", "UGA"),
    UKRAINE("UA", "UKR"),
    UNITED_ARAB_EMIRATES("AE", "ARE"),
    UNITED_KINGDOM("GB", "GBR"),
    UNITED_STATES_OF_AMERICA("US", "USA"),
    US_MINOR_OUTLYING_ISLANDS("UM", "UMI"),
    URUGUAY("UY", "URY"),
    UZBEKISTAN("UZ", "UZB"),
    VANUATU("VU", "VUT"),
    VENEZUELA_BOLIVARIAN_REPUBLIC("VE", "VEN"),
    VIET_NAM("VN", "VNM"),
    VIRGIN_ISLANDS_US("VI", "VIR"),
    WALLIS_AND_FUTUNA_ISLANDS("WF", "WLF"),
    WESTERN_SAHARA("EH", "ESH"),
    YEMEN("YE", "YEM"),
    ZAMBIA("ZM", "ZMB"),
    ZIMBABWE("ZW", "ZWE");

    /**
     * CountryCreator rebuilds a Country from the single name string that writeToParcel writes, so
     * both must keep the same one-field layout.
     */
    class CountryCreator : Parcelable.Creator<Country> {
        /**
         * A null string in the parcel throws a NullPointerException at the !! operator. A name
         * with no matching constant, such as one from a build where that constant was renamed,
         * makes valueOf throw IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel) = Country.valueOf(parcel.readString()!!)
        /**
         * The array's slots start as null, as Parcelable.Creator expects before the parcel code
         * fills them.
         */
        override fun newArray(size: Int) = arrayOfNulls<Country>(size)
    }

    /**
     * Zero means the parcel holds no file descriptors or other special objects.
     */
    override fun describeContents() = 0
    /**
     * Only the enum name is written, and the flags are ignored; the codes are not needed because
     * the constant carries them.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = CountryCreator()

        /**
         * This is a linear scan over every constant that returns the first one whose two-letter
         * code matches case-insensitively. For example, "gb" returns UNITED_KINGDOM, while an
         * empty or unknown code returns null.
         */
        fun findByIso2(iso2: String): Country? =
            Country.values().find { it.iso2.equals(iso2, ignoreCase = true) }

        /**
         * This works the same way on the three-letter code: "che" returns SWITZERLAND, and "XYZ"
         * returns null.
         */
        fun findByIso3(iso3: String): Country? =
            Country.values().find { it.iso3.equals(iso3, ignoreCase = true) }
    }
}
