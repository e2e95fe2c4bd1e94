/*
 * Declares three callbacks: one returns an object, one a flag, one takes an argument.
 */
package boring;

/**
 * Callbacks that controler.Zone implements.
 */
public interface Observer {
	public Object container();
	public Boolean ready();
	public void poke(Object par0);
}
