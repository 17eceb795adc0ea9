/*
 * Parses SVG path data into an Android Path in one pass when parse is called. read walks the
 * string with an index that skip, num and flag share. Each drawing step goes through line, cubic,
 * quad or arc, which keep the current point and the last control point up to date. Malformed input
 * throws IllegalArgumentException naming the offset.
 */
package unnamed;

import android.graphics.Path;

/** SVG path data ("M10 10 h5 a2 2 0 0 1 4 4 z") read into a Path. */
public class PathDataParser {
    public final Path path = new Path();
    private final String d;
    private int i;
    /**
     * x and y are the current point; startX and startY are the current subpath's start, used by Z;
     * ctrlX and ctrlY are the last curve's control point, reflected by S and T.
     */
    private float x, y, startX, startY, ctrlX, ctrlY;

    private PathDataParser(String d) {
        this.d = d;
    }

    public static PathDataParser parse(String d) {
        PathDataParser parser = new PathDataParser(d);
        parser.read();
        return parser;
    }

    private void read() {
        // cmd carries over between loop turns, so numbers with no letter before them repeat the
        // previous command: "L1 2 3 4" draws two lines. last holds the previous uppercase op for
        // the smooth-curve checks.
        char cmd = 0, last = 0;
        while (skip()) {
            char c = d.charAt(i);
            if (Character.isLetter(c)) {
                cmd = c;
                i++;
            } else if (cmd == 0 || cmd == 'Z' || cmd == 'z') {
                throw new IllegalArgumentException("Bad path data at " + i + ": " + d);
            }
            // For lowercase commands the offset is fixed when the command starts, so every point
            // of one relative curve is measured from the same origin.
            float ox = Character.isLowerCase(cmd) ? x : 0, oy = Character.isLowerCase(cmd) ? y : 0;
            char op = Character.toUpperCase(cmd);
            switch (op) {
                case 'M':
                    x = startX = ox + num();
                    y = startY = oy + num();
                    path.moveTo(x, y);
                    // Further coordinate pairs after a moveto become implicit linetos, relative
                    // ones after m.
                    cmd = cmd == 'm' ? 'l' : 'L';
                    break;
                case 'L': line(ox + num(), oy + num()); break;
                case 'H': line(ox + num(), y); break;
                case 'V': line(x, oy + num()); break;
                case 'C': cubic(ox + num(), oy + num(), ox + num(), oy + num(), ox + num(), oy + num()); break;
                case 'S': {
                    // The first control point mirrors the previous cubic's second control point
                    // about the current point: current (10,10) and control (8,6) give (12,14).
                    // After any other command it is the current point.
                    boolean smooth = last == 'C' || last == 'S';
                    cubic(smooth ? 2 * x - ctrlX : x, smooth ? 2 * y - ctrlY : y, ox + num(), oy + num(), ox + num(), oy + num());
                    break;
                }
                case 'Q': quad(ox + num(), oy + num(), ox + num(), oy + num()); break;
                case 'T': {
                    // The same reflection is used for quadratics; ctrlX holds the last quad
                    // control, including one reflected by an earlier T.
                    boolean smooth = last == 'Q' || last == 'T';
                    quad(smooth ? 2 * x - ctrlX : x, smooth ? 2 * y - ctrlY : y, ox + num(), oy + num());
                    break;
                }
                case 'A': arc(num(), num(), num(), flag(), flag(), ox + num(), oy + num()); break;
                case 'Z':
                    path.close();
                    // The current point returns to the subpath start, so relative commands after Z
                    // measure from there.
                    x = startX;
                    y = startY;
                    break;
                default: throw new IllegalArgumentException("Unknown path command " + cmd + ": " + d);
            }
            last = op;
        }
    }

    /** Skips blanks and commas; false at the end. */
    private boolean skip() {
        while (i < d.length() && (Character.isWhitespace(d.charAt(i)) || d.charAt(i) == ',')) {
            i++;
        }
        return i < d.length();
    }

    private float num() {
        skip();
        int start = i;
        // A token is an optional sign, digits with at most one dot, and an optional exponent. A
        // second dot or a sign ends it, so "1.5.5" reads as 1.5 then .5, and "10-5" as 10 then -5.
        if (i < d.length() && (d.charAt(i) == '-' || d.charAt(i) == '+')) i++;
        boolean dot = false;
        while (i < d.length() && (Character.isDigit(d.charAt(i)) || (d.charAt(i) == '.' && !dot))) {
            dot |= d.charAt(i++) == '.';
        }
        if (i < d.length() && (d.charAt(i) == 'e' || d.charAt(i) == 'E')) {
            i++;
            if (i < d.length() && (d.charAt(i) == '-' || d.charAt(i) == '+')) i++;
            while (i < d.length() && Character.isDigit(d.charAt(i))) i++;
        }
        try {
            return Float.parseFloat(d.substring(start, i));
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException("Bad number at " + start + ": " + d, e);
        }
    }

