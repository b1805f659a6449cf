package com.pelvonex.howzit.rest;

/**
 * The error envelope the server sends with a failed call.
 */
public class APIErrors {
    private String status;
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
