// Stand-in for the game client (see README): the type of a plug-in's settings.
package net.runelite.client.config;

public interface Config
{
}
