package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.j2se.J2SEDevice;

/**
 * The Phỏm lay-down and eat checks and the hand sort, called as the tables call them. Card ids
 * are suit * 13 + rank: spades 0-12, clubs 13-25, diamonds 26-38, hearts 39-51.
 */
public class CardRulesTest {

	/** The seat classes measure text when loaded, which needs MicroEmulator's default device. */
	@BeforeClass
	public static void startDevice() throws Exception {
		Headless app = new Headless();
		Field emulator = Headless.class.getDeclaredField("emulator");
		emulator.setAccessible(true);
		((Common) emulator.get(app)).initParams(new ArrayList(), new DeviceEntry("Default device", null,
				"org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
	}

	@Test
	public void layDownWhereEveryCardIsInAMeld() {
		// A♠ A♣ A♦ and 4-5-6♠, with the eaten A♣ in the triple.
		int[][] melds = PhomRules.findMelds(new int[] { 0, 13, 26, 3, 4, 5 }, new int[] { 13 });
		assertNotNull(melds);
		assertEquals(2, melds.length);
		int cards = 0;
		for (int i = 0; i < melds.length; i++) {
			cards += melds[i].length;
		}
		assertEquals(6, cards);
	}

	@Test
	public void layDownThatLeavesACardOut() {
		// 10♠ fits no meld, so the lay-down is refused.
		assertNull(PhomRules.findMelds(new int[] { 0, 13, 26, 3, 4, 9 }, new int[] { 13 }));
	}

	@Test
	public void eatThatCompletesAMeld() {
		assertTrue(PhomRules.canEat(new int[] { 0, 13, 5, 9 }, null, 26));
		assertFalse(PhomRules.canEat(new int[] { 0, 13, 5, 9 }, null, 27));
	}

	@Test
	public void eatThatPutsTwoEatenCardsInOneTriple() {
		// A♣ was eaten already; eating A♦ would put both in the triple A♠ A♣ A♦.
		assertFalse(PhomRules.canEat(new int[] { 0, 13, 5, 6 }, new int[] { 13 }, 26));
		// 4♠ was eaten; 5♠ would join it in 3♠-9♠, and no split of the seven keeps them apart.
		assertFalse(PhomRules.canEat(new int[] { 2, 3, 5, 6, 7, 8 }, new int[] { 3 }, 4));
	}

	@Test
	public void eatIntoAMeldBesideTheEatenCards() {
		// 5♣ was eaten (3♣-4♣-5♣ keeps it); 2♥ makes 2♠ 2♣ 2♥.
		assertTrue(PhomRules.canEat(new int[] { 17, 16, 3, 1, 2, 14, 15 }, new int[] { 17 }, 40));
		// 7♣ was eaten (7♠ 7♣ 7♦ keeps it); 9♠ makes 9♠ 9♦ 9♥.
		assertTrue(PhomRules.canEat(new int[] { 19, 6, 47, 34, 32, 35, 36, 7 }, new int[] { 19 }, 8));
	}

	@Test
	public void layDownOfThreeMeldsAroundTheEatenCards() {
		// 6-7-8♠, 3♣ 3♦ 3♥ and 9♠ 9♣ 9♦ with 9♣ eaten.
		assertEquals(3, PhomRules.findMelds(new int[] { 5, 6, 7, 8, 21, 34, 15, 28, 41 }, new int[] { 21 }).length);
		// 5♠ 5♦ 5♥, 9♠ 9♦ 9♥ and 6-7-8♠ with 7♠ and 5♠ eaten.
		assertEquals(3, PhomRules.findMelds(new int[] { 6, 4, 47, 8, 5, 34, 43, 7, 30 }, new int[] { 6, 4 }).length);
		// 7-8-9♥, 7♠ 7♣ 7♦ and 9♠ 9♣ 9♦ with 9♦ and 9♥ eaten.
		assertEquals(3, PhomRules.findMelds(new int[] { 34, 47, 21, 32, 45, 8, 19, 46, 6 }, new int[] { 34, 47 }).length);
	}

	@Test
	public void bestMeldsHoldEachCardOnce() {
		// Two runs and a group of four and of three, all crossing.
		assertArrayEquals(new int[][] { { 6, 19, 32 }, { 4, 30, 43 }, { 16, 17, 18 } },
				PhomRules.findBestMelds(new int[] { 4, 5, 6, 16, 17, 18, 19, 30, 43, 32 }, null));
		assertArrayEquals(new int[][] { { 15, 16, 17 }, { 3, 4, 5 }, { 18, 31, 44 } },
				PhomRules.findBestMelds(new int[] { 3, 4, 5, 15, 16, 17, 18, 19, 29, 31, 44 }, null));
		assertArrayEquals(new int[][] { { 22, 23, 24 }, { 47, 48, 49 }, { 8, 21, 34 } },
				PhomRules.findBestMelds(new int[] { 20, 47, 8, 48, 21, 34, 36, 23, 22, 24, 49 }, null));
		assertArrayEquals(new int[][] { { 15, 16, 17 }, { 1, 2, 3 }, { 14, 27, 40 } },
				PhomRules.findBestMelds(new int[] { 1, 2, 3, 13, 14, 15, 16, 17, 27, 40, 29 }, null));
		// Four 6s, with 6♣ eaten, crossing 6-7-8♦ and 6-7-8♥.
		assertArrayEquals(new int[][] { { 44, 45, 46 }, { 5, 18, 31 } },
				PhomRules.findBestMelds(new int[] { 5, 18, 31, 44, 32, 33, 45, 46 }, new int[] { 18 }));
		// 2♠-6♠ with 2♠ eaten, crossing three 3s and three 6s.
		assertArrayEquals(new int[][] { { 1, 2, 3, 4 }, { 5, 31, 44 } },
				PhomRules.findBestMelds(new int[] { 1, 2, 3, 41, 44, 31, 17, 28, 5, 4 }, new int[] { 1 }));
	}

	@Test
	public void tienLenTripleAndSingleTwo() throws Exception {
		// Tiến Lên ranks: 0 is a 3, 5 an 8 and 12 a 2. 8♠ 8♣ 8♦ is three of a kind (LA, 2).
		assertEquals(Integer.valueOf(2), tienLen("detectCombo", new Class[] { int[].class }, new Object[] { new int[] { 5, 18, 31 } }));
		// A single 3♠ does not beat a single 2♠. canBeat reads the play from playCards.
		Field play = TienLenRules.class.getDeclaredField("playCards");
		play.setAccessible(true);
		play.set(null, new int[] { 0 });
		assertEquals(Boolean.FALSE, tienLen("canBeat", new Class[] { int[].class, int.class, int.class }, new Object[] { new int[] { 12 }, 0, 0 }));
	}

	@Test
	public void sortByRankOrdersByRankThenSuit() {
		int[] cards = { 44, 5, 18, 0 };
		int[] sorted = GameClient.sortByRank(cards);
		assertArrayEquals(new int[] { 0, 5, 18, 44 }, sorted);
		// The array is sorted in place.
		assertArrayEquals(new int[] { 0, 5, 18, 44 }, cards);
	}

	/** TienLenRules' rules are private; only its own class-load self-test calls them. */
	private static Object tienLen(String name, Class[] types, Object[] args) throws Exception {
		Method rule = TienLenRules.class.getDeclaredMethod(name, types);
		rule.setAccessible(true);
		return rule.invoke(null, args);
	}
}
