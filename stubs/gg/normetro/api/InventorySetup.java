// Stand-in for the game client (see README): an inventory setup.
package gg.normetro.api;

public class InventorySetup
{
}
