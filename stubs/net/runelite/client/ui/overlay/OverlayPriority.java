// Stand-in for the game client (see README): where and when an overlay is drawn.
package net.runelite.client.ui.overlay;

public enum OverlayPriority
{
	LOW
}
