/*
 * Tests a video call started from the dial pad's menu item: the video screen's controls toggle
 * mute, video mute, loudspeaker and camera and type digits, the screen reopened from the call
 * notification shows the mutes the first screen set, and hold and hang-up work there, the hang-up
 * showing the call as ended.
 */
package com.normevex.connect.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import com.normevex.connect.CallTestBase;
import com.normevex.connect.R;
import com.normevex.connect.activities.main.MainActivity;
import com.normevex.connect.mainfragments.DialPadFragment;
import com.normevex.connect.utils.AudioHelper;
import org.junit.Test;

public class InCallVideoTest extends CallTestBase {

    @Test
    public void aVideoCallFromTheDialPadMenuAndItsControls() {
        MainActivity main = mainScreen();
        ((EditText) main.findViewById(R.id.numberToCall)).setText("202");
        // The PopupMenu inflated here only supplies the menu item; handing it to the dial pad's
        // click listener runs the same path as picking the item from the shown menu.
        PopupMenu menu = new PopupMenu(main, main.findViewById(R.id.numberToCallMenu));
        menu.inflate(R.menu.menu_dialpad);
        dialPad(main).onMenuItemClick(menu.getMenu().findItem(R.id.action_make_video_call));
        callService();
        InCallVideo video = started(InCallVideo.class);
        // The clicks need the video controls on screen, so the test waits until they are visible.
        waitUntil(() -> video.findViewById(R.id.in_call_video_controls).getVisibility() == View.VISIBLE);
        // Read before the clicks, as the loudspeaker click toggles it and the later assertion
        // expects the opposite state.
        boolean speaker = AudioHelper.Companion.getInstance().get(app()).isLoudSpeakerOn();
        click(video, R.id.button_mute, R.id.button_mute_video, R.id.button_loudspeaker, R.id.button_switch_camera,
                R.id.button_dial_pad, R.id.button5);
        assertEquals(!speaker, AudioHelper.Companion.getInstance().get(app()).isLoudSpeakerOn());
        assertEquals("5", text(video, R.id.numberDigits));
        assertEquals(View.VISIBLE, video.findViewById(R.id.container).getVisibility());
        // The switch camera button is checked only after 300 ms of idle time, by which it must no
        // longer be selected.
        idleFor(300);
        assertFalse(video.findViewById(R.id.button_switch_camera).isSelected());
        // The call screen opened again from the call notification shows the call as the SIP stand-in reports it.
        InCallVideo reopened = open(InCallVideo.class, notification(CALL_NOTIFICATION).contentIntent);
        // Only the two mutes are waited for, since hold is set on the reopened screen itself and
        // must show as selected right after its click.
        waitUntil(() -> reopened.findViewById(R.id.button_mute).isSelected()
                && reopened.findViewById(R.id.button_mute_video).isSelected());
        click(reopened, R.id.button_hold);
        assertTrue(reopened.findViewById(R.id.button_hold).isSelected());
        click(reopened, R.id.button_hangup);
        waitUntil(() -> text(reopened, R.id.text_display_info).equals(app().getString(R.string.call_ended)));
    }

    /**
     * Searches only the main screen's top-level fragments; if no dial pad is among them the test
     * fails with an AssertionError.
     */
    private static DialPadFragment dialPad(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialPadFragment) return (DialPadFragment) fragment;
        }
        throw new AssertionError("no dial pad");
    }
}
