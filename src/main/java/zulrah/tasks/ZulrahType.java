package zulrah.tasks;

/**
 * The forms of Zulrah, by NPC id, and how each attacks.
 */
public enum ZulrahType
{
    /**
     * The npc id tells the forms apart. The style sets the protection prayer for every phase of
     * that form.
     */
    GREEN(2042, AttackStyle.RANGED),
    MAGMA(2043, AttackStyle.MELEE),
    TANZANITE(2044, AttackStyle.MAGIC);

    private final int npcId;
    private final AttackStyle style;

    ZulrahType(int npcId, AttackStyle style)
    {
        this.npcId = npcId;
        this.style = style;
    }

    public int getNpcId()
    {
        return npcId;
    }

    public AttackStyle getStyle()
    {
        return style;
    }
}
