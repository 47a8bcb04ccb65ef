/*
 * Builds a fixed, ordered list of ten categories; categories two through eight also get text items
 * added to their groups. Every string comes from a static decode call on one shared short array.
 * The calls differ only in the decoder class used and in the three numbers passed with the array.
 * The constructor runs load once, and load appends to this list itself, so the registry is already
 * filled when construction returns.
 */
package com.SoldeVex.cache;

import app.decode.ConfigDecoder;
import app.decode.alt.AltDecoder;
import app.decode.buffer.PlainDecoder;
import app.decode.pool.PoolDecoder;

import android.content.Context;



import com.SoldeVex.core.TextCodec;
import com.SoldeVex.recycleview.adapter.TextDecoderAlt;
import com.SoldeVex.recycleview.listener.HexCodec;
import com.SoldeVex.recycleview.tvrecyclerview.TvHexXorStringDecoder;
import com.SoldeVex.widget.epg.model.StringDecoder;
import com.a.a.text.TextDecoder;
import com.a.a.bytes.BytesDecoder;
import com.app.strings.extra.legacy.shard.ShardStringDecoderA;
import com.b.a.c.c.a.ArrayDecoder;
import com.b.a.c.d.a.ScrambleDecoder;
import com.b.a.c.d.c.LegacyDecoder;
import com.app.strings.core.codec.secondary.SecondaryCodec;
import com.data.codec.StringDecryptorC;
import com.app.codec.XorHexDecoderB;
import com.app.codec.XorHexDecoderC;
import com.scwang.smartrefresh.header.a.HeaderDecoder;
import com.scwang.smartrefresh.layout.b.ShortXorDecoder;
import com.scwang.smartrefresh.layout.b.ShortXorDecoderLoop;

import java.util.ArrayList;


/**
 * The registry is itself the list, so callers read categories with the ArrayList methods. Position
 * 0 holds category 1 and position 9 holds category 10, following the order of the add calls in
 * load.
 */
public class CategoryRegistry extends ArrayList<Category> {

	/**
	 * Every decode call in load reads from this array. Each call's second argument equals the
	 * previous call's second plus third argument, from 0 up to a final 278 + 4 = 282. If one
	 * call's third argument changes, or a call is inserted or removed, the second argument of
	 * every later call has to shift to keep this pattern.
	 */
	private static final short[] encodedShorts = {30408, -31336, 23152, 27413, 28274, 28641, -31940, 29406, 26070, -31919,
			-30129, 31661, 26178, -31046, -29687, 32235, -30182, -29546, 31775, -29296, 21751, 29303, -29045, 32617,
			27747, 25743, 27241, 23544, 21962, -28332, 24852, 27128, -27276, -29756, 2032, 2035, 1960, 18726, 18888,
			2019, 2038, 32273, 2840, 2843, 2880, 17870, 17696, 2842, 2843, 29433, 1490, 1489, 1418, 19204, 19434, 1488,
			1492, 31795, 660, 657, 714, 19524, 19626, 641, 660, 31603, 1430, 1427, 1480, 19270, 19368, 1426, 1427,
			31857, 2433, 2436, 2527, 18257, 18367, 2437, 2433, 28774, 628, 627, 552, 19622, 19528, 611, 630, 31633,
			2115, 2116, 2079, 18065, 18047, 2117, 2116, 29094, 1604, 1603, 1560, 18582, 18552, 1602, 1606, 32673, 21697,
			22235, 25434, 18181, 23864, 20511, 22292, 23872, 1556, 1536, 1562, 1536, 1555, 2489, 2494, 2472, 2482, 2472,
			2481, 23997, 31947, -24733, 23280, 28280, 23615, -26864, 21123, 26145, 26546, -28013, 23594, 2022, 2040,
			2019, 2164, 2154, 2163, 2161, 1614, 1617, 1615, 1691, 1668, 1688, 1695, 1294, 1297, 1290, 2994, 2990, 2992,
			-31220, 28287, -31110, -31515, 2323, 2310, 28897, 2051, 2050, 29152, 1724, 1720, 32607, 1341, 1343, 31965,
			2678, 2673, 29590, 1001, 1002, 31240, 23057, 29101, -28869, 31723, 22143, 28229, -30571, 23888, 27706,
			29502, 30037, -26085, -27255, 22239, 24975, 22539, 28390, -24689, -24977, 27950, 25662, 21676, 21649,
			-30672, 26929, 22947, -30789, 30248, 23416, 23423, 28030, -25097, 24030, 31558, 25980, 25839, 471, 506, 510,
			507, 434, 478, 504, 506, 497, 491, 3084, 3097, 3086, 28652, 24490, 21041, 21301, 25729, 25263, 22915,
			-27017, -27032, 22418, 21983, 21025, 25761, 25279, 26381, 25673, -31877, 30487, 21486, -30319, 26932, 32075,
			25969, 24632, 25153, 25695, 24288, 24969, 17533, 28675, 22779, -32124, 26781, 27734, -31181, 22754, 22802,
			26743, 25626, 29940, 21711, 21695, 27624, 22203, 23989, 23115, 21775, -29571, 23366, 30011, 29001, 18613,
			-27071, 25761};

