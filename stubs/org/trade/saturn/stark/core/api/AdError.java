// Stand-in for the Stark ad SDK: why a request or a play failed.
package org.trade.saturn.stark.core.api;

public class AdError {

    private final String mMessage;

    public AdError(String message) {
        mMessage = message;
    }

    @Override
    public String toString() {
        return "AdError{" + mMessage + "}";
    }
}
