/*
 * Unchecked error carrying the server's msg when an envelope's ret is neither 0 nor -3.
 */
package com.drametro.czcb.framework.http;

public class DefaultErrorException extends RuntimeException {
    public DefaultErrorException(String message) {
        super(message);
    }
}
