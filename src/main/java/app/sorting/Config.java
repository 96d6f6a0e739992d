package app.sorting;

/**
 * Switches the code reads; false and never set.
 */
class Config
{
    static boolean enabled;
    static boolean flag;
    static boolean FLAG;
}
