package com.vallator.air.integration.services;

import com.vallator.air.integration.exceptions.AirIntegerationException;
import com.vallator.air.integration.models.AirHttpResponse;
import com.vallator.air.integration.models.AirMethod;
import com.vallator.air.integration.models.AirMethodCall;
import com.vallator.air.integration.models.AirMethodResponse;
import com.vallator.air.integration.models.AirServer;
import com.vallator.air.integration.models.EvaluateResult;
import com.vallator.air.integration.models.PathExpression;

/**
 * This is the AirService used to perform all AIR Request operations
 *
 */
public final class AirService {

    /**
     * @return AIR Request XML of the model
     */
    public static String generateAirRequest(AirMethodCall airMethodCallModel) throws AirIntegerationException {
        // Like every method here, this delegates to a package-private service, so its exceptions
        // pass through unchanged.
        return GeneratorService.generateAirRequest(airMethodCallModel);
    }

    /**
     * @return AIR Response XML of the model
     */
    public static String generateAirResponse(AirMethodResponse airMethodResponseModel) throws AirIntegerationException {
        return GeneratorService.generateAirResponse(airMethodResponseModel);
    }

    public static AirMethodCall parseAirRequest(String airRequest) throws AirIntegerationException {
        return ParserService.parseAirRequest(airRequest);
    }

    public static AirMethodResponse parseAirResponse(String methodName, String airResponse) throws AirIntegerationException {
        return ParserService.parseAirResponse(methodName, airResponse);
    }

    /**
     * Finds all path occurences in the given airMethod, or only the first for a findFirstMember
     * path, and returns them in a list housed in the evaluateResult
     */
    public static EvaluateResult evaluateExpression(PathExpression path, AirMethod airMethod) {
        return PathFinderService.evaluateExpression(path, airMethod);
    }

    /**
     * Send AIR Request as String to a AIR Server
     */
    public static AirHttpResponse sendAirRequest(AirServer airServer, String postBody) throws AirIntegerationException {
        // The body is posted as given, with the server's timeouts, charset and optional headers.
        return HttpService.sendRequest(airServer.getUrl(), postBody, airServer.getConnTimeOut(), airServer.getReadTimeOut(),
                airServer.getCharSet(), airServer.getUserAgent(), airServer.getHost(), airServer.getAuthorization());
    }

    /**
     * Send request to a AIR Server
     */
    public static AirHttpResponse sendAirRequest(AirServer airServer, AirMethodCall airMethodCall) throws AirIntegerationException {
        // A generation failure is thrown before any connection is opened.
        String postBody = GeneratorService.generateAirRequest(airMethodCall);
        return HttpService.sendRequest(airServer.getUrl(), postBody, airServer.getConnTimeOut(), airServer.getReadTimeOut(),
                airServer.getCharSet(), airServer.getUserAgent(), airServer.getHost(), airServer.getAuthorization());
    }

    /**
     * Send AIR Request to a AIR Server and parses the AIR Response
     */
    public static AirMethodResponse sendAirRequestAndParseResponse(AirServer airServer, AirMethodCall airMethodCall) throws AirIntegerationException {
        String postBody = GeneratorService.generateAirRequest(airMethodCall);
        AirHttpResponse airHttpResponse = HttpService.sendRequest(airServer.getUrl(), postBody, airServer.getConnTimeOut(), airServer.getReadTimeOut(),
                airServer.getCharSet(), airServer.getUserAgent(), airServer.getHost(), airServer.getAuthorization());
        // The call's method name selects how the response is parsed.
        return ParserService.parseAirResponse(airMethodCall.getMethodName(), airHttpResponse.getResponseString());
    }

    /**
     * Send AIR Request to a AIR Server and parses the AIR Response
     */
    public static AirMethodResponse sendAirRequestAndParseResponse(AirServer airServer, String postBody) throws AirIntegerationException {
        // 12 is the length of "<methodName>". The body must contain both tags. Otherwise indexOf
        // returns -1 and substring throws StringIndexOutOfBoundsException before any request is
        // sent. The name is used exactly as written between the tags.
        String methodName = postBody.substring(postBody.indexOf("<methodName>") + 12, postBody.indexOf("</methodName>"));
        AirHttpResponse airHttpResponse = HttpService.sendRequest(airServer.getUrl(), postBody, airServer.getConnTimeOut(), airServer.getReadTimeOut(),
                airServer.getCharSet(), airServer.getUserAgent(), airServer.getHost(), airServer.getAuthorization());
        return ParserService.parseAirResponse(methodName, airHttpResponse.getResponseString());
    }
}
