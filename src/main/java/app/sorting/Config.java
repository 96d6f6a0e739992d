package app.sorting;

/**
 * Switches the decompiled code reads; false and never set.
 */
class Config
{
    static boolean enabled;
    static boolean flag;
    static boolean FLAG;
}
