/*
 * Orders CostEntry objects by cost, highest first, so a sort puts the costliest entry at the
 * front; equal costs give 0.
 */
package app.sorting;

import java.util.Comparator;

final class DescendingCostComparator implements Comparator
{
    public int compare( Object element1, Object element2 )
    {
        CostEntry entry1 = ( CostEntry ) element1;
        CostEntry entry2 = ( CostEntry ) element2;
        
        if ( entry1.getCost( ) > entry2.getCost( ) )
        {
            return -1;
        }
        else if ( entry1.getCost( ) < entry2.getCost( ) )
        {
            return 1;
        }
        else
        {
            return 0;
        }
    }
}
