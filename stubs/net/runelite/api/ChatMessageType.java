// Stand-in for the game client (see README): the kinds of chat message.
package net.runelite.api;

/**
 * RuneLite has many more types than these two.
 */
public enum ChatMessageType
{
	GAMEMESSAGE,
	PUBLICCHAT
}
