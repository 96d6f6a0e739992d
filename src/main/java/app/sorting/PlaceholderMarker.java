/*
 * An empty class with no state or behaviour of its own, only a constructor.
 */
package app.sorting;

class PlaceholderMarker {
    PlaceholderMarker() {
    }
}
