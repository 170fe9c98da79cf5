package zulrah.tasks;

/**
 * How venom is cured, with the name the needed item starts with: CURE_SELF casts the spell, whose
 * runes start with an astral rune, and IGNORE needs nothing.
 */
public enum CureOption
{
    ANTI_VENOM("Anti-venom"),
    ANTI_POISON("Antipoison"),
    ANTI_DOTE("Antidote"),
    /**
     * Only the astral rune is checked for here. The spell's other runes are not named.
     */
    CURE_SELF("Astral rune"),
    IGNORE("");

    private final String itemName;

    CureOption(String itemName)
    {
        this.itemName = itemName;
    }

    public String getItemName()
    {
        return itemName;
    }
}
