package app.sorting;

/**
 * Conversions between anchor side codes and side indices.
 */
class MathUtil
{
    /**
     * The side index (top 0, right 1, bottom 2, left 3) of side code 1, 4, 2 or 8; the fallback
     * for any other code.
     */
    static int toSide( byte code, int fallback )
    {
        switch ( code )
        {
            case 1:
                return 0;
            case 4:
                return 1;
            case 2:
                return 2;
            case 8:
                return 3;
            default:
                return fallback;
        }
    }
}
