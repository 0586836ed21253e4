// Stand-in for Minecraft's telemetry manager: its senders record each event they send.
package net.minecraft.client.telemetry;

import java.util.ArrayList;
import java.util.List;

public class ClientTelemetryManager {

    public final List<String> sent = new ArrayList<>();

    public TelemetryEventSender createEventSender() { return sent::add; }
}
