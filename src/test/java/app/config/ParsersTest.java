/*
 * Checks each parser on three kinds of input. Full input fills every field. Short input keeps the
 * defaults of the slots that were not given. A bad number is handled in one of two ways, depending
 * on the parser: it is caught and defaults are kept, or a NumberFormatException reaches the
 * caller.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The parsers of the backend's ad controls: "a|b|c" values. */
@RunWith(RobolectricTestRunner.class)
public class ParsersTest {

    @Test
    public void fullValuesSetEveryField() {
        Triad triad = new Triad();
        triad.parse("2|3|4");
        assertEquals("2|3|4", triad.toString());
        Levels levels = new Levels();
        levels.parse("2|50|3|900");
        assertEquals(900, levels.score);
        Options options = new Options();
        options.parse("40|15|2|9");
        assertEquals("40|15|2|9", options.toString());
        IntList list = new IntList();
        list.parse("1|5|6");
        // The first item of "1|5|6" does not end up in values, which hold only [5, 6].
        assertEquals("[5, 6]", list.values.toString());
    }

    @Test
    public void shortValuesKeepTheRest() {
        Triad triad = new Triad();
        triad.parse("7");
        // Only the first slot is given, so the other two keep their defaults, 1 and 100.
        assertEquals("7|1|100", triad.toString());
        Options options = new Options();
        options.parse("40|15|2");
        assertEquals("40|15|2|0", options.toString());
        Scores scores = new Scores();
        scores.parse("50|1");
        assertEquals("50|1|0", scores.toString());
        assertEquals(50.0, scores.ratios.get(1), 0);
        Duo duo = new Duo();
        duo.parse("5");
        assertEquals("5|0", duo.toString());
    }

    @Test
    public void badValuesAreLoggedOrThrown() {
        Settings2 settings = new Settings2();
        settings.parse("x|1|1");
        // A non-number in the first slot leaves every field at its default, "30|0|0", even though
        // the later slots are valid.
        assertEquals("30|0|0", settings.toString());
        Levels levels = new Levels();
        levels.parse("2|x|3|4");
        // The 2 before the bad slot is kept, but the 3 after it is not read (0 remains), so
        // parsing stops at the first bad value.
        assertEquals("2|100|0|1500", levels.toString());
        // Size and IntList do not catch.
        assertThrows(NumberFormatException.class, () -> new Size().parse("1|x"));
        assertThrows(NumberFormatException.class, () -> new IntList().parse("x"));
    }
}
