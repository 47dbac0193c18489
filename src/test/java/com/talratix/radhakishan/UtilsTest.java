/*
 * Checks the Utils date helpers on fixed and today-relative ISO dates: formatting with the year,
 * the weekday variant, the countdown text, and the empty string returned otherwise.
 */
package com.talratix.radhakishan;

import static org.junit.Assert.assertEquals;

import com.talratix.radhakishan.utils.Utils;

import org.junit.Test;

import java.time.LocalDate;

public class UtilsTest {

    @Test
    public void datesAreWrittenWithTheirYear() {
        assertEquals("Nov 19, 2018", Utils.getDateWIthYear("2018-11-19"));
        assertEquals("Monday, Nov 19, 2018", Utils.getDayDateWIthYear("2018-11-19"));
        assertEquals("", Utils.getDateWIthYear("19/11/2018"));
    }

    @Test
    public void daysToGoCountOnlyDaysAhead() {
        // Countdown dates are built from today, so the expected text holds whatever day the test
        // runs.
        LocalDate today = LocalDate.now();
        assertEquals("12 days to go", Utils.getDaysDifference(today.plusDays(12).toString()));
        assertEquals("1 days to go", Utils.getDaysDifference(today.plusDays(1).toString()));
        assertEquals("", Utils.getDaysDifference(today.toString()));
        assertEquals("", Utils.getDaysDifference("2018-11-19"));
    }
}
