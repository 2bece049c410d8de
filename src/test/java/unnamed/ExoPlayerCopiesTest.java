/*
 * Checks the app's ExoPlayer-derived pieces: SphereMesh's vertex counts, array sizes and first
 * vertices along with its refusal of bad ranges, MarkerStyle's parsing of TTML text emphasis words
 * into type, fill and position, and StateCycler's agreement with RepeatModeUtil for every mode and
 * toggle mask.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.google.android.exoplayer2.util.RepeatModeUtil;

import org.junit.Test;

/** X1, ExoPlayer: the rules of the app's ExoPlayer copies. */
public class ExoPlayerCopiesTest {
    @Test
    public void theDefaultSphereHas36BandsOf148Vertices() {
        // The argument 3 comes back unchanged in sphere.flags.
        SphereMesh sphere = SphereMesh.createDefaultSphere(3);
        SphereMesh.MeshBuffer part = sphere.mainParts.getPart(0);
        assertEquals(1, sphere.mainParts.getPartCount());
        // 5328 is 36 bands of 148 vertices; positions take 3 floats each (15984 = 5328 * 3) and
        // texture coordinates 2 (10656 = 5328 * 2).
        assertEquals(5328, part.getVertexCount());
        assertEquals(15984, part.vertices.length);
        assertEquals(10656, part.texCoords.length);
        assertEquals(3, sphere.flags);
        // The first vertex is repeated to start the band's degenerate triangle.
        assertEquals(part.vertices[0], part.vertices[3], 0f);
        // Indexes 1 and 3 are the second texture value of the first two vertices, so the repeated
        // vertex repeats its texture coordinate too.
        assertEquals(part.texCoords[1], part.texCoords[3], 0f);
        // The band starts at the south pole, on the far side of the -Z axis.
        assertEquals(-50f, part.vertices[1], 1e-3f);
        // Two bands of one step: 2 * (2 * 2 + 2) vertices.
        assertEquals(12, SphereMesh.createSphere(1f, 2, 1, 90f, 90f, 0).mainParts.getPart(0).getVertexCount());
    }

    @Test
    public void aSphereRefusesEmptyOrOversizedRanges() {
        // Each row is radius, two counts and two angles: a zero radius, either count at zero, a
        // first angle of 181 (above 180) or a second angle of 361 (above 360) must each throw
        // IllegalArgumentException.
        for (float[] bad : new float[][] {{0f, 1, 1, 90f, 90f}, {1f, 0, 1, 90f, 90f}, {1f, 1, 0, 90f, 90f}, {1f, 1, 1, 181f, 90f}, {1f, 1, 1, 90f, 361f}}) {
            try {
                SphereMesh.createSphere(bad[0], (int) bad[1], (int) bad[2], bad[3], bad[4], 0);
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    /**
     * The input string opens each failure message, so a failing case names the words that broke
     * it.
     */
    private static void assertStyle(int type, int fill, int position, String input) {
        MarkerStyle style = MarkerStyle.parse(input);
        assertEquals(input + " type", type, style.type);
        assertEquals(input + " fill", fill, style.fill);
        assertEquals(input + " position", position, style.position);
    }

    @Test
    public void aTextEmphasisStyleParsesTheTtmlWords() {
        // Null and blank input give no style at all.
        assertNull(MarkerStyle.parse(null));
        assertNull(MarkerStyle.parse("  "));
        assertStyle(0, 0, 2, "none after");
        // Per these cases, "auto" sets type -1, and words that are not recognised leave the same
        // defaults (-1, 0, -2).
        assertStyle(-1, 0, -2, "auto dot open");
        assertStyle(1, 2, 2, "open after");
        assertStyle(3, 1, -2, "sesame");
        // A repeated word and a double space still parse.
        assertStyle(2, 1, 1, "dot  dot before");
        assertStyle(-1, 0, 1, "before");
        assertStyle(-1, 0, -2, "unknown");
    }

    @Test
    public void theRepeatModeCyclesAsExoPlayersOwn() {
        for (int mode = 0; mode < 3; mode++) {
            for (int toggles = 0; toggles < 4; toggles++) {
                // Modes 0 to 2 with toggle masks 0 to 3 cover every mode with every combination of
                // the two toggle bits.
                assertEquals(RepeatModeUtil.getNextRepeatMode(mode, toggles), StateCycler.nextAllowedState(mode, toggles));
                assertEquals(RepeatModeUtil.isRepeatModeEnabled(mode, toggles), StateCycler.isAllowedState(mode, toggles));
            }
        }
    }
}
