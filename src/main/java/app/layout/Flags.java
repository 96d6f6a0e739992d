package app.layout;

/**
 * A debug switch; false and never set.
 */
class Flags
{
	static boolean DEBUG = false;
}
