package app.sorting;

/**
 * Marker type that only selects a ProxyHolder constructor.
 */
class ProxyAccess
{
}
