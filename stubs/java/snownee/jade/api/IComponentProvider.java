// Stand-in for Jade's tooltip provider.
package snownee.jade.api;

public interface IComponentProvider {}
