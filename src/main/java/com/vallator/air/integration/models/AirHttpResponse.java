package com.vallator.air.integration.models;

/**
 * The HTTP status code and the body that an Air endpoint answered with.
 */
public class AirHttpResponse {

    private final int responseCode;
    private final String responseString;

    /**
     * Neither value is checked, so any status code and a null body are kept as given.
     */
    public AirHttpResponse(int responseCode, String responseString) {
        this.responseCode = responseCode;
        this.responseString = responseString;
    }

    /**
     * @return the responseCode
     */
    public int getResponseCode() {
        return responseCode;
    }

    /**
     * @return the responseString
     */
    public String getResponseString() {
        return responseString;
    }

}
