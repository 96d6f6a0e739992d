package app.graph;

/**
 * A list of points, read by index.
 */
public class PointList extends OrderedList
{
}
