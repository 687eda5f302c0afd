package com.normevex.connect.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.media.ToneGenerator;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import com.normevex.connect.CallTestBase;
import com.normevex.connect.R;
import com.normevex.connect.utils.AudioHelper;
import java.util.List;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

public class InCallAudioTest extends CallTestBase {

    @Test
    public void theControlsReachTheCallAndHangingUpEndsIt() {
        InCallAudio call = callFromDialPad("202");
        // The loudspeaker's state is read before the clicks, because one click toggles it and the
        // reopened screen must show the opposite.
        boolean speaker = AudioHelper.Companion.getInstance().get(app()).isLoudSpeakerOn();
        // button1 and buttonPound are clicked after button_dial_pad, so the digits typed during
        // the call read "1#".
        click(call, R.id.button_mute, R.id.button_hold, R.id.button_loudspeaker, R.id.button_dial_pad, R.id.button1,
                R.id.buttonPound);
        assertEquals("1#", text(call, R.id.numberDigits));
        // The call screen opened again from the call notification shows the call as the SIP stand-in reports it.
        InCallAudio reopened = open(InCallAudio.class, notification(CALL_NOTIFICATION).contentIntent);
        waitUntil(() -> reopened.findViewById(R.id.button_hold).isSelected() && reopened.findViewById(R.id.button_mute).isSelected());
        // Comparing with the inverse of the earlier state keeps the test independent of the
        // speaker's starting state.
        assertEquals(!speaker, reopened.findViewById(R.id.button_loudspeaker).isSelected());
        click(reopened, R.id.button_hangup);
        waitUntil(() -> text(reopened, R.id.text_display_info).equals(app().getString(R.string.call_ended)));
        // 4000 ms of idle time lets the ended call's delayed steps run before the screen and the
        // service are checked.
        idleFor(4000);
        assertTrue(reopened.isFinishing());
        assertTrue(shadowOf(lastService()).isStoppedBySelf());
        List<ShadowToneGenerator.Tone> tones = ShadowToneGenerator.getPlayedTones();
        // Only the last played tone is checked, since the dial pad digits earlier in the test may
        // have played tones of their own.
        assertEquals(ToneGenerator.TONE_SUP_BUSY, tones.get(tones.size() - 1).type());
    }

    @Test
    public void aTransferNeedsANumberAndEndsTheCallHere() {
        InCallAudio call = callFromDialPad("202");
        // A text that is not a number is refused with the toast asking for a number, and the call
        // stays up for the second try.
        transferTo(call, "no number");
        assertEquals(app().getString(R.string.provide_number_to_call), ShadowToast.getTextOfLatestToast());
        transferTo(call, "205");
        waitUntil(() -> text(call, R.id.text_display_info).equals(app().getString(R.string.call_ended)));
    }

    /**
     * Opens the transfer dialog, types the number and confirms; waiting for the dialog fragment
     * both to appear and to be gone lets the next step see the outcome of the confirm.
     */
    private static void transferTo(InCallAudio call, String number) {
        click(call, R.id.button_transfer);
        waitUntil(() -> call.getSupportFragmentManager().findFragmentByTag("TransferDialog") != null);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) call.getSupportFragmentManager()
                .findFragmentByTag("TransferDialog")).getDialog();
        ((EditText) dialog.findViewById(R.id.dialogEditText)).setText(number);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> call.getSupportFragmentManager().findFragmentByTag("TransferDialog") == null);
    }
}
