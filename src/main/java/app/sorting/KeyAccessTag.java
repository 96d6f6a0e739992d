package app.sorting;

/**
 * Marker type that only selects a PairKey constructor.
 */
class KeyAccessTag
{
}
