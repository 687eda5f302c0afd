/*
 * Stand-in for org.pjsip.pjsua2.pjsip_status_code of the native SIP stack's Java binding (not
 * served here): the SIP status codes the app and the SIP stand-in use, as a SWIG-style type-safe
 * enum.
 */
package org.pjsip.pjsua2;

public final class pjsip_status_code {
    public final static pjsip_status_code PJSIP_SC_TRYING = new pjsip_status_code("PJSIP_SC_TRYING", 100);
    public final static pjsip_status_code PJSIP_SC_RINGING = new pjsip_status_code("PJSIP_SC_RINGING", 180);
    public final static pjsip_status_code PJSIP_SC_OK = new pjsip_status_code("PJSIP_SC_OK", 200);
    public final static pjsip_status_code PJSIP_SC_NOT_FOUND = new pjsip_status_code("PJSIP_SC_NOT_FOUND", 404);
    public final static pjsip_status_code PJSIP_SC_TEMPORARILY_UNAVAILABLE = new pjsip_status_code("PJSIP_SC_TEMPORARILY_UNAVAILABLE", 480);
    public final static pjsip_status_code PJSIP_SC_BUSY_HERE = new pjsip_status_code("PJSIP_SC_BUSY_HERE", 486);
    public final static pjsip_status_code PJSIP_SC_REQUEST_TERMINATED = new pjsip_status_code("PJSIP_SC_REQUEST_TERMINATED", 487);
    public final static pjsip_status_code PJSIP_SC_DECLINE = new pjsip_status_code("PJSIP_SC_DECLINE", 603);

    private static final pjsip_status_code[] swigValues = {
            PJSIP_SC_TRYING, PJSIP_SC_RINGING, PJSIP_SC_OK, PJSIP_SC_NOT_FOUND,
            PJSIP_SC_TEMPORARILY_UNAVAILABLE, PJSIP_SC_BUSY_HERE, PJSIP_SC_REQUEST_TERMINATED,
            PJSIP_SC_DECLINE
    };

    private final String swigName;
    private final int swigValue;

    private pjsip_status_code(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
    }

    public final int swigValue() {
        return swigValue;
    }

    @Override
    public String toString() {
        return swigName;
    }

    /**
     * Returns the constant with the given code (the same instance, so callers may compare with ==).
     */
    public static pjsip_status_code swigToEnum(int swigValue) {
        for (pjsip_status_code code : swigValues) {
            if (code.swigValue == swigValue) return code;
        }
        throw new IllegalArgumentException("No enum " + pjsip_status_code.class + " with value " + swigValue);
    }
}
