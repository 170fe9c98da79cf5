// Stand-in for the game client (see README): posted when the loot of a killed NPC is seen.
package net.runelite.client.events;

import lombok.Value;
import net.runelite.api.NPC;

@Value
public class NpcLootReceived
{
	NPC npc;
}
