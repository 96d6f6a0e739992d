package app.table;

/**
 * A drawn segment of a Renderer.
 */
class Segment
{
}
