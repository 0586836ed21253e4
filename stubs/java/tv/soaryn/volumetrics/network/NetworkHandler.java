// Stand-in for Volumetrics' network handler.
package tv.soaryn.volumetrics.network;

public class NetworkHandler {}
