// Stand-in for Minecraft's telemetry sender.
package net.minecraft.client.telemetry;

public interface TelemetryEventSender {

    TelemetryEventSender DISABLED = event -> {};

    void send(String event);
}
