// Stand-in for Moonlight's Rect2D.
package net.mehvahdjukaar.moonlight.api.util.math;

public record Rect2D(int x, int y, int width, int height) {
}