    private boolean flag() {
        skip();
        // Each flag is a single character, so "a2 2 0 014 4" reads large 0, sweep 1 and end (4,4).
        if (i >= d.length() || (d.charAt(i) != '0' && d.charAt(i) != '1')) {
            throw new IllegalArgumentException("Bad arc flag at " + i + ": " + d);
        }
        return d.charAt(i++) == '1';
    }

    private void line(float x1, float y1) {
        path.lineTo(x = x1, y = y1);
    }

    private void cubic(float x1, float y1, float x2, float y2, float x3, float y3) {
        path.cubicTo(x1, y1, ctrlX = x2, ctrlY = y2, x = x3, y = y3);
    }

    private void quad(float x1, float y1, float x2, float y2) {
        path.quadTo(ctrlX = x1, ctrlY = y1, x = x2, y = y2);
    }

    /** An elliptical arc as cubic curves, through its center form (SVG 1.1, appendix F.6.5). */
    private void arc(double rx, double ry, double angle, boolean large, boolean sweep, float x2, float y2) {
        // Identical endpoints draw nothing; zero radii fall back to a straight line.
        if (x2 == x && y2 == y) return;
        rx = Math.abs(rx);
        ry = Math.abs(ry);
        if (rx == 0 || ry == 0) {
            line(x2, y2);
            return;
        }
        double phi = Math.toRadians(angle), cos = Math.cos(phi), sin = Math.sin(phi);
        double dx = (x - x2) / 2.0, dy = (y - y2) / 2.0;
        // Rotates the half-chord into the ellipse's unrotated frame.
        double px = cos * dx + sin * dy, py = -sin * dx + cos * dy;
        double scale = px * px / (rx * rx) + py * py / (ry * ry);
        // Radii too small to span the endpoints are scaled up until they just fit. Radius 1
        // between (0,0) and (4,0) gives scale 4, so the radius becomes 2.
        if (scale > 1) {
            rx *= Math.sqrt(scale);
            ry *= Math.sqrt(scale);
        }
        double den = rx * rx * py * py + ry * ry * px * px;
        // max(0, ...) clamps rounding just below zero after scaling. The sign picks which of the
        // two possible centers matches the flags.
        double k = (large == sweep ? -1 : 1) * Math.sqrt(Math.max(0, (rx * rx * ry * ry - den) / den));
        double cpx = k * rx * py / ry, cpy = -k * ry * px / rx;
        double cx = cos * cpx - sin * cpy + (x + x2) / 2.0, cy = sin * cpx + cos * cpy + (y + y2) / 2.0;
        double a = Math.atan2((py - cpy) / ry, (px - cpx) / rx);
        double span = Math.atan2((-py - cpy) / ry, (-px - cpx) / rx) - a;
        // Forces the direction: with sweep set the span is positive, otherwise negative.
        if (!sweep && span > 0) span -= 2 * Math.PI;
        else if (sweep && span < 0) span += 2 * Math.PI;
        // Uses one cubic per quarter turn or less; 1e-9 stops a span that rounds just past a
        // multiple of a quarter turn from adding a tiny extra piece. Example: (0,0) to (2,0),
        // radius 1, flags 0 and 1 give center (1,0), a = π, span π and n = 2, passing through
        // (1,-1).
        int n = (int) Math.ceil(Math.abs(span) / (Math.PI / 2) - 1e-9);
        // t is the cubic handle length that approximates a step-radian arc of the unit circle.
        double step = span / n, t = 4.0 / 3.0 * Math.tan(step / 4);
        for (int s = 0; s < n; s++, a += step) {
            double c1 = Math.cos(a), s1 = Math.sin(a), c2 = Math.cos(a + step), s2 = Math.sin(a + step);
            // Holds the piece's two control points and its end on the unit circle; the loop below
            // scales them by the radii, rotates them by phi and moves them to the center.
            double[] p = {c1 - t * s1, s1 + t * c1, c2 + t * s2, s2 - t * c2, c2, s2};
            float[] q = new float[6];
            for (int j = 0; j < 6; j += 2) {
                q[j] = (float) (cx + rx * p[j] * cos - ry * p[j + 1] * sin);
                q[j + 1] = (float) (cy + rx * p[j] * sin + ry * p[j + 1] * cos);
            }
            path.cubicTo(q[0], q[1], q[2], q[3], q[4], q[5]);
        }
        // Setting the exact endpoint rather than the last computed point keeps float error from
        // accumulating.
        x = x2;
        y = y2;
    }
}
