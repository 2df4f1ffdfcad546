/*
 * Adds a quarter-circle corner to a shape path. The radius is the corner size scaled by
 * interpolation, the arc starts at 180 degrees and sweeps 90, and a matching shadow operation
 * follows it.
 */
package unnamed;

public final class ArcPathBuilder extends CornerShaper {
    @Override // unnamed.CornerShaper
    public final void addArc(PathBuilder shapePath, float angle, float interpolation) {
        // For angle 16 and interpolation 0.5 the radius is 8, and the arc's bounding box is 16 by
        // 16.
        float radius = interpolation * angle;
        shapePath.reset(radius, 180.0f, 90.0f);
        float f = radius * 2.0f;
        ArcOperation arc = new ArcOperation(0.0f, 0.0f, f, f);
        arc.startAngle = 180.0f;
        arc.sweepAngle = 90.0f;
        shapePath.operations.add(arc);
        ArcShadowOperation shadow = new ArcShadowOperation(arc);
        shapePath.connectShadow(180.0f);
        shapePath.shadowOperations.add(shadow);
        shapePath.shadowAngle = 270.0f;
        float f5 = (0.0f + f) * 0.5f;
        float f7 = (f - 0.0f) / 2.0f;
        // The end point lies at 270 degrees on the circle centred at (f/2, f/2), so with f = 16 it
        // comes to about (8, 0).
        shapePath.endX = (((float) Math.cos(Math.toRadians(270.0))) * f7) + f5;
        shapePath.endY = (f7 * ((float) Math.sin(Math.toRadians(270.0)))) + f5;
    }
}
