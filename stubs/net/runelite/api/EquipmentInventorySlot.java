// Stand-in for the game client (see README): the equipment slots the plug-in reads.
package net.runelite.api;

public enum EquipmentInventorySlot
{
	WEAPON,
	RING
}
