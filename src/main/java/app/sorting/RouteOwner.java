package app.sorting;

/**
 * The owner an edge's route info belongs to.
 */
class RouteOwner
{
}
