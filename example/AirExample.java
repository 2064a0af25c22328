/*
 * The library's example: sends a GetBalanceAndDate call to the AIR server at the URL given as the
 * argument, prints the parsed response, then responseCode and subscriberNumber found in it.
 * Run it after "mvn -B test" with "java -cp target/classes example/AirExample.java URL".
 */

import com.vallator.air.integration.models.AirDateValue;
import com.vallator.air.integration.models.AirMember;
import com.vallator.air.integration.models.AirMethodCall;
import com.vallator.air.integration.models.AirMethodResponse;
import com.vallator.air.integration.models.AirServer;
import com.vallator.air.integration.models.AirStringValue;
import com.vallator.air.integration.models.PathExpression;
import com.vallator.air.integration.services.AirService;

import java.util.Date;

public class AirExample {

    public static void main(String[] args) throws Exception {
        // originTimeStamp is taken when the call is built, so no two runs send the same call.
        AirMethodCall call = AirMethodCall.create("GetBalanceAndDate",
                AirMember.create("subscriberNumber", AirStringValue.create("4790000001")),
                AirMember.create("originTimeStamp", AirDateValue.create(new Date())),
                AirMember.create("originTransactionID", AirStringValue.create("1001")));
        // args[0] is the server URL; running with no argument throws
        // ArrayIndexOutOfBoundsException before any request is sent.
        AirMethodResponse response = AirService.sendAirRequestAndParseResponse(new AirServer(args[0], 5000, 5000), call);
        System.out.println(response);
        // A path can match several members; only the first match is printed.
        System.out.println("responseCode= " + AirService.evaluateExpression(PathExpression.create("responseCode"), response).getMemberAt(0).getValueAsString());
        System.out.println("subscriberNumber= " + AirService.evaluateExpression(PathExpression.create("subscriberNumber"), response).getMemberAt(0).getValueAsString());
    }
}
