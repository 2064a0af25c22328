/*
 * Converts between AIR date text and java.util.Date with the shared AirDefines.AIR_DATE_FORMATTER,
 * passing null through in both directions and wrapping failures in AirIntegerationException, code
 * 4 for parsing and 5 for formatting.
 */
package com.vallator.air.integration.services;

import com.vallator.air.integration.defines.AirDefines;
import com.vallator.air.integration.exceptions.AirIntegerationException;

import java.text.ParseException;
import java.util.Date;

/**
 * Provides some utility methods
 *
 */
public final class UtilityService {

    public static Date airDateStringToDate(String inputString) throws AirIntegerationException {
        try {
            if (inputString == null) {
                return null;
            }

            return AirDefines.AIR_DATE_FORMATTER.parse(inputString);

        } catch (ParseException ex) {
            throw new AirIntegerationException(4, "inputString= " + inputString, ex);
        } catch (Exception ex) {
            // Runtime failures from the formatter also map to code 4, keeping the cause.
            throw new AirIntegerationException(4, "inputString= " + inputString, ex);
        }
    }

    public static String dateToAirDateString(Date inputDate) throws AirIntegerationException {
        try {
            if (inputDate == null) {
                return null;
            }

            return AirDefines.AIR_DATE_FORMATTER.format(inputDate);

        } catch (Exception ex) {
            // inputDate is non-null here because null returned early, so getTime can add the
            // millisecond value.
            throw new AirIntegerationException(5, "inputDate= " + inputDate + " | inMillisecs= " + inputDate.getTime(), ex);
        }
    }

}
