package zulrah.tasks;

/**
 * How the player gets to Zul-Andra: with the teleport scroll, or on foot.
 */
public enum TransportType
{
    ZUL_ANDRA_TELEPORT,
    WALK
}
