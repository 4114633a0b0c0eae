/*
 * Checks that UkAddressBuilder, given all seven property keys, renders one line per part except
 * the two localities, which share a comma-joined line, and ends with the country name.
 */
package com.torbedor.idsmart.service;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UkAddressBuilderTest {

    @Test
    public void anAddressWithSixPartsKeepsThemAll() {
        UkAddressBuilder builder = new UkAddressBuilder();
        builder.setProperty(UkAddressBuilder.BUILDING_NAME, "Rose Court");
        builder.setProperty(UkAddressBuilder.DEPENDENT_THOROUGHFARE, "Back Lane");
        builder.setProperty(UkAddressBuilder.THOROUGHFARE, "High Street");
        builder.setProperty(UkAddressBuilder.DOUBLE_DEPENDENT_LOCALITY, "Tyre Industrial Estate");
        builder.setProperty(UkAddressBuilder.DEPENDENT_LOCALITY, "Blackhall");
        builder.setProperty(UkAddressBuilder.POST_TOWN, "Edinburgh");
        builder.setProperty(UkAddressBuilder.POST_CODE, "EH4 3RW");

        // Seven values give six address lines (double dependent locality first, then dependent
        // locality, joined by ", "), then "United Kingdom", all joined by newlines.
        assertEquals("Rose Court\nBack Lane\nHigh Street\nTyre Industrial Estate, Blackhall\nEdinburgh\nEH4 3RW\nUnited Kingdom",
                builder.build().toString());
    }
}
