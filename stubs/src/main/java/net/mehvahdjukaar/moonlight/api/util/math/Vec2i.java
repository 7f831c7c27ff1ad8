// Stand-in for Moonlight's Vec2i.
package net.mehvahdjukaar.moonlight.api.util.math;

public record Vec2i(int x, int y) {
}
