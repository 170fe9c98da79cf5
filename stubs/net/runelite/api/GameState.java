// Stand-in for the game client (see README): the client's state.
package net.runelite.api;

public enum GameState
{
	LOADING,
	LOGGED_IN
}
