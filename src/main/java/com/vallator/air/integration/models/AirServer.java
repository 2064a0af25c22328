/*
 * Mutable holder for the settings of one Air server: URL, connect and read timeouts, character
 * set, and optional user agent, host and authorization texts. The constructors differ in how they
 * treat a zero timeout, and the setters store values exactly as given.
 */
package com.vallator.air.integration.models;

public class AirServer {

    private String url;
    private int connTimeOut;
    private int readTimeOut;
    private String charSet;
    private String userAgent;
    private String host;
    private String authorization;

    /**
     * Leaves url, charSet, userAgent, host and authorization null and both timeouts at 0.
     */
    public AirServer() {

    }

    public AirServer(String url, int connTimeOut, int readTimeOut) {
        this.url = url;
        
        // A zero connect timeout becomes Integer.MAX_VALUE, so new AirServer(url, 0, 5000) stores
        // 2147483647 and 5000; any other value, negative ones included, is kept.
        if (connTimeOut == 0) {
            this.connTimeOut = Integer.MAX_VALUE;
        } else {
            this.connTimeOut = connTimeOut;
        }
        
         // The read timeout follows the same rule on its own, so passing 0 for both sets both to
         // Integer.MAX_VALUE.
         if (readTimeOut == 0) {
            this.readTimeOut = Integer.MAX_VALUE;
        } else {
            this.readTimeOut = readTimeOut;
        }
        
        this.charSet = null;
        this.userAgent = null;
        this.host = null;
        this.authorization = null;
    }

    public AirServer(String url, int connTimeOut, int readTimeOut, String charSet) {
        this.url = url;
        
        if (connTimeOut == 0) {
            this.connTimeOut = Integer.MAX_VALUE;
        } else {
            this.connTimeOut = connTimeOut;
        }
        
         if (readTimeOut == 0) {
            this.readTimeOut = Integer.MAX_VALUE;
        } else {
            this.readTimeOut = readTimeOut;
        }
        
        // The four-argument constructor sets only charSet among the optional texts; userAgent,
        // host and authorization stay null.
        this.charSet = charSet;
        this.userAgent = null;
        this.host = null;
        this.authorization = null;
    }

    /**
     * Unlike the shorter constructors, this one stores both timeouts unchanged, so a 0 stays 0
     * rather than becoming Integer.MAX_VALUE.
     */
    public AirServer(String url, int connTimeOut, int readTimeOut, String charSet, String userAgent, String host, String authorization) {
        this.url = url;
        this.connTimeOut = connTimeOut;
        this.readTimeOut = readTimeOut;
        this.charSet = charSet;
        this.userAgent = userAgent;
        this.host = host;
        this.authorization = authorization;
    }

    /**
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param url the url to set
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @return the connTimeOut
     */
    public int getConnTimeOut() {
        return connTimeOut;
    }

    /**
     * @param connTimeOut the connTimeOut to set
     */
    public void setConnTimeOut(int connTimeOut) {
        // The setters also skip the zero-to-MAX_VALUE mapping, so setConnTimeOut(0) stores 0.
        this.connTimeOut = connTimeOut;
    }

    /**
     * @return the readTimeOut
     */
    public int getReadTimeOut() {
        return readTimeOut;
    }

    /**
     * @param readTimeOut the readTimeOut to set
     */
    public void setReadTimeOut(int readTimeOut) {
        this.readTimeOut = readTimeOut;
    }

    /**
     * @return the charSet
     */
    public String getCharSet() {
        return charSet;
    }

    /**
     * @param charSet the charSet to set
     */
    public void setCharSet(String charSet) {
        this.charSet = charSet;
    }

    /**
     * @return the userAgent
     */
    public String getUserAgent() {
        return userAgent;
    }

    /**
     * @param userAgent the userAgent to set
     */
    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    /**
     * @return the host
     */
    public String getHost() {
        return host;
    }

    /**
     * @param host the host to set
     */
    public void setHost(String host) {
        this.host = host;
    }

    /**
     * @return the authorization
     */
    public String getAuthorization() {
        return authorization;
    }

    /**
     * @param authorization the authorization to set
     */
    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    @Override
    public String toString() {
        // Prints all seven fields in declaration order, authorization included.
        return "AirServer{" + "url=" + url + ", connTimeOut=" + connTimeOut + ", readTimeOut=" + readTimeOut + ", charSet=" + charSet + ", userAgent=" + userAgent + ", host=" + host + ", authorization=" + authorization + '}';
    }

}
