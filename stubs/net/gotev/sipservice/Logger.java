/*
 * Stand-in for net.gotev.sipservice.Logger of the SIP service library (not served here): the
 * stand-in's own logging, which the app routes through its delegate (utils.log.SipServiceLogger).
 */
package net.gotev.sipservice;

import android.util.Log;

public class Logger {

    /**
     * Receives every log line of the SIP stand-in.
     */
    public interface LoggerDelegate {
        void error(String tag, String message);

        void debug(String tag, String message);

        void info(String tag, String message);
    }

    /**
     * Used until the app sets its own delegate.
     */
    private static final LoggerDelegate DEFAULT_DELEGATE = new LoggerDelegate() {
        @Override
        public void error(String tag, String message) {
            Log.e(tag, message);
        }

        @Override
        public void debug(String tag, String message) {
            Log.d(tag, message);
        }

        @Override
        public void info(String tag, String message) {
            Log.i(tag, message);
        }
    };

    private static volatile LoggerDelegate delegate = DEFAULT_DELEGATE;

    /**
     * Routes the stand-in's log lines to the given delegate.
     */
    public static void setLoggerDelegate(LoggerDelegate loggerDelegate) {
        delegate = loggerDelegate;
    }

    static void error(String tag, String message) {
        delegate.error(tag, message);
    }

    static void debug(String tag, String message) {
        delegate.debug(tag, message);
    }

    static void info(String tag, String message) {
        delegate.info(tag, message);
    }
}
