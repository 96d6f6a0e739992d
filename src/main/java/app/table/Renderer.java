package app.table;

import java.awt.Graphics2D;

/**
 * Callback that draws items onto a graphics context.
 */
interface Renderer {
    /**
     * The overload is chosen by the static type of the third argument.
     */
    void draw(Graphics2D graphics2D, int i, Segment segment);

    void draw(Graphics2D graphics2D, int i, Figure figure);
}
