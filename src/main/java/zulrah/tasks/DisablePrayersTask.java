package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Disabling prayers", priority = 100)
public class DisablePrayersTask extends PostKillTask
{
    private static int[] constants;

static { initConstants(); }

    private static void initConstants() {
        constants = new int["  ".length()];
        constants["".length()] = ((0x36 ^ 0x27) & ~(0x87 ^ 0x96));
        constants[" ".length()] = " ".length();
    }

    @Inject
    protected DisablePrayersTask(final Client client, final SquireZulrahConfig config)
    {
        super(client, config);
    }


    @Override
    public boolean execute()
    {
        int n = constants["".length()];
        final Prayer[] array;
        final int length = (array = Prayer.values()).length;
        int i = constants["".length()];
        while (isLessThan(i, length)) {
            final Prayer prayer = array[i];
            if (isNonZero(Prayers.isEnabled(prayer) ? 1 : 0)) {
                Prayers.toggle(prayer);
                n = constants[" ".length()];
            }
            ++i;
            "".length();
            if (null != null) {
                return ((0x3F ^ 0x63) & ~(0x6D ^ 0x31) & 1) != 0x0;
            }
        }
        return (n & " ".length()) != "".length();
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

}
