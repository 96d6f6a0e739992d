package layout.routing;

/**
 * Routing data a node context may carry.
 */
public class RouteData
{
}
