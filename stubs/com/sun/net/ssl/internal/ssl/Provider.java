/*
 * Small stand-in written for this project for the JDK 8 class
 * com.sun.net.ssl.internal.ssl.Provider, which is gone from JDK 9 and later. The project calls
 * Security.addProvider(new Provider()); on current JDKs the built-in SunJSSE provider is always
 * registered and does the TLS work, so this provider registers no services of its own.
 */
package com.sun.net.ssl.internal.ssl;

public final class Provider extends java.security.Provider {

    private static final long serialVersionUID = 1L;

    public Provider() {
        super("SunJSSE-compat", "1.0", "Empty stand-in; TLS is provided by the JDK's SunJSSE provider");
    }
}
