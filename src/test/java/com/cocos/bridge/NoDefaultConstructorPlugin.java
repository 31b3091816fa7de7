package com.cocos.bridge;

/** A plug-in for the tests that TJSDKWrapper cannot create: it has no public no-arg constructor. */
public class NoDefaultConstructorPlugin {
    /**
     * The only constructor takes an argument, so creating it without arguments fails.
     */
    public NoDefaultConstructorPlugin(String name) {
    }
}
