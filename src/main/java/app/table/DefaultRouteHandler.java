package app.table;

/**
 * The stock path handler of a router profile.
 */
class DefaultRouteHandler implements b.j.kv
{
}
