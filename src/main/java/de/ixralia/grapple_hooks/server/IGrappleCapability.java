/*
 * Per-player capability that holds a reference to one grappling hook entity.
 */
package de.ixralia.grapple_hooks.server;

import de.ixralia.grapple_hooks.entity.EntityGrapplingHook;

public interface IGrappleCapability {

    void setHook(EntityGrapplingHook hook);

    EntityGrapplingHook getHook();
}
