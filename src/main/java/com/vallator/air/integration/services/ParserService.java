/*
 * Turns XML-RPC style methodCall and methodResponse text into AirMethodCall and AirMethodResponse
 * models by recursive descent over one StringManipulator per call. parseParams opens the top
 * struct, parseMember reads name and value, and parseValue dispatches on the type tag, recursing
 * for structs and array items. Each step expects the previous one to have consumed its tags, so
 * calls follow document order. The helpers report a mismatch as false or throw code 3 quoting the
 * remaining text.
 */
package com.vallator.air.integration.services;

import com.vallator.air.integration.defines.AirDefines;
import com.vallator.air.integration.exceptions.AirIntegerationException;
import com.vallator.air.integration.models.AirArrayValue;
import com.vallator.air.integration.models.AirBooleanValue;
import com.vallator.air.integration.models.AirDateValue;
import com.vallator.air.integration.models.AirI4Value;
import com.vallator.air.integration.models.AirIntegerValue;
import com.vallator.air.integration.models.AirMember;
import com.vallator.air.integration.models.AirMethodCall;
import com.vallator.air.integration.models.AirMethodResponse;
import com.vallator.air.integration.models.AirNilValue;
import com.vallator.air.integration.models.AirStringValue;
import com.vallator.air.integration.models.AirStructValue;
import com.vallator.air.integration.models.AirValue;
import com.vallator.air.integration.models.StringManipulator;

import java.util.Arrays;

final class ParserService {

    /**
     * commandName is supplied by the caller, not read from the text, and any text before
     * <methodResponse> is skipped.
     */
    static AirMethodResponse parseAirResponse(final String commandName, final String responseString) throws AirIntegerationException {
        StringManipulator response_SM = new StringManipulator(responseString);
        response_SM.subStringTillIndexOfAndDelete("<methodResponse>");
        return AirMethodResponse.create(commandName, parseParams(response_SM).getValue());
    }

    /**
     * <methodName> is optional here; when absent the call is created with an empty name.
     */
    static AirMethodCall parseAirRequest(final String requestString) throws AirIntegerationException {
        StringManipulator request_SM = new StringManipulator(requestString);
        String methodName = "";
        request_SM.subStringTillIndexOfAndDelete("<methodCall>");
        if (startsWithAndDelete(request_SM, false, "<methodName>")) {
            methodName = request_SM.subStringTillIndexOfAndDelete("</methodName>");
        }
        return AirMethodCall.create(methodName, parseParams(request_SM).getValue());
    }

    /**
     * All four opening tags must follow one another in this order, and the first missing one
     * throws code 3. Only the first param is parsed.
     */
    private static AirStructValue parseParams(StringManipulator response) throws AirIntegerationException {
        if (startsWithAndDelete(response, true, "<params>")
                && startsWithAndDelete(response, true, "<param>")
                && startsWithAndDelete(response, true, "<value>")
                && startsWithAndDelete(response, true, "<struct>")) {
            AirStructValue airStructModel = AirStructValue.create();

            // Peeks without consuming, so </struct> and later closing tags stay unread; the loop
            // still ends because parseMember either consumes a member or throws when <member> is
            // absent.
            while (startsWith(response, false, "</struct>") == false) {
                airStructModel.addMember(parseMember(response));
            }
            return airStructModel;
        }
        return null;
    }

    /**
     * Expects <member>, an optional <name>, then a required <value>, </value> and </member>, each
     * required tag throwing code 3 when missing; with no <name> the member gets an empty name.
     */
    private static AirMember parseMember(StringManipulator response) throws AirIntegerationException {
        AirMember airMember = null;
        if (startsWithAndDelete(response, true, "<member>")) {
            String name = "";
            if (startsWithAndDelete(response, false, "<name>")) {
                name = response.subStringTillIndexOfAndDelete("</name>");
            }
            if (startsWithAndDelete(response, true, "<value>")) {
                airMember = AirMember.create(name, parseValue(response));
                startsWithAndDelete(response, true, "</value>");

            }

        }
        startsWithAndDelete(response, true, "</member>");
        return airMember;
    }

