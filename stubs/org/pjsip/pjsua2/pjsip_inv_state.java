/*
 * Stand-in for org.pjsip.pjsua2.pjsip_inv_state of the native SIP stack's Java binding (not served
 * here): the INVITE session states, as a SWIG-style type-safe enum.
 */
package org.pjsip.pjsua2;

public final class pjsip_inv_state {
    public final static pjsip_inv_state PJSIP_INV_STATE_CALLING = new pjsip_inv_state("PJSIP_INV_STATE_CALLING", 1);
    public final static pjsip_inv_state PJSIP_INV_STATE_EARLY = new pjsip_inv_state("PJSIP_INV_STATE_EARLY", 3);
    public final static pjsip_inv_state PJSIP_INV_STATE_CONFIRMED = new pjsip_inv_state("PJSIP_INV_STATE_CONFIRMED", 5);
    public final static pjsip_inv_state PJSIP_INV_STATE_DISCONNECTED = new pjsip_inv_state("PJSIP_INV_STATE_DISCONNECTED", 6);

    private static final pjsip_inv_state[] swigValues = {
            PJSIP_INV_STATE_CALLING, PJSIP_INV_STATE_EARLY,
            PJSIP_INV_STATE_CONFIRMED, PJSIP_INV_STATE_DISCONNECTED
    };

    private final String swigName;
    private final int swigValue;

    private pjsip_inv_state(String swigName, int swigValue) {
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
     * Returns the constant with the given value (the same instance, so callers may compare with ==).
     */
    public static pjsip_inv_state swigToEnum(int swigValue) {
        for (pjsip_inv_state state : swigValues) {
            if (state.swigValue == swigValue) return state;
        }
        throw new IllegalArgumentException("No enum " + pjsip_inv_state.class + " with value " + swigValue);
    }
}
