package app.table;

/**
 * The stock bend handler of a router profile.
 */
class DefaultBendHandler implements b.j.c9
{
}
