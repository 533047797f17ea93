package com.unity3d.scar.adapter.common;

/**
 * Base of the adapter's errors: a code, a message and the arguments that describe the failure.
 */
public abstract class AdsError {

    private final AdErrorCode code;
    private final String message;
    private final Object[] arguments;

    public AdsError(AdErrorCode code, String message, Object... arguments) {
        this.code = code;
        this.message = message;
        this.arguments = arguments;
    }

    public AdErrorCode getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object[] getArguments() {
        return arguments;
    }

    public abstract String getDomain();
}
