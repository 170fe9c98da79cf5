package zulrah.tasks;

import net.unethicalite.api.game.Vars;

/**
 * The boosting potions drunk in the fight, by name, each with the varbit that counts down its boost.
 */
public enum PotionType
{
    DIVINE_RANGING("Divine ranging potion", 13666),
    DIVINE_MAGIC("Divine magic potion", 13667);

    private final String namePrefix;
    private final int varbit;

    PotionType(String namePrefix, int varbit)
    {
        this.namePrefix = namePrefix;
        this.varbit = varbit;
    }

    public String getNamePrefix()
    {
        return namePrefix;
    }

    /** True while its boost is on. */
    public boolean isEnabled()
    {
        // Any nonzero count means the boost is on. A fight test sets 120 on the magic varbit to
        // stop a drink, and clears it to cause one.
        return Vars.getBit(varbit) > 0;
    }
}