	/**
	 * The registry is filled here rather than on first use, so it is complete as soon as the
	 * constructor returns.
	 */
	public CategoryRegistry(final Context context) {

		load();
	}


	/**
	 * Each block creates a Category, sets its title, adds items to its groups in listing order,
	 * then adds the category. Nothing is cleared first, so calling load again on a filled registry
	 * appends a second copy of all ten categories after the first ten.
	 */
	public void load() {

		// Category 1
		{
			final Category category = new Category();
			// Category 1 takes the first slice, with second argument 0 and third argument 4, so
			// the next call continues at 4.
			category.title = PlainDecoder.decode(encodedShorts, 0, 4, 2167);

			final ListItem item = new ListItem();

			// This is added before category 2 is built, so it ends up at index 0 of the registry.
			add(category);
		}

		// Category 2
		{
			final Category category = new Category();
			category.title = PlainDecoder.decode(encodedShorts, 4, 4, 2783);

			{
				final ListItem item = new ListItem();
				// Items go into groups in the order they are added, so this one comes first in
				// category 2.
				item.text = PlainDecoder.decode(encodedShorts, 8, 4, 940);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				item.text = PlainDecoder.decode(encodedShorts, 12, 4, 1514);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				// The decoder class changes from call to call, but the argument pattern still
				// holds: 16 + 2 = 18 is the next call's second argument.
				item.text = BytesDecoder.decode(encodedShorts, 16, 2, 1397);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				item.text = PlainDecoder.decode(encodedShorts, 18, 2, 1139);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				item.text = PlainDecoder.decode(encodedShorts, 20, 4, 1896);
				category.groups.add(item);
			}

			// Category 2 goes in with five items, at index 1 of the registry.
			add(category);
		}

		// Category 3
		{
			final Category category = new Category();
			category.title = PlainDecoder.decode(encodedShorts, 24, 4, 2510);

			{
				final ListItem item = new ListItem();
				// The third argument here is 6, so the following call starts at 28 + 6 = 34.
				item.text = PlainDecoder.decode(encodedShorts, 28, 6, 1209);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				// From here to the end of category 3 the third argument is 8, so the second
				// arguments run 34, 42, 50 and on to 98, each eight past the one before.
				item.text = TextCodec.decode(encodedShorts, 34, 8, 1987);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				item.text = PlainDecoder.decode(encodedShorts, 42, 8, 2859);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				item.text = TextDecoder.decode(encodedShorts, 50, 8, 1505);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				item.text = ScrambleDecoder.decode(encodedShorts, 58, 8, 673);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				item.text = StringDecoder.decode(encodedShorts, 66, 8, 1443);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				item.text = PlainDecoder.decode(encodedShorts, 74, 8, 2484);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				item.text = ArrayDecoder.decode(encodedShorts, 82, 8, 579);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				item.text = PlainDecoder.decode(encodedShorts, 90, 8, 2164);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				item.text = ShortXorDecoder.decode(encodedShorts, 98, 8, 1651);
				category.groups.add(item);
			}
			// Category 3 goes in with ten items, at index 2 of the registry.
			add(category);
		}

		// Category 4
		{
			final Category category = new Category();
			// This title continues the pattern where category 3's last item stopped: 98 + 8 = 106,
			// and 106 + 4 = 110 starts the next call.
			category.title = XorHexDecoderC.decode(encodedShorts, 106, 4, 2190);

			{
				final ListItem item = new ListItem();
				item.text = LegacyDecoder.decode(encodedShorts, 110, 2, 3152);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				item.text = PlainDecoder.decode(encodedShorts, 112, 2, 1163);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				item.text = AltDecoder.decode(encodedShorts, 114, 5, 1568);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				item.text = HeaderDecoder.decode(encodedShorts, 119, 6, 2440);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				item.text = StringDecoder.decode(encodedShorts, 125, 4, 2623);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				item.text = PlainDecoder.decode(encodedShorts, 129, 4, 588);
				category.groups.add(item);
			}
			// Category 4 goes in with six items, at index 3 of the registry.
			add(category);
		}

		// Category 5
		{
			final Category category = new Category();
			category.title = PlainDecoder.decode(encodedShorts, 133, 4, 652);

			{
				final ListItem item = new ListItem();
				// No import names this decoder, so the call uses its fully qualified class name.
				item.text = com.SoldeVex.recycleview.layoutmanager.XorStringDecoder.decode(encodedShorts, 137, 3, 2006);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				item.text = ShardStringDecoderA.decode(encodedShorts, 140, 4, 2116);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				item.text = XorHexDecoderB.decode(encodedShorts, 144, 3, 1663);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				item.text = StringDecoder.decode(encodedShorts, 147, 4, 1706);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				item.text = com.SoldeVex.recycleview.layoutmanager.XorStringDecoder.decode(encodedShorts, 151, 3, 1343);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				item.text = StringDecryptorC.decode(encodedShorts, 154, 3, 2944);
				category.groups.add(item);
			}
			// Category 5 goes in with six items, at index 4 of the registry.
			add(category);
		}

		// Category 6
		{
			final Category category = new Category();
			category.title = PlainDecoder.decode(encodedShorts, 157, 4, 2953);

			{
				final ListItem item = new ListItem();
				item.text = PlainDecoder.decode(encodedShorts, 161, 3, 2355);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				item.text = PlainDecoder.decode(encodedShorts, 164, 3, 2098);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				item.text = XorHexDecoderC.decode(encodedShorts, 167, 3, 1677);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				item.text = PlainDecoder.decode(encodedShorts, 170, 3, 1295);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				item.text = PlainDecoder.decode(encodedShorts, 173, 3, 2628);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				item.text = HexCodec.decode(encodedShorts, 176, 3, 986);
				category.groups.add(item);
			}
			// Category 6 goes in with six items, at index 5 of the registry.
			add(category);
		}

		// Category 7
		{
			final Category category = new Category();
			category.title = PlainDecoder.decode(encodedShorts, 179, 4, 1157);

			{
				final ListItem item = new ListItem();
				item.text = PlainDecoder.decode(encodedShorts, 183, 4, 2431);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				item.text = TvHexXorStringDecoder.decode(encodedShorts, 187, 4, 2564);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				item.text = ArrayDecoder.decode(encodedShorts, 191, 4, 1092);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				item.text = PlainDecoder.decode(encodedShorts, 195, 4, 2832);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				item.text = PlainDecoder.decode(encodedShorts, 199, 4, 1884);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				item.text = PlainDecoder.decode(encodedShorts, 203, 4, 2643);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				item.text = ConfigDecoder.decode(encodedShorts, 207, 4, 2184);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				item.text = ShortXorDecoderLoop.decode(encodedShorts, 211, 4, 465);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				// This is the largest third argument in the file, 10, so the next call starts at
				// 215 + 10 = 225.
				item.text = SecondaryCodec.decode(encodedShorts, 215, 10, 415);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				item.text = PlainDecoder.decode(encodedShorts, 225, 5, 3145);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				item.text = PoolDecoder.decode(encodedShorts, 230, 4, 430);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				item.text = PlainDecoder.decode(encodedShorts, 234, 4, 1640);
				category.groups.add(item);
			}
			// Category 7 goes in with twelve items, at index 6 of the registry; no other category
			// has more.
			add(category);
		}

		// Category 8
		{
			final Category category = new Category();
			category.title = PlainDecoder.decode(encodedShorts, 238, 4, 465);

			{
				final ListItem item = new ListItem();
				item.text = PlainDecoder.decode(encodedShorts, 242, 6, 505);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				item.text = TextCodec.decode(encodedShorts, 248, 6, 1841);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				item.text = PlainDecoder.decode(encodedShorts, 254, 6, 2796);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				item.text = PlainDecoder.decode(encodedShorts, 260, 6, 2837);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				item.text = PlainDecoder.decode(encodedShorts, 266, 4, 1023);
				category.groups.add(item);
			}

			{
				final ListItem item = new ListItem();
				item.text = TextDecoderAlt.decode(encodedShorts, 270, 4, 2491);
				category.groups.add(item);
			}
			// Category 8 goes in with six items, at index 7 of the registry.
			add(category);
		}

		// Category 9
		{
			final Category category = new Category();
			// Categories 9 and 10 get only a title; no items are created for them.
			category.title = PlainDecoder.decode(encodedShorts, 274, 4, 2368);
			add(category);
		}

		// Category 10
		{
			final Category category = new Category();
			// The last call closes the pattern at 278 + 4 = 282.
			category.title = ConfigDecoder.decode(encodedShorts, 278, 4, 1608);
			// After this add the registry holds ten categories, the last at index 9.
			add(category);
		}
	}
}
