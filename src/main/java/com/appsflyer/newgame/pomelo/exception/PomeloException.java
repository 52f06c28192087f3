package com.appsflyer.newgame.pomelo.exception;

/** A message that cannot be decoded. */
public class PomeloException extends Exception {
    public PomeloException(String message) {
        super(message);
    }
}
