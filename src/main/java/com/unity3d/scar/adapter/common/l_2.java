package com.unity3d.scar.adapter.common;

/**
 * Base of the adapter's errors: a code, a message and the arguments that describe the failure.
 */
public abstract class l_2 {

    private final c_2 code;
    private final String message;
    private final Object[] arguments;

    public l_2(c_2 code, String message, Object... arguments) {
        this.code = code;
        this.message = message;
        this.arguments = arguments;
    }

    public c_2 getCode() {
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