    /**
     * The matched entry's index in AirDefines.COMPARATOR_ARRAY picks the type after its tag is
     * consumed, and no match throws code 3. Cases 1, 5, 7, 9 and 11 read no text and build an
     * empty string or a null-valued model.
     */
    private static AirValue parseValue(StringManipulator response) throws AirIntegerationException {
        AirValue airValue = null;
        int matchIndex = startsWithDelete_GetMatchIndex(response, true, AirDefines.COMPARATOR_ARRAY);
        switch (matchIndex) {
            case 0:
                airValue = AirStringValue.create(response.subStringTillIndexOfAndDelete("</string>"));
                break;
            case 1:
                airValue = AirStringValue.create("");
                break;
            case 2:
                AirStructValue airStructModel = AirStructValue.create();
                // Unlike parseParams, this loop consumes </struct>, leaving the caller at
                // </value>.
                while (startsWithAndDelete(response, false, "</struct>") == false) {
                    airStructModel.addMember(parseMember(response));
                }
                airValue = airStructModel;
                break;
            case 3:
                AirArrayValue airArrayModel = AirArrayValue.create();
                if (startsWithAndDelete(response, true, "<data>")) {
                    // Reads zero or more items, stopping at the first text not starting with
                    // <value>, so an empty data block gives an empty array.
                    while (startsWithAndDelete(response, false, "<value>")) {
                        airArrayModel.addValue(parseValue(response));
                        startsWithAndDelete(response, true, "</value>");
                    }

                    startsWithAndDelete(response, true, "</data>");
                }
                airValue = airArrayModel;
                startsWithAndDelete(response, true, "</array>");
                break;

            case 4://i4 is same as int
                // Integer.parseInt throws an unwrapped NumberFormatException for text such as
                // 2147483648 or a leading space.
                airValue = AirI4Value.create(Integer.parseInt(response.subStringTillIndexOfAndDelete("</i4>")));
                break;
            case 5:
                airValue = AirI4Value.create(null);
                break;

            case 6:
                airValue = AirIntegerValue.create(Integer.parseInt(response.subStringTillIndexOfAndDelete("</int>")));
                break;
            case 7:
                airValue = AirIntegerValue.create(null);
                break;

            case 8:
                airValue = AirDateValue.create(UtilityService.airDateStringToDate(response.subStringTillIndexOfAndDelete("</dateTime.iso8601>")));
                break;
            case 9:
                airValue = AirDateValue.create(null);
                break;
            case 10:
                // Only the text 1 gives true; 0, true or an empty body give false.
                airValue = AirBooleanValue.create(response.subStringTillIndexOfAndDelete("</boolean>").equalsIgnoreCase("1"));
                break;
            case 11:
                airValue = AirBooleanValue.create(null);
                break;
            case 12:
                airValue = AirNilValue.create();
                break;

            default:
                // Any index without a case above is reported as code 2.
                throw new AirIntegerationException(2, "Passed string doesnt start with [<string> or <struct> or <array> or <i4> or <int> or <dateTime.iso8601> or <boolean>] | Passed String [" + response.getRealValue() + "]");

        }
        return airValue;
    }

    private static int startsWithDelete_GetMatchIndex(StringManipulator response, boolean throwException, String... startsWithStrings) throws AirIntegerationException {
        int matchIndex = response.startsWithDelete_GetMatchIndex(true, startsWithStrings);
        if (throwException && matchIndex == -1) {
            throw new AirIntegerationException(3, "Passed string doesnt start with [" + Arrays.toString(startsWithStrings) + "] | Passed String [" + response.getRealValue() + "]");
        }
        return matchIndex;
    }

    /**
     * With throwException false a mismatch only returns false, letting callers treat a tag as
     * optional or as a loop end.
     */
    private static boolean startsWithAndDelete(StringManipulator response, boolean throwException, String... startsWithStrings) throws AirIntegerationException {
        if (response.startsWithAndDelete(startsWithStrings)) {
            return true;
        }
        if (throwException) {
            throw new AirIntegerationException(3, "Passed string doesnt start with [" + Arrays.toString(startsWithStrings) + "] | Passed String [" + response.getRealValue() + "]");

        }
        return false;
    }

    /**
     * Peek-only: nothing is consumed, whether or not the text matches.
     */
    private static boolean startsWith(StringManipulator response, boolean throwException, String... startsWithStrings) throws AirIntegerationException {
        if (response.startsWith(startsWithStrings)) {
            return true;
        }
        if (throwException) {
            throw new AirIntegerationException(3, "Passed string doesnt start with [" + Arrays.toString(startsWithStrings) + "] | Passed String [" + response.getRealValue() + "]");

        }
        return false;
    }
}
