// Stand-in for Integrated Dynamics' diagnostics web server.
package org.cyclops.integrateddynamics.core.network.diagnostics.http;

import java.io.IOException;
import java.net.*;

public class DiagnosticsWebServer {

    private final int port;
    private ServerSocket listener;

    public DiagnosticsWebServer(int port) { this.port = port; }

    public void initialize() throws IOException { listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress()); }

    public void deinitialize() throws IOException { listener.close(); }
}
