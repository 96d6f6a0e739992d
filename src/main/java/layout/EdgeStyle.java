package layout;

/**
 * The style of an edge label or port.
 */
public class EdgeStyle
{
}
