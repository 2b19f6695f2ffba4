/*
 * Server-side proxy whose preInit step runs no code.
 */
package de.ixralia.grapple_hooks.server;

public class ServerProxy {

    public void preInit() {
    }
}
