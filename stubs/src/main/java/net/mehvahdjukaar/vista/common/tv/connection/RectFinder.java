// Stand-in for Vista's RectFinder.
package net.mehvahdjukaar.vista.common.tv.connection;

import net.mehvahdjukaar.moonlight.api.util.math.*;

public final class RectFinder {
    private static final int MAX = 16;

    public static Rect2D findMaxRect(GridAccessor grid, Vec2i start, boolean squareOnly) {
        Rect2D best = new Rect2D(start.x(), start.y(), 1, 1);
        for (int x0 = start.x(); x0 > start.x() - MAX; x0--)
            for (int y0 = start.y(); y0 > start.y() - MAX; y0--)
                for (int w = start.x() - x0 + 1; w <= MAX; w++)
                    for (int h = start.y() - y0 + 1; h <= MAX; h++)
                        if ((!squareOnly || w == h) && w * h > best.width() * best.height() && filled(grid, x0, y0, w, h)) best = new Rect2D(x0, y0, w, h);
        return best;
    }

    private static boolean filled(GridAccessor grid, int x0, int y0, int w, int h) {
        for (int x = x0; x < x0 + w; x++)
            for (int y = y0; y < y0 + h; y++) if (!grid.canConnect(new Vec2i(x, y))) return false;
        return true;
    }
}
