// Stand-in for the game client (see README): the game state that a run sets, and one log of
// what the plug-in did in it.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;

@Getter
@Setter
public class Client
{
	private int tickCount;
	private int[] mapRegions = new int[0];
	private boolean inInstancedRegion;
	/** Where the instance copy lies: a template tile plus this offset is its copy. */
	private int instanceOffsetX;
	private int instanceOffsetY;
	private GameState gameState = GameState.LOGGED_IN;
	private Player localPlayer = new Player("Player", new WorldPoint(3222, 3218, 0));
	private final List<NPC> npcs = new ArrayList<>();
	private final List<TileObject> tileObjects = new ArrayList<>();
	private final List<TileItem> tileItems = new ArrayList<>();
	private final List<Item> inventory = new ArrayList<>();
	private final Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
	private final List<Item> bank = new ArrayList<>();
	private boolean bankOpen;
	private String dialogText = "";
	private boolean dialogContinue;
	private final List<String> dialogOptions = new ArrayList<>();
	private boolean enterInputOpen;
	private final Map<Integer, Widget> widgets = new HashMap<>();
	private final Set<Prayer> activePrayers = EnumSet.noneOf(Prayer.class);
	private int runEnergy = 100;
	private boolean runEnabled;
	private int currentHealth = 99;
	private int maxHealth = 99;
	private int specEnergy = 100;
	private boolean specEnabled;
	private boolean venomed;
	private boolean poisoned;
	/** What is left of the last boosting potion, in per cent of its full boost. */
	private int boostLeft;
	private final Map<Integer, Integer> varbits = new HashMap<>();
	private final List<World> worlds = new ArrayList<>();
	private World currentWorld;
	private boolean hopperOpen;
	private final List<String> log = new ArrayList<>();

	public Client()
	{
		for (Prayer prayer : Prayer.values())
		{
			addWidget(new Widget(prayer.getWidgetInfo().getId(), prayer.name()));
		}
	}

	public int getPlane()
	{
		return localPlayer.getWorldLocation().getPlane();
	}

	/** The scene is the 104 by 104 tiles around the local player. */
	public int getBaseX()
	{
		// Follows the player's tile on each call: x 3222 gives (402 - 6) * 8 = 3168. RuneLite
		// moves the base only when a scene loads.
		return ((localPlayer.getWorldLocation().getX() >> 3) - 6) << 3;
	}

	public int getBaseY()
	{
		return ((localPlayer.getWorldLocation().getY() >> 3) - 6) << 3;
	}

	public Widget getWidget(int id)
	{
		return widgets.get(id);
	}

	public void addWidget(Widget widget)
	{
		widgets.put(widget.getId(), widget);
	}

	public void log(String entry)
	{
		log.add(entry);
	}
}
