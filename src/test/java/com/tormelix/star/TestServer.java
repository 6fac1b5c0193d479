package com.tormelix.star;

import java.io.IOException;

import server.StubServer;

/** The backend stand-in, started once for the test JVM, with the app pointed at it (api.host) as the start command does. */
public final class TestServer {

    private static StubServer server;

    public static synchronized StubServer get() throws IOException {
        if (server == null) {
            server = StubServer.start();
        }
        System.setProperty("api.host", server.url());
        return server;
    }
}
