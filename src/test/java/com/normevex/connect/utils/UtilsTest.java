/*
 * Checks getCallMessage's end-of-call text: busy, declined, not found and temporarily unavailable
 * each have their own message, and the plain call_ended covers OK, a null code and the case where
 * the third argument is true.
 */
package com.normevex.connect.utils;

import static org.junit.Assert.assertEquals;

import com.normevex.connect.AppTestBase;
import com.normevex.connect.R;
import org.junit.Test;
import org.pjsip.pjsua2.pjsip_status_code;

public class UtilsTest extends AppTestBase {

    @Test
    public void eachEndOfACallHasItsMessage() {
        assertEquals(message(R.string.call_ended_user_busy), Utils.getCallMessage(app(), pjsip_status_code.PJSIP_SC_BUSY_HERE, false));
        assertEquals(message(R.string.call_ended_rejected), Utils.getCallMessage(app(), pjsip_status_code.PJSIP_SC_DECLINE, false));
        // The same DECLINE code gives the plain message when the third argument is true, so the
        // flag wins over the code.
        assertEquals(message(R.string.call_ended), Utils.getCallMessage(app(), pjsip_status_code.PJSIP_SC_DECLINE, true));
        assertEquals(message(R.string.call_ended_number_not_exists), Utils.getCallMessage(app(), pjsip_status_code.PJSIP_SC_NOT_FOUND, false));
        assertEquals(message(R.string.call_ended_no_answer), Utils.getCallMessage(app(), pjsip_status_code.PJSIP_SC_TEMPORARILY_UNAVAILABLE, false));
        assertEquals(message(R.string.call_ended), Utils.getCallMessage(app(), pjsip_status_code.PJSIP_SC_OK, true));
        assertEquals(message(R.string.call_ended), Utils.getCallMessage(app(), null, false));
    }

    private static String message(int id) {
        return app().getString(id);
    }
}
