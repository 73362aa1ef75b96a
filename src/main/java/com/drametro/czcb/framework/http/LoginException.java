/*
 * Unchecked error carrying the server's msg when an envelope's ret is -3.
 */
package com.drametro.czcb.framework.http;

public class LoginException extends RuntimeException {
    public LoginException(String message) {
        super(message);
    }
}
