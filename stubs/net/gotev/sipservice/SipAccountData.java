/*
 * Stand-in for net.gotev.sipservice.SipAccountData of the SIP service library (not served here):
 * the SIP account configuration that the app hands to SipServiceCommand.setAccount.
 */
package net.gotev.sipservice;

/**
 * Not Parcelable in this stub, unlike the library's SipAccountData, which implements Parcelable so
 * it can travel in the SIP service's command intents.
 */
public class SipAccountData {

    private String username;
    private String password;
    private String realm;
    private String host;
    private int port;
    private boolean tcpTransport;
    private String callId;
    private int regExpirationTimeout;
    private String contactUriParams;

    public SipAccountData() {
    }

    /**
     * The account id, e.g. "sip:100@pbx.example.org".
     */
    public String getIdUri() {
        return "sip:" + username + "@" + realm;
    }

    public SipAccountData setUsername(String username) {
        this.username = username;
        return this;
    }

    public SipAccountData setPassword(String password) {
        this.password = password;
        return this;
    }

    public SipAccountData setRealm(String realm) {
        this.realm = realm;
        return this;
    }

    public String getHost() {
        return host;
    }

    public SipAccountData setHost(String host) {
        this.host = host;
        return this;
    }

    public int getPort() {
        return port;
    }

    public SipAccountData setPort(int port) {
        this.port = port;
        return this;
    }

    public boolean isTcpTransport() {
        return tcpTransport;
    }

    public SipAccountData setTcpTransport(boolean tcpTransport) {
        this.tcpTransport = tcpTransport;
        return this;
    }

    public String getCallId() {
        return callId;
    }

    public SipAccountData setCallId(String callId) {
        this.callId = callId;
        return this;
    }

    public int getRegExpirationTimeout() {
        return regExpirationTimeout;
    }

    public SipAccountData setRegExpirationTimeout(int regExpirationTimeout) {
        this.regExpirationTimeout = regExpirationTimeout;
        return this;
    }

    public String getContactUriParams() {
        return contactUriParams;
    }

    public SipAccountData setContactUriParams(String contactUriParams) {
        this.contactUriParams = contactUriParams;
        return this;
    }
}
