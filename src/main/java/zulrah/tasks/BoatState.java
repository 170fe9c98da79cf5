package zulrah.tasks;

/**
 * The plug-in's phase: DONE while it kills Zulrah, the other three in turn after a death.
 */
public enum BoatState
{
    /**
     * After a death the phases run in the order listed: bank for the teleport, travel, then
     * collect from the priestess.
     */
    DONE,
    BANKING,
    TRANSPORTING_ZULRAH,
    COLLECTING_ZULRAH
}
