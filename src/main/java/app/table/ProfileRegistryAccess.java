package app.table;

/**
 * Marker for the package-private constructor that takes it.
 */
final class ProfileRegistryAccess
{
}
