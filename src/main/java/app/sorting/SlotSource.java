package app.sorting;

/**
 * A source of slots; Slot is the only kind.
 */
interface SlotSource
{
}
