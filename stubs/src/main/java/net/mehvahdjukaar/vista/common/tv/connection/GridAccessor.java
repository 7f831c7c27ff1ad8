// Stand-in for Vista's GridAccessor.
package net.mehvahdjukaar.vista.common.tv.connection;

import net.mehvahdjukaar.moonlight.api.util.math.Vec2i;

public interface GridAccessor {
    boolean canConnect(Vec2i cell);
}
