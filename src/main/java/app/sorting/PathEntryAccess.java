package app.sorting;

/**
 * Marker type that only selects a PathEntry constructor.
 */
class PathEntryAccess
{
}
