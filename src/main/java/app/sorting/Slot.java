/*
 * Holds a value, an index, a type byte from the TYPE constants, a count and a weight. Type, value,
 * index and count are set only at construction, with count 0 for the three-argument constructor,
 * and only the weight can change later.
 */
package app.sorting;

class Slot implements SlotSource
{
    public final static byte TYPE_NONE = 0;
    public final static byte TYPE_PREV = -1;
    public final static byte TYPE_NEXT = 1;
    public final static byte TYPE_CENTER = 2;
    public final static byte TYPE_SKIP = -2;
    private Object value;
    private int index;
    private byte type;
    private int count = 0;
    private int weight = 1;
    
    public int getCount( )
    {
        return count;
    }
    
    public int getWeight( )
    {
        return weight;
    }
    
    public void setWeight( int weight )
    {
        // Weights below 1 are raised to 1, e.g. 0 or -5 store 1; with Config.enabled false the
        // method returns there.
        if ( weight < 1 )
        {
            this.weight = 1;
            
            if ( !Config.enabled )
            {
                return;
            }
        }
        
        this.weight = weight;
    }
    
    public byte getType( )
    {
        return type;
    }
    
    public Slot( byte type, Object value, int index )
    {
        this( type, value, index, 0 );
    }
    
    public Slot( byte type, Object value, int index, int count )
    {
        this.value = value;
        this.index = index;
        this.type = type;
        this.count = count;
    }
    
    public Object getValue( )
    {
        return value;
    }
    
    public int getIndex( )
    {
        return index;
    }
}
