package app.table;

/**
 * The router whose traversal a RouteOptions builds.
 */
class Router
{
}
