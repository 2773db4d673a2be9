/*
 * Draws beveled and single-color outlines, optionally filled, for rectangles with cut corners,
 * rounded rectangles, ovals and rows of scalloped arcs onto an AWT Graphics. Every method is
 * static and keeps no state; the drawing methods set the Graphics color themselves and leave the
 * last color they used set on g. The fill methods paint the interior first in the fill color and
 * then call the matching outline method, so the edge is drawn on top of the fill. Most outline
 * methods take a flag that repeats the same outline once more, one pixel inside, by recursing or
 * calling the helper again with inset bounds. The RAISED, SUNKEN and ETCHED codes choose which top
 * corners are cut diagonally.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

public class BevelRenderer {
    /**
     * Style codes shared by drawBevel, drawStyledBevel and fillTab: RAISED cuts the top-left
     * corner, SUNKEN the top-right and ETCHED both, each cut being size pixels along both axes.
     */
    public static final int RAISED = 0;
    public static final int SUNKEN = 1;
    public static final int ETCHED = 2;
    /**
     * Connector diameter used by drawArcRow and computeArcRowSize when a negative width is passed.
     */
    private static final int DEFAULT_SIZE = 5;

    /**
     * Shaded outline whose corner cut follows the style: top and left edges are drawn brighter
     * than baseColor, and the right and bottom edges darker.
     */
    public static void drawBevel(int x, int y, int width, int height,
        int size, int style, boolean highlight, Color baseColor, Graphics g) {
        // Any style value other than the three constants falls to default and draws nothing.
        switch (style) {
        case RAISED:
            drawRaisedEdge(x, y, width, height, size, baseColor, g);
            if (highlight) {
                // The highlight pass moves the origin by one and shrinks width and height by two,
                // so the second outline sits one pixel inside on all four sides.
                drawRaisedEdge(x + 1, y + 1, width - 2, height - 2, size, baseColor,
                    g);
            }

            break;
        case SUNKEN:
            drawSunkenEdge(x, y, width, height, size, baseColor, g);
            if (highlight) {
                drawSunkenEdge(x + 1, y + 1, width - 2, height - 2, size, baseColor,
                    g);
            }

            break;
        case ETCHED:
            drawRaisedCutEdge(x, y, width, height, size, baseColor, g);
            if (highlight) {
                drawRaisedCutEdge(x + 1, y + 1, width - 2, height - 2, size,
                    baseColor, g);
            }

            break;
        default:
            break;
        }
    }

    /**
     * Splits the oval outline along the 45-degree diagonal: arcs from 45 to 225 degrees (angles
     * counterclockwise from three o'clock, so the upper-left half) take one shade and 225 to 405
     * take the other, so raised and sunken swap brighter and darker.
     */
    public static void drawArcBevel(int x, int y, int w, int h, boolean raised,
        boolean bottom, Color baseColor, Graphics g) {
        if (raised) {
            g.setColor(baseColor.brighter());
        } else {
            g.setColor(baseColor.darker());
        }

        g.drawArc(x, y, w, h, 45, 45);
        g.drawArc(x, y, w, h, 90, 90);
        g.drawArc(x, y, w, h, 180, 45);

        if (raised) {
            g.setColor(baseColor.darker());
        } else {
            g.setColor(baseColor.brighter());
        }

        g.drawArc(x, y, w, h, 225, 45);
        g.drawArc(x, y, w, h, 270, 90);
        g.drawArc(x, y, w, h, 0, 45);

        // The inner pass is called with bottom false, so at most one extra ring is drawn.
        if (bottom) {
            drawArcBevel(x + 1, y + 1, w - 2, h - 2, raised, false, baseColor, g);
        }
    }

    /**
     * draw3DRect derives its light and dark edges from the current color, which is why baseColor
     * is set first.
     */
    public static void draw3DBorder(int x, int y, int width, int height,
        boolean raised, boolean shadow, Color baseColor, Graphics g) {
        g.setColor(baseColor);
        g.draw3DRect(x, y, width, height, raised);

        // The shadow rectangle keeps the same origin and is one pixel smaller, so only the right
        // and bottom edges are doubled.
        if (shadow) {
            g.draw3DRect(x, y, width - 1, height - 1, raised);
        }
    }

    /**
     * Builds a rounded rectangle outline from arcs and lines so the top and left edges take one
     * shade and the right and bottom edges the other, with the top-right and bottom-left corners
     * split at 45 degrees. Each corner arc sits in a radiusWidth by radiusHeight box, so straight
     * edges start half a radius in; for example x=0, w=100, radiusWidth=20 gives a top line from
     * 10 to 90.
     */
    public static void drawRoundRectBevel(int x, int y, int w, int h,
        int radiusWidth, int radiusHeight, boolean raised, boolean shaddow,
        Color baseColor, Graphics g) {
        if (raised) {
            g.setColor(baseColor.brighter());
        } else {
            g.setColor(baseColor.darker());
        }

        g.drawArc(x, y, radiusWidth, radiusHeight, 180, -90); //top left corner
        g.drawLine(x + (radiusWidth / 2), y, (x + w) - (radiusWidth / 2), y);

        g.drawArc(x + w - radiusWidth, y, radiusWidth, radiusHeight, 45, 45); //top right corner
        if (raised) {
            g.setColor(baseColor.darker());
        } else {
            g.setColor(baseColor.brighter());
        }

        g.drawArc(x + w - radiusWidth, y, radiusWidth, radiusHeight, 0, 45);
        g.drawLine(x + w, y + (radiusHeight / 2), x + w, (y + h) -
            (radiusHeight / 2));

        g.drawArc(x + w - radiusWidth, (y + h) - radiusHeight, radiusWidth,
            radiusHeight, 0, -90); //bottom right corner
        g.drawLine((x + w) - radiusWidth / 2, y + h, x + (radiusWidth / 2),
            y + h);

        // The lower half of the bottom-left corner, swept from 270 back to 225 degrees, still uses
        // the right-and-bottom shade before the color switches back.
        g.drawArc(x, (y + h) - radiusHeight, radiusWidth, radiusHeight, 270, -45);

        if (raised) {
            g.setColor(baseColor.brighter());
        } else {
            g.setColor(baseColor.darker());
        }

        g.drawArc(x, y + h - radiusHeight, radiusWidth, radiusHeight, 180, 45);
        g.drawLine(x, (y + h) - (radiusHeight / 2), x, y + (radiusHeight / 2));

        // The inner pass passes false for the flag, so only one extra outline is drawn.
        if (shaddow) {
            drawRoundRectBevel(x + 1, y + 1, w - 2, h - 2, radiusWidth,
                radiusHeight, raised, false, baseColor, g);
        }
    }

    /**
     * The bevel is drawn after the fill so the fill does not cover it.
     */
    public static void fillOval3D(int x, int y, int w, int h, boolean raised,
        boolean shaddow, Color baseColor, Color fillColor, Graphics g) {
        g.setColor(fillColor);
        g.fillOval(x, y, w, h);
        drawArcBevel(x, y, w, h, raised, shaddow, baseColor, g);
    }

    /**
     * Fills with the same corner radii that drawRoundRectBevel traces, then draws the bevel on
     * top.
     */
    public static void fillRoundRect3D(int x, int y, int w, int h,
        int radiusWidth, int radiusHeight, boolean raised, boolean shaddow,
        Color baseColor, Color fillColor, Graphics g) {
        g.setColor(fillColor);
        g.fillRoundRect(x, y, w, h, radiusWidth, radiusHeight);
        drawRoundRectBevel(x, y, w, h, radiusWidth, radiusHeight, raised, shaddow,
            baseColor, g);
    }

    /**
     * Same corner shapes as drawBevel but in the single baseColor: RAISED uses drawSquareOutline,
     * SUNKEN drawCutOutline and ETCHED drawOutline; unknown styles draw nothing.
     */
    public static void drawStyledBevel(int x, int y, int width, int height,
        int size, int style, boolean highlight, Color baseColor, Graphics g) {
        switch (style) {
        case RAISED:
            drawSquareOutline(x, y, width, height, size, baseColor, g);
            if (highlight) {
                drawSquareOutline(x + 1, y + 1, width - 2, height - 2, size,
                    baseColor, g);
            }

            break;
        case SUNKEN:
            drawCutOutline(x, y, width, height, size, baseColor, g);
            if (highlight) {
                drawCutOutline(x + 1, y + 1, width - 2, height - 2, size, baseColor,
                    g);
            }

            break;
        case ETCHED:
            drawOutline(x, y, width, height, size, baseColor, g);
            if (highlight) {
                drawOutline(x + 1, y + 1, width - 2, height - 2, size, baseColor, g);
            }

            break;
        default:
            break;
        }
    }

    /**
     * Outline with both top corners cut by size pixels. The top edge, left side and upper-left
     * diagonal are bright; the upper-right diagonal, right side and bottom are dark. Segments run
     * clockwise from (x, y+size), each starting where the last ended.
     */
    private static void drawRaisedCutEdge(int x, int y, int width, int height,
        int size, Color baseColor, Graphics g) {
        g.setColor(baseColor.brighter());
        g.drawLine(x, y + size, x + size, y); //left side and top edge
        g.drawLine(x + size, y, x + width - size, y);
        g.setColor(baseColor.darker());
        g.drawLine(x + width - size, y, x + width, y + size); // right side and bottom edge
        g.drawLine(x + width, y + size, x + width, y + height);
        g.drawLine(x + width, y + height, x, y + height);
        g.setColor(baseColor.brighter());
        g.drawLine(x, y + height, x, y + size);
    }

    /**
     * The both-corners-cut path of drawRaisedCutEdge in one color, matching the polygon fillTab
     * fills for ETCHED.
     */
    private static void drawOutline(int x, int y, int width, int height,
        int size, Color baseColor, Graphics g) {
        g.setColor(baseColor);
        g.drawLine(x, y + size, x + size, y); //left side and top edge
        g.drawLine(x + size, y, x + width - size, y);
        g.drawLine(x + width - size, y, x + width, y + size); // right side and bottom edge
        g.drawLine(x + width, y + size, x + width, y + height);
        g.drawLine(x + width, y + height, x, y + height);
        g.drawLine(x, y + height, x, y + size);
    }

    /**
     * Outline with only the top-left corner cut; the diagonal, top and left side are bright, the
     * right side and bottom dark.
     */
    private static void drawRaisedEdge(int x, int y, int width, int height,
        int size, Color baseColor, Graphics g) {
        g.setColor(baseColor.brighter());
        g.drawLine(x, y + size, x + size, y); //left side and top edge
        g.drawLine(x + size, y, x + width, y);
        g.setColor(baseColor.darker());
        g.drawLine(x + width, y, x + width, y + height); // right side 
        g.drawLine(x + width, y + height, x, y + height); //bottom edge
        g.setColor(baseColor.brighter());
        g.drawLine(x, y + height, x, y + size);
    }

    /**
     * Single-color form of drawRaisedEdge, matching fillTab's RAISED polygon.
     */
    private static void drawSquareOutline(int x, int y, int width, int height,
        int size, Color baseColor, Graphics g) {
        g.setColor(baseColor);
        g.drawLine(x, y + size, x + size, y); //left side and top edge
        g.drawLine(x + size, y, x + width, y);
        g.drawLine(x + width, y, x + width, y + height); // right side 
        g.drawLine(x + width, y + height, x, y + height); //bottom edge
        g.drawLine(x, y + height, x, y + size);
    }

    /**
     * The shadow pass draws a second oval one pixel inside on every side.
     */
    public static void drawOvalBorder(int x, int y, int w, int h,
        boolean shadow, Color baseColor, Graphics g) {
        g.setColor(baseColor);
        g.drawOval(x, y, w, h);

        if (shadow) {
            g.drawOval(x + 1, y + 1, w - 2, h - 2);
        }
    }

    /**
     * The shadow pass draws a second rectangle one pixel inside on every side.
     */
    public static void drawRectBorder(int x, int y, int w, int h,
        boolean shaddow, Color baseColor, Graphics g) {
        g.setColor(baseColor);
        g.drawRect(x, y, w, h);

        if (shaddow) {
            g.drawRect(x + 1, y + 1, w - 2, h - 2);
        }
    }

    /**
     * Outline with only the top-right corner cut; the top edge and left side are bright, and the
     * diagonal, right side and bottom are dark.
     */
    private static void drawSunkenEdge(int x, int y, int width, int height,
        int size, Color baseColor, Graphics g) {
        g.setColor(baseColor.brighter());
        g.drawLine(x, y, (x + width) - size, y); //top edge
        g.setColor(baseColor.darker());
        g.drawLine(x + width - size, y, x + width, y + size); // right side and bottom edge
        g.drawLine(x + width, y + size, x + width, y + height);
        g.drawLine(x + width, y + height, x, y + height);
        g.setColor(baseColor.brighter());
        g.drawLine(x, y + height, x, y);
    }

    /**
     * Single-color form of drawSunkenEdge, matching fillTab's SUNKEN polygon.
     */
    private static void drawCutOutline(int x, int y, int width, int height,
        int size, Color baseColor, Graphics g) {
        g.setColor(baseColor);
        g.drawLine(x, y, (x + width) - size, y); //top edge
        g.drawLine(x + width - size, y, x + width, y + size); // right side and bottom edge
        g.drawLine(x + width, y + size, x + width, y + height);
        g.drawLine(x + width, y + height, x, y + height);
        g.drawLine(x, y + height, x, y);
    }

    /**
     * The shadow pass keeps the same corner radii while shrinking the box by one pixel on each
     * side.
     */
    public static void drawRoundRectBorder(int x, int y, int w, int h,
        int radiusWidth, int radiusHeight, boolean shaddow, Color baseColor,
        Graphics g) {
        g.setColor(baseColor);

        g.drawRoundRect(x, y, w, h, radiusWidth, radiusHeight);

        if (shaddow) {
            g.drawRoundRect(x + 1, y + 1, w - 2, h - 2, radiusWidth, radiusHeight);
        }
    }

    /**
     * fillTab uses the same style codes and corner points as drawBevel, so fill and outline line
     * up; filling first keeps the outline visible.
     */
    public static void drawFilledBevel(int x, int y, int width, int height,
        int size, int style, boolean highlight, Color baseColor, Color fillColor,
        Graphics g) {
        fillTab(x, y, width, height, size, style, fillColor, g);
        drawBevel(x, y, width, height, size, style, highlight, baseColor, g);
    }

    /**
     * fill3DRect gives the interior its own raised or sunken edge in fillColor, and draw3DBorder
     * then redraws the edge in baseColor.
     */
    public static void fillRect3D(int x, int y, int w, int h, boolean raised,
        boolean shaddow, Color baseColor, Color fillColor, Graphics g) {
        g.setColor(fillColor);
        g.fill3DRect(x, y, w, h, raised);
        draw3DBorder(x, y, w, h, raised, shaddow, baseColor, g);
    }

    /**
     * Fills with fillTab, then draws the single-color outline of the same shape on top.
     */
    public static void drawFilledStyledBevel(int x, int y, int width, int height,
        int size, int style, boolean highlight, Color baseColor, Color fillColor,
        Graphics g) {
        fillTab(x, y, width, height, size, style, fillColor, g);
        drawStyledBevel(x, y, width, height, size, style, highlight, baseColor, g);
    }

    /**
     * The oval is filled before its border so the border stays visible.
     */
    public static void fillOvalBorder(int x, int y, int w, int h, boolean shadow,
        Color baseColor, Color fillColor, Graphics g) {
        g.setColor(fillColor);
        g.fillOval(x, y, w, h);
        drawOvalBorder(x, y, w, h, shadow, baseColor, g);
    }

    /**
     * The rectangle is filled before its border so the border stays visible.
     */
    public static void fillRectBorder(int x, int y, int w, int h,
        boolean shaddow, Color baseColor, Color fillColor, Graphics g) {
        g.setColor(fillColor);
        g.fillRect(x, y, w, h);
        drawRectBorder(x, y, w, h, shaddow, baseColor, g);
    }

    /**
     * The fill and the border use the same radii, so the outline follows the filled edge.
     */
    public static void fillRoundRectBorder(int x, int y, int w, int h,
        int radiusWidth, int radiusHeight, boolean shaddow, Color baseColor,
        Color fillColor, Graphics g) {
        g.setColor(fillColor);

        g.fillRoundRect(x, y, w, h, radiusWidth, radiusHeight);

        drawRoundRectBorder(x, y, w, h, radiusWidth, radiusHeight, shaddow,
            baseColor, g);
    }

    /**
     * Fills a shape with rounded top corners and square bottom corners, then outlines it with
     * drawRoundedEdge. The fill is a top-left quarter pie, a strip radiusHeight/2 tall between the
     * corners, a top-right quarter pie and a body from half a radius down to the bottom; height 40
     * and radiusHeight 10 give a 5-pixel strip and a 35-pixel body.
     */
    private static void fillRoundedShape(int x, int y, int width, int height,
        int radiusWidth, int radiusHeight, boolean raised, Color baseColor,
        Color fillColor, Graphics g) {
        g.setColor(fillColor);
        g.fillArc(x, y, radiusWidth, radiusHeight, 180, -90); //top left corner
        g.fillRect(x + (radiusWidth / 2), y, width - radiusWidth,
            radiusHeight / 2); //middle top

        g.fillArc(x + width - radiusWidth, y, radiusWidth, radiusHeight, 0, 90); //top right corner
        g.fillRect(x, y + (radiusHeight / 2), width, height - (radiusHeight / 2)); // middle

        drawRoundedEdge(x, y, width, height, radiusWidth, radiusHeight, raised,
            baseColor, g);
    }

    public static void fillRoundedTabs(int x, int y, int width, int height,
        int radiusWidth, int radiusHeight, boolean raised, boolean shadow,
        Color baseColor, Color fillColor, Graphics g) {
        fillRoundedShape(x, y, width, height, radiusWidth, radiusHeight, raised,
            baseColor, fillColor, g);

        // The inset pass fills again over the interior, leaving the first outline as an outer ring
        // with a second outline one pixel inside it.
        if (shadow) {
            fillRoundedShape(x + 1, y + 1, width - 2, height - 2, radiusWidth,
                radiusHeight, raised, baseColor, fillColor, g);
        }
    }

    /**
     * Draws places large semicircles in a row, joined by small semicircles of diameter width that
     * bulge the other way, and returns the area the row covers. When g is null it draws nothing
     * and returns 0 by 0.
     */
    public static Dimension drawArcRow(Color c, boolean vertical,
        int spanning, int places, int width, Point topLeft, Graphics g) {
        Dimension pref = new Dimension(0, 0);

        if (g != null) {
            if (width < 0) {
                width = DEFAULT_SIZE;
            }

            // Both operands are int, so the division truncates before the result becomes a double,
            // and places of zero throws ArithmeticException. Example: spanning 100, places 4,
            // width 5 gives 115/4 = 28.
            double size = (spanning + (width * (places - 1))) / places;
            // space is the running coordinate along the row, starting at topLeft's x (or y when
            // vertical) or at 0 when topLeft is null; it is read before topLeft is replaced.
            int space = vertical ? (int) ((topLeft != null)
                ? topLeft.getY() : 0) : (int) ((topLeft != null) ? topLeft.getX() : 0);

            if (topLeft == null) {
                topLeft = new Point(0, 0);
            }

            g.setColor(c);

            // Each large arc spans size pixels and the next starts size minus width later, so
            // neighbouring arcs overlap by the connector's width.
            for (int i = 0; i < places; i++) {
                if (vertical) {
                    // Vertical rows draw the left half of each circle, from 90 to 270 degrees.
                    g.drawArc((int) topLeft.getX(), space, (int) size, (int) size, 90,
                        180);

                    if (i < (places - 1)) {
                        space += ((int) size) - width;
                        // The connector is centred across the row inside the large arc's box and
                        // sweeps the right half, opposite the large arcs.
                        g.drawArc((int) (topLeft.getX() + ((size - width) / 2.0)),
                            space, width, width, 90, -180);
                    }
                } else {
                    // Horizontal rows draw the upper half of each circle.
                    g.drawArc(space, (int) topLeft.getY(), (int) size, (int) size, 0, 180);

                    if (i < (places - 1)) {
                        space += ((int) size) - width;
                        // The connector sweeps the lower half, centred vertically within the large
                        // arc's box.
                        g.drawArc(space,
                            (int) (topLeft.getY() + ((size - width) / 2.0)), width,
                            width, 0, -180);
                    }
                }
            }

            // Length along the row is the last arc's start plus size minus the origin; the depth
            // across it is half of size plus width. With the example above and origin 0, space
            // ends at 3 * 23 = 69, giving 97 by 16 horizontally.
            pref = vertical ? new Dimension((int) ((size + width) / 2.0),
                    (int) (space + size - topLeft.getY()))
                            : new Dimension((int) (space + size - topLeft.getX()),
                    (int) ((size + width) / 2.0));
        }

        return pref;
    }

    /**
     * Outline for fillRoundedShape, with rounded top corners and square bottom ones. The top-left
     * arc, top line and upper half of the top-right arc take one shade; the lower half of that
     * arc, the right side and the bottom take the other; the left side goes back to the first.
     */
    private static void drawRoundedEdge(int x, int y, int width, int height,
        int radiusWidth, int radiusHeight, boolean raised, Color baseColor,
        Graphics g) {
        if (raised) {
            g.setColor(baseColor.brighter());
        } else {
            g.setColor(baseColor.darker());
        }

        g.drawArc(x, y, radiusWidth, radiusHeight, 180, -90); //top left corner
        g.drawLine(x + (radiusWidth / 2), y, (x + width) - (radiusWidth / 2), y);

        g.drawArc(x + width - radiusWidth, y, radiusWidth, radiusHeight, 45, 45); //top right corner
        if (raised) {
            g.setColor(baseColor.darker());
        } else {
            g.setColor(baseColor.brighter());
        }

        g.drawArc(x + width - radiusWidth, y, radiusWidth, radiusHeight, 0, 45);
        g.drawLine(x + width, y + (radiusHeight / 2), x + width, y + height);
        g.drawLine(x + width, y + height, x, y + height);

        if (raised) {
            g.setColor(baseColor.brighter());
        } else {
            g.setColor(baseColor.darker());
        }

        g.drawLine(x, y + height, x, y + (radiusHeight / 2));
    }

    /**
     * The shadow pass repeats the outline one pixel inside on every side with the same radii.
     */
    public static void drawRoundedEdgeBorder(int x, int y, int width, int height,
        int radiusWidth, int radiusHeight, boolean raised, boolean shadow,
        Color baseColor, Graphics g) {
        drawRoundedEdge(x, y, width, height, radiusWidth, radiusHeight, raised,
            baseColor, g);

        if (shadow) {
            drawRoundedEdge(x + 1, y + 1, width - 2, height - 2, radiusWidth,
                radiusHeight, raised, baseColor, g);
        }
    }

    /**
     * Fills the polygon traced by the matching outline helpers: five points with the top-left cut
     * for RAISED, five with the top-right cut for SUNKEN, and six with both cuts for ETCHED. Other
     * styles only set the color.
     */
    public static void fillTab(int x, int y, int width, int height, int size,
        int bevelStyle, Color fillColor, Graphics g) {
        g.setColor(fillColor);

        switch (bevelStyle) {
        case RAISED:
            g.fillPolygon(new int[] { x, x + size, x + width, x + width, x },
                new int[] { y + size, y, y, y + height, y + height }, 5);

            break;
        case SUNKEN:
            g.fillPolygon(new int[] { x, x + width - size, x + width, x + width, x },
                new int[] { y, y, y + size, y + height, y + height }, 5);

            break;
        case ETCHED:
            g.fillPolygon(new int[] {
                    x, x + size, x + width - size, x + width, x + width, x
                },
                new int[] {
                    y + size, y, y, y + size, y + height, y + height
                }, 6);

            break;
        default:
            break;
        }
    }

    // Computes the size drawArcRow would occupy, without drawing anything.
    public static Dimension computeArcRowSize(boolean vertical, int spanning,
        int places, int width, Point topLeft) {
        // Repeats drawArcRow's arithmetic step for step, so the two must change together for the
        // size to match what is drawn.
        Dimension pref = new Dimension(0, 0);
        int space;

        if (width < 0) {
            width = DEFAULT_SIZE;
        }

        double size = (spanning + (width * (places - 1))) / places;
        space = vertical ? (int) ((topLeft != null) ? topLeft.getY() : 0)
                         : (int) ((topLeft != null) ? topLeft.getX() : 0);

        if (topLeft == null) {
            topLeft = new Point(0, 0);
        }

        // Both branches advance space the same way, adding size minus width once for each place
        // but the last.
        for (int i = 0; i < places; i++) {
            if (vertical) {
                if (i < (places - 1)) {
                    space += ((int) size) - width;
                }
            } else {
                if (i < (places - 1)) {
                    space += ((int) size) - width;
                }
            }
        }

        pref = vertical ? new Dimension((int) ((size + width) / 2.0),
                (int) (space + size - topLeft.getY()))
                        : new Dimension((int) (space + size - topLeft.getX()),
                (int) ((size + width) / 2.0));

        return pref;
    }
}
