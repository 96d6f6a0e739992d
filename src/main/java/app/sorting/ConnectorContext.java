package app.sorting;

/**
 * The context a group node connector belongs to.
 */
class ConnectorContext
{
}
