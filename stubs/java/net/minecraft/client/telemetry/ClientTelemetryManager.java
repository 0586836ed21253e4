// Stand-in for Minecraft's telemetry manager: its senders record what they send.
package net.minecraft.client.telemetry;

import java.util.*;

public class ClientTelemetryManager {

    public final List<String> sent = new ArrayList<>();

    public TelemetryEventSender createEventSender() { return sent::add; }
}
