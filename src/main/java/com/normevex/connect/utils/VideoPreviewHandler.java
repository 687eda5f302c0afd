/*
 * Drives the camera preview of one SIP call through the SIP service as a SurfaceHolder callback.
 * Each surface size or format change starts the preview on the surface when the call is marked
 * valid and stops it otherwise, and destroying the surface always stops it. The valid flag starts
 * false and changes only through setCallValid, which does not touch the preview itself, so callers
 * set the flag and then call updateVideoPreview or wait for the next surface change.
 */
package com.normevex.connect.utils;

import android.content.Context;
import android.view.SurfaceHolder;

import net.gotev.sipservice.SipServiceCommand;

import timber.log.Timber;

public class VideoPreviewHandler implements SurfaceHolder.Callback {

    private static final int PARAM_CONTEXT_INDEX        = 0;
    private static final int PARAM_ACCOUNT_ID_INDEX     = 1;
    private static final int PARAM_CALL_ID_INDEX         = 2;

    private final Context context;
    private boolean isCallValid = false;

    private final String accountID;
    private final int callID;

    /**
     * Arguments are positional: a Context, the account id as a String and the call id as an
     * Integer; a shorter array or a wrong type throws.
     */
    public VideoPreviewHandler(final Object... args) {
        context =  (Context) args[PARAM_CONTEXT_INDEX];
        accountID =  (String) args[PARAM_ACCOUNT_ID_INDEX];
        callID = (int) args[PARAM_CALL_ID_INDEX];
    }

    public void updateVideoPreview(final SurfaceHolder holder) {
        // In both branches a failing service command is logged, not rethrown.
        if (isCallValid) {
            try {
                SipServiceCommand.startVideoPreview(context, accountID, callID, holder.getSurface());
            } catch (Exception exc) {
                Timber.e(exc, "Error while starting video preview");
            }
        } else {
            try {
                SipServiceCommand.stopVideoPreview(context, accountID, callID);
            } catch (Exception exc) {
                Timber.e(exc, "Error while stopping video preview");
            }
        }
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
    }

    @Override
    public void surfaceChanged(final SurfaceHolder holder, final int format, final int width, final int height) {
        updateVideoPreview(holder);
    }

    @Override
    public void surfaceDestroyed(final SurfaceHolder holder) {
        SipServiceCommand.stopVideoPreview(context, accountID, callID);
    }

    public boolean isCallValid() {
        return isCallValid;
    }

    public void setCallValid(final boolean callValid) {
        isCallValid = callValid;
    }
}
