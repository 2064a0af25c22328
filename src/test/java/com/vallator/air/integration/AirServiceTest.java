/*
 * Unit tests for the XML side of AirService, and for UtilityService, PathExpression and
 * StringManipulator, all run without a network. Helpers build response XML from member snippets
 * with newlines and indentation between tags. assertCode checks that a job throws
 * AirIntegerationException with a given code at the head of its message. The tests cover writing
 * calls and responses, reading every value form including empty tags, path evaluation by member,
 * first match and global search, date conversion both ways, the deprecated find, and the layout of
 * failure messages.
 */
package com.vallator.air.integration;

import com.vallator.air.integration.exceptions.AirIntegerationException;
import com.vallator.air.integration.models.AirArrayValue;
import com.vallator.air.integration.models.AirBooleanValue;
import com.vallator.air.integration.models.AirDateValue;
import com.vallator.air.integration.models.AirIntegerValue;
import com.vallator.air.integration.models.AirMember;
import com.vallator.air.integration.models.AirMethodCall;
import com.vallator.air.integration.models.AirMethodResponse;
import com.vallator.air.integration.models.AirNilValue;
import com.vallator.air.integration.models.AirStringValue;
import com.vallator.air.integration.models.AirStructValue;
import com.vallator.air.integration.models.AirValue;
import com.vallator.air.integration.models.EvaluateResult;
import com.vallator.air.integration.models.PathExpression;
import com.vallator.air.integration.models.StringManipulator;
import com.vallator.air.integration.services.AirService;
import com.vallator.air.integration.services.UtilityService;
import org.junit.Test;
import org.junit.function.ThrowingRunnable;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class AirServiceTest {

    /**
     * AIR date text with an explicit offset, paired with the epoch milliseconds it must parse to;
     * two tests check parsing against this pair.
     */
    private static final String DATE_TEXT = "20240302T14:05:09+0200";
    private static final long DATE_MILLIS = 1709381109000L;

    /**
     * Puts a newline and a space between each tag, so every parse test also proves that whitespace
     * between elements is skipped.
     */
    static String member(String name, String value) {
        return "<member>\n <name>" + name + "</name>\n <value>" + value + "</value>\n</member>\n";
    }

    /**
     * Wraps the members in one struct param inside a methodResponse with an XML declaration,
     * indented over several lines as a formatted server reply would be.
     */
    static String response(String members) {
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<methodResponse>\n <params>\n  <param>\n   <value>\n    <struct>\n"
                + members + "    </struct>\n   </value>\n  </param>\n </params>\n</methodResponse>\n";
    }

    /**
     * Messages start "exceptionCode= N | ...". Splitting on the regex " \\|" and keeping part 0
     * leaves "exceptionCode= N", so only the code is compared; code 7 expects "exceptionCode= 7".
     * AirServiceSendTest reuses this helper.
     */
    static void assertCode(int code, ThrowingRunnable job) {
        AirIntegerationException ex = assertThrows(AirIntegerationException.class, job);
        assertEquals("exceptionCode= " + code, ex.getMessage().split(" \\|")[0]);
    }

    /** Two accounts in an array of structs and an offer in a nested struct. */
    private static AirMethodResponse accounts() throws AirIntegerationException {
        // The account IDs are 1 and 2, and offerID uses the <i4> form rather than <int>, so path
        // tests read both integer forms through array and struct nesting.
        return AirService.parseAirResponse("GetBalanceAndDate", response(
                member("dedicatedAccountInformation", "<array><data>"
                        + "<value><struct>" + member("dedicatedAccountID", "<int>1</int>") + "</struct></value>"
                        + "<value><struct>" + member("dedicatedAccountID", "<int>2</int>") + "</struct></value>"
                        + "</data></array>")
                + member("offer", "<struct>" + member("offerID", "<i4>9</i4>") + "</struct>")));
    }

    /**
     * Joins each matched member's string form with single spaces and trims the last one, so two
     * matches give "1 2" and no match gives "".
     */
    private static String values(EvaluateResult result) {
        StringBuilder text = new StringBuilder();
        for (AirMember airMember : result.getMembersArray()) {
            text.append(airMember.getValueAsString()).append(' ');
        }
        return text.toString().trim();
    }

    @Test
    public void writesRequest() throws Exception {
        // The expected dateTime text below comes from dateToAirDateString on this same Date, so
        // the assertion holds whatever offset the formatter writes.
        Date date = UtilityService.airDateStringToDate(DATE_TEXT);
        AirMethodCall call = AirMethodCall.create("UpdateBalanceAndDate",
                AirMember.create("text", AirStringValue.create("a&b<c>")),
                AirMember.create("amount", AirIntegerValue.create(-42)),
                AirMember.create("flag", AirBooleanValue.create(true)),
                AirMember.create("when", AirDateValue.create(date)),
                AirMember.create("list", AirArrayValue.create(AirStructValue.create(AirMember.create("id", AirStringValue.create("x"))))),
                AirMember.create("inner", AirStructValue.create(AirMember.create("n", AirIntegerValue.create(1)))));
        // Pins the wire format: no whitespace between tags, & < > escaped in string content, true
        // written as 1, the minus sign kept, arrays written as <array><data> with one <value> per
        // item, and a struct nested inside a value.
        assertEquals("<methodCall><methodName>UpdateBalanceAndDate</methodName><params><param><value><struct>"
                + "<member><name>text</name><value><string>a&amp;b&lt;c&gt;</string></value></member>"
                + "<member><name>amount</name><value><int>-42</int></value></member>"
                + "<member><name>flag</name><value><boolean>1</boolean></value></member>"
                + "<member><name>when</name><value><dateTime.iso8601>" + UtilityService.dateToAirDateString(date) + "</dateTime.iso8601></value></member>"
                + "<member><name>list</name><value><array><data><value><struct>"
                + "<member><name>id</name><value><string>x</string></value></member></struct></value></data></array></value></member>"
                + "<member><name>inner</name><value><struct><member><name>n</name><value><int>1</int></value></member></struct></value></member>"
                + "</struct></value></param></params></methodCall>", AirService.generateAirRequest(call));
    }

    @Test
    public void writesResponse() throws Exception {
        // A response is written with no XML declaration and no method name; the name passed to
        // create does not appear in the output.
        assertEquals("<methodResponse><params><param><value><struct>"
                + "<member><name>responseCode</name><value><int>0</int></value></member>"
                + "</struct></value></param></params></methodResponse>",
                AirService.generateAirResponse(AirMethodResponse.create("GetBalanceAndDate", AirMember.create("responseCode", AirIntegerValue.create(0)))));
    }

    @Test
    public void readsRequest() throws Exception {
        // The input has an XML declaration and newlines around methodName, both of which the
        // request parser has to skip.
        AirMethodCall call = AirService.parseAirRequest("<?xml version=\"1.0\"?>\n<methodCall>\n<methodName>GetBalanceAndDate</methodName>\n"
                + "<params><param><value><struct>" + member("subscriberNumber", "<string>4790000001</string>")
                + "</struct></value></param></params></methodCall>");
        assertEquals("GetBalanceAndDate", call.getMethodName());
        assertEquals("4790000001", call.getValue().get("subscriberNumber").getStringValue());
    }

    @Test
    public void readsResponseWithEveryValueForm() throws Exception {
        // Each typed form appears filled and as a self-closing empty tag. Only the empty string
        // reads back as ""; empty i4, int, dateTime and boolean read back as null.
        AirMethodResponse parsed = AirService.parseAirResponse("GetBalanceAndDate", response(
                member("s", "<string>abc</string>") + member("es", "<string/>")
                + member("i", "<i4>4</i4>") + member("ei", "<i4/>")
                + member("n", "<int>-7</int>") + member("en", "<int/>")
                + member("d", "<dateTime.iso8601>" + DATE_TEXT + "</dateTime.iso8601>") + member("ed", "<dateTime.iso8601/>")
                + member("b", "<boolean>1</boolean>") + member("eb", "<boolean/>")
                + member("nil", "<nil/>")
                + member("st", "<struct>" + member("x", "<boolean>0</boolean>") + "</struct>")
                + member("arr", "<array>\n<data>\n<value><int>1</int></value>\n<value><string>y</string></value>\n</data>\n</array>")
                + member("ea", "<array><data></data></array>")));
        HashMap<String, AirMember> members = parsed.getValue();
        assertEquals("GetBalanceAndDate", parsed.getMethodName());
        // Fourteen members: every member is kept, including the empty ones, nil and the empty
        // array.
        assertEquals(14, members.size());
        assertEquals("abc", members.get("s").getStringValue());
        assertEquals("", members.get("es").getStringValue());
        assertEquals(Integer.valueOf(4), members.get("i").getIntegerValue());
        assertNull(members.get("ei").getIntegerValue());
        assertEquals(Integer.valueOf(-7), members.get("n").getIntegerValue());
        assertNull(members.get("en").getIntegerValue());
        assertEquals(DATE_MILLIS, members.get("d").getDateValue().getTime());
        assertNull(members.get("ed").getDateValue());
        assertEquals(true, members.get("b").getBooleanValue());
        assertNull(members.get("eb").getBooleanValue());
        assertTrue(members.get("nil").getValue() instanceof AirNilValue);
        assertEquals(false, members.get("st").getStructValue().get("x").getBooleanValue());
        List<AirValue> array = members.get("arr").getArrayValue();
        assertEquals(2, array.size());
        assertEquals(Integer.valueOf(1), array.get(0).getIntegerValue());
        assertEquals("y", array.get(1).getStringValue());
        // An array whose data element is empty gives an empty list, not null.
        assertTrue(members.get("ea").getArrayValue().isEmpty());
    }

    @Test
    public void startsWithResumesACandidateOnlyAfterWhatTheEarlierOnesMatched() {
        // "<ix>" starts with neither candidate, so false. "<i4>" fails "<int>" after "<i" but then
        // matches the second candidate "<i4>", so true.
        assertFalse(new StringManipulator("<ix>").startsWith("<iy>", "ab"));
        assertTrue(new StringManipulator("<i4>").startsWith("<int>", "<i4>"));
    }

    @Test
    public void evaluatesMemberAndGlobalPaths() throws Exception {
        AirMethodResponse parsed = accounts();
        // A slash path descends by member name. Passing through an array yields one match per
        // element, so both IDs come back in array order.
        assertEquals("1 2", values(AirService.evaluateExpression(PathExpression.create("dedicatedAccountInformation/dedicatedAccountID"), parsed)));
        assertEquals("9", values(AirService.evaluateExpression(PathExpression.create().addMember("offer").findMember("offerID"), parsed)));
        // A global search finds the name at any depth, inside array elements as well as inside a
        // plain nested struct.
        assertEquals("1 2", values(AirService.evaluateExpression(PathExpression.create().findMemberGlobaly("dedicatedAccountID"), parsed)));
        assertEquals("9", values(AirService.evaluateExpression(PathExpression.create().findMemberGlobaly("offerID"), parsed)));
    }

    @Test
    public void findFirstMemberKeepsOnlyTheFirstMatch() throws Exception {
        AirMethodResponse parsed = accounts();
        // On the same array, findFirstMember stops after the first element's ID, while findMember
        // returns the IDs of both elements.
        assertEquals("1", values(AirService.evaluateExpression(PathExpression.create().addMember("dedicatedAccountInformation").findFirstMember("dedicatedAccountID"), parsed)));
        assertEquals("1 2", values(AirService.evaluateExpression(PathExpression.create().addMember("dedicatedAccountInformation").findMember("dedicatedAccountID"), parsed)));
    }

    @Test
    public void convertsDatesBothWays() throws Exception {
        Date date = UtilityService.airDateStringToDate(DATE_TEXT);
        // Parsing applies the offset written in the text, so the instant matches DATE_MILLIS.
        assertEquals(DATE_MILLIS, date.getTime());
        String text = UtilityService.dateToAirDateString(date);
        // The formatted text may carry a different offset, so only its shape is checked, then it
        // must parse back to the same instant.
        assertTrue(text, text.matches("\\d{8}T\\d\\d:\\d\\d:\\d\\d[+-]\\d{4}"));
        assertEquals(date, UtilityService.airDateStringToDate(text));
    }

    @Test
    @SuppressWarnings("deprecation")
    public void findsStructMembersByXPath() throws Exception {
        AirMethodResponse parsed = accounts();
        // The XPath is rooted at the struct: "/offer/offerID" yields the single i4 value 9, and
        // the array path yields one result per account.
        assertEquals(Integer.valueOf(9), parsed.find("/offer/offerID").get(0).getIntegerValue());
        assertEquals(2, parsed.find("/dedicatedAccountInformation/dedicatedAccountID").size());
    }

    @Test
    @SuppressWarnings("deprecation")
    public void failuresCarryTheirCodes() {
        // <double> is not a value form the reader accepts, so parsing fails with code 3.
        assertCode(3, () -> AirService.parseAirResponse("GetBalanceAndDate", response(member("a", "<double>1.5</double>"))));
        // Nil can be read but not written, so generating a response with a nil member gives code
        // 2.
        assertCode(2, () -> AirService.generateAirResponse(AirMethodResponse.create("GetBalanceAndDate", AirMember.create("a", AirNilValue.create()))));
        // Text not in the AIR date layout fails to parse, with code 4.
        assertCode(4, () -> UtilityService.airDateStringToDate("2024-03-02"));
        // find with a relative path on a response that has no members gives code 0.
        assertCode(0, () -> AirMethodResponse.create("GetBalanceAndDate").find("a/b"));
    }

    @Test
    public void failureReportsCodeBundleTextDetailAndCause() {
        AirIntegerationException ex = assertThrows(AirIntegerationException.class, () -> UtilityService.airDateStringToDate("2024-03-02"));
        // Parts appear in this order, each joined by " | ": the code, the text for that code, the
        // detail naming the input, and the cause's class. startsWith allows further text after the
        // class name.
        assertTrue(ex.getMessage(), ex.getMessage().startsWith("exceptionCode= 4 | exceptionMessage= The text is not an AIR date"
                + " | detailedMessage= inputString= 2024-03-02 | parentCause= java.text.ParseException"));
        // toString is the full message wrapped in the class name and braces.
        assertEquals("AirIntegerationException{" + ex.getMessage() + "}", ex.toString());
    }
}
