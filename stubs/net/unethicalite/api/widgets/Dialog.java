// Stand-in for the game client (see README): the chat dialog.
package net.unethicalite.api.widgets;

import java.util.Arrays;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

public class Dialog
{
	public static boolean isOpen()
	{
		Client client = Static.getClient();
		return client.isDialogContinue() || !client.getDialogOptions().isEmpty() || !client.getDialogText().isEmpty();
	}

	public static boolean canContinue()
	{
		return Static.getClient().isDialogContinue();
	}

	public static String getText()
	{
		return Static.getClient().getDialogText();
	}

	public static void continueSpace()
	{
		// Only logs, so the continue prompt stays open here; the real client presses a key to move
		// the dialog on.
		Static.getClient().log("continue");
	}

	public static boolean isViewingOptions()
	{
		return !Static.getClient().getDialogOptions().isEmpty();
	}

	/** Chooses the first of the options that the dialog offers. */
	public static boolean chooseOption(String... options)
	{
		Client client = Static.getClient();
		String chosen = Arrays.stream(options).filter(client.getDialogOptions()::contains).findFirst().orElse(null);
		if (chosen != null)
		{
			client.log("choose " + chosen);
		}
		return chosen != null;
	}

	public static boolean isEnterInputOpen()
	{
		return Static.getClient().isEnterInputOpen();
	}

	public static void enterAmount(int amount)
	{
		Static.getClient().log("enter " + amount);
	}
}
