// Stand-in for the game client (see README): an interface element, by its packed id (group << 16 | child).
package net.runelite.api.widgets;

import lombok.Getter;
import lombok.Setter;
import net.unethicalite.api.Interactable;

@Getter
@Setter
public class Widget extends Interactable
{
	private final int id;
	private String text = "";
	private boolean visible = true;

	public Widget(int id, String name, String... actions)
	{
		super(name, actions);
		this.id = id;
	}
}
